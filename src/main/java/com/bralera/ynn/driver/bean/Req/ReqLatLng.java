/*
 * Holds one position as two primitive doubles, lat and lng. Being primitives, they can't be null,
 * and nothing checks their ranges, so any double, NaN included, is stored as given.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqLatLng {

    public double lat;
    public double lng;

    public ReqLatLng(double lat,
              double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat$app_release() {
        return this.lat;
    }

    public final void setLat$app_release(double lat) {
        this.lat = lat;
    }

    public final double getLng$app_release() {
        return this.lng;
    }

    public final void setLng$app_release(double lng) {
        this.lng = lng;
    }
}
