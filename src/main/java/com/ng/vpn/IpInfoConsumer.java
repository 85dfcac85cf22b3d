package com.ng.vpn;

import com.jet.labs.vpn.R;
import com.proxy.app.ui.locale.LocalActivity;
import com.squareup.picasso.Picasso;

/**
 * Shows the IP-location answer on LocalActivity (on its main thread, whichever thread delivers
 * it): the address, coordinates, city, region, country, postal code and the country's flag, and
 * hides the loading indicator.
 */
public final class IpInfoConsumer implements Consumer<IpLocation> {

    public final LocalActivity activity;

    public IpInfoConsumer(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final IpLocation location) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                activity.tvIP.setText(location.ip);
                activity.tvLat.setText(location.latitude);
                activity.tvLng.setText(location.longitude);
                activity.tvCity.setText(location.city);
                activity.tvRegion.setText(location.region);
                activity.tvCountry.setText(location.country);
                activity.tvPostal.setText(location.postal);
                if (!AppUtils.isBlank(location.country)) {
                    Picasso.get().load(ServerInfo.flagUrl(location.country)).placeholder(R.drawable.ic_default_server).into(activity.ivCountryFlag, null);
                }
                activity.hideLoading();
            }
        });
    }
}
