package com.ng.vpn;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the native ads loaded so far. There is no ad service here (it is an outside service that
 * is not rebuilt), so a request never loads an ad and the cache stays empty.
 */
public final class AdManager {

    public static final AdManager instance = new AdManager();

    public final Ads ads = new Ads();

    /** The loaded ads, found by their hash code (as screens receive it in "HASH_CODE") or place. */
    public static final class Ads {

        private final List<NativeAd> list = new ArrayList<>();

        public synchronized NativeAd findByHash(long code) {
            for (NativeAd ad : list) {
                if (ad.hashCode() == code) {
                    return ad;
                }
            }
            return null;
        }

        /** A null place matches any ad. */
        public synchronized NativeAd findByPlace(String placeId) {
            for (NativeAd ad : list) {
                if (placeId == null || placeId.equals(ad.placeId())) {
                    return ad;
                }
            }
            return null;
        }

        public synchronized void remove(NativeAd ad) {
            list.remove(ad);
        }
    }
}
