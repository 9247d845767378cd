/*
 * Copies an AMap location fix into a plain object through toLocationData; setErrorCode lets a
 * caller build an error-only instance whose other fields stay at zero or null.
 */
package com.im.vt.model.entity;

import com.amap.api.location.AMapLocation;

/**
 * A location fix. errorCode 0 means the fix is valid; otherwise only errorCode is set.
 */
public class LocationData {

    private int errorCode;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String address;

    /**
     * Copies errorCode together with coordinates and address text as they are; when errorCode is
     * not zero the remaining values come from the failed fix and are not checked here.
     */
    public static LocationData toLocationData(AMapLocation location) {
        LocationData data = new LocationData();
        data.errorCode = location.getErrorCode();
        data.latitude = location.getLatitude();
        data.longitude = location.getLongitude();
        data.province = location.getProvince();
        data.city = location.getCity();
        data.address = location.getAddress();
        return data;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Used on a new instance, this leaves latitude and longitude at 0.0 and province, city and
     * address null.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
