/*
 * Binds and releases the three views of SysMsgNotifyActivity. The constructor fails through
 * Utils.findRequiredViewAsType if an id is missing or its view has the wrong type. unbind nulls
 * the fields and may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.proxy.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jet.labs.vpn.R;

public class SysMsgNotifyActivity_ViewBinding implements Unbinder {
    public SysMsgNotifyActivity target;

    public SysMsgNotifyActivity_ViewBinding(SysMsgNotifyActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.infoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'infoTxt'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        SysMsgNotifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.infoTxt = null;
        target.btnOk = null;
    }
}
