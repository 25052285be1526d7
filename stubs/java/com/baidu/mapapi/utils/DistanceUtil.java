// Stand-in for the Baidu map SDK's DistanceUtil: great-circle (haversine) distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6371008.8;

    public static double getDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double sLat = Math.sin((lat2 - lat1) / 2);
        double sLng = Math.sin(Math.toRadians(b.longitude - a.longitude) / 2);
        double h = sLat * sLat + Math.cos(lat1) * Math.cos(lat2) * sLng * sLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
