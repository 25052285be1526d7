// Stand-in for the Baidu location SDK's BDLocation: one fix (latitude, longitude, city, city code) and
// its type, TypeNetWorkLocation for a fix or TypeCriteriaException when none could be made.
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    String city;
    String cityCode;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
