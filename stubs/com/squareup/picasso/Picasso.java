/* Stand-in for Square's Picasso image loader (com.squareup.picasso, not used as a library here):
 * only get(), load(String) and LoadedFrom, the members the project calls. The loading itself is
 * com.ng.vpn.PicassoRequest's. */
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import com.ng.vpn.AppUtils;
import com.ng.vpn.PicassoRequest;

public class Picasso {

    /** Where a loaded image came from. */
    public enum LoadedFrom {
        DISK,
        NETWORK
    }

    /** The application the request handlers read through. */
    public final Context context;

    Picasso(Context context) {
        this.context = context;
    }

    /** A loader for the running application. */
    public static Picasso get() {
        return new Picasso(AppUtils.application);
    }

    /** A request for the image at path; a null path gives a request that only shows its placeholder. */
    public PicassoRequest load(String path) {
        return new PicassoRequest(this, path == null ? null : Uri.parse(path), 0);
    }
}
