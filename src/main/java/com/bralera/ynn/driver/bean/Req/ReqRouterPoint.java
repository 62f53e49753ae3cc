/*
 * Holds one point of a route as a plain mutable record: address, city code and name, coordinates,
 * a position, POI identifiers and a time. The constructor fills every field, and each getter and
 * setter reads or writes one public field directly, so callers can use either form. No field is
 * checked or converted.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqRouterPoint {
    public String address;
    public String cityCode;
    public String cityName;
    /**
     * Coordinates are kept as strings here, unlike the Double coordinates in the settlement and
     * start-service requests, so any parsing or formatting happens outside this class.
     */
    public String latitude;
    public String longitude;
    /**
     * An int, so it defaults to 0 and can never be null, unlike the Integer order field in the
     * other requests.
     */
    public int order;
    public String poi;
    public String poiName;
    /**
     * A primitive long; this class does not fix what unit it holds.
     */
    public long time;

    /**
     * Stores each argument exactly as given, with no null checks.
     */
    public ReqRouterPoint(String address, String cityCode, String cityName, String latitude, String longitude, int order, String poi, String poiName, long time) {
        this.address = address;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.order = order;
        this.poi = poi;
        this.poiName = poiName;
        this.time = time;
    }

    public final String getAddress$app_release() {
        return address;
    }

    public final String getCityCode$app_release() {
        return cityCode;
    }

    public final String getCityName$app_release() {
        return cityName;
    }

    public final String getLatitude$app_release() {
        return latitude;
    }

    public final String getLongitude$app_release() {
        return longitude;
    }

    public final int getOrder$app_release() {
        return order;
    }

    public final String getPoi$app_release() {
        return poi;
    }

    public final String getPoiName$app_release() {
        return poiName;
    }

    public final long getTime$app_release() {
        return time;
    }

    public final void setAddress$app_release(String address) {
        this.address = address;
    }

    public final void setCityCode$app_release(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCityName$app_release(String cityName) {
        this.cityName = cityName;
    }

    public final void setLatitude$app_release(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude$app_release(String longitude) {
        this.longitude = longitude;
    }

    public final void setOrder$app_release(int order) {
        this.order = order;
    }

    public final void setPoi$app_release(String poi) {
        this.poi = poi;
    }

    public final void setPoiName$app_release(String poiName) {
        this.poiName = poiName;
    }

    public final void setTime$app_release(long time) {
        this.time = time;
    }

}
