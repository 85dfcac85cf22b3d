package com.ng.vpn;

import org.json.JSONObject;

/**
 * Where an IP address is, as the IP-location service answers it: the address, the two-letter
 * country code, region, city, postal code and the coordinates.
 */
public final class IpLocation {

    public String ip;
    public String country;
    public String region;
    public String city;
    public String postal;
    public String latitude;
    public String longitude;

    /**
     * Reads the service's JSON answer, e.g. {"ip":"..","city":"..","region":"..","country":"CH",
     * "loc":"47.37,8.54","postal":".."}. Missing fields stay empty.
     */
    public static IpLocation fromJson(JSONObject json) {
        IpLocation location = new IpLocation();
        location.ip = json.optString("ip");
        location.country = json.optString("country");
        location.region = json.optString("region");
        location.city = json.optString("city");
        location.postal = json.optString("postal");
        String[] loc = json.optString("loc").split(",", 2);
        location.latitude = loc[0].trim();
        location.longitude = loc.length > 1 ? loc[1].trim() : "";
        return location;
    }
}
