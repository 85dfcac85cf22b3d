/*
 * Butter Knife binder for ConnectionReportActivity. The constructor fills the six view fields from
 * the inflated layout, and unbind nulls them. Each lookup goes through findRequiredViewAsType,
 * which fails with an exception naming the field if a view is missing or has the wrong type.
 */
package com.proxy.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class ConnectionReportActivity_ViewBinding implements Unbinder {
    public ConnectionReportActivity target;

    public ConnectionReportActivity_ViewBinding(ConnectionReportActivity target, View source) {
        this.target = target;

        // These lookups must match the ids in the @BindView annotations on the activity; a renamed
        // id breaks binding at runtime.
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'ivCountryFlag'", ImageView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.tvServerIp = Utils.findRequiredViewAsType(source, R.id.tv_server_ip, "field 'tvServerIp'", TextView.class);
        target.tvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'tvConnectTime'", TextView.class);
        target.tvDataDownload = Utils.findRequiredViewAsType(source, R.id.tv_data_download, "field 'tvDataDownload'", TextView.class);
        target.tvDataUpload = Utils.findRequiredViewAsType(source, R.id.tv_data_upload, "field 'tvDataUpload'", TextView.class);
    }

    @Override
    public void unbind() {
        ConnectionReportActivity target = this.target;
        // Clearing is allowed once: the target reference is dropped first, so calling unbind again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCountryFlag = null;
        target.tvCountryName = null;
        target.tvServerIp = null;
        target.tvConnectTime = null;
        target.tvDataDownload = null;
        target.tvDataUpload = null;
    }
}
