package com.pelmevex.app89296.entity;

/**
 * One location fix. errorCode 61 is a GPS fix and 161 a network fix; with 62 (no fix) the longitude is
 * Double.MIN_VALUE.
 */
public class BaiduEntity {
    private int errorCode;
    private Double latitude;
    private Double longitude;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
