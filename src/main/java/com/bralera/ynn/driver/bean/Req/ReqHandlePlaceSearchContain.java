/*
 * Pairs a ReqLatLng position with a ReqBaseRequest and nothing else; unlike most request classes
 * here, it has no req, sign or token fields. Both parts are kept non-null by the constructor and
 * by both setters.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReqHandlePlaceSearchContain {

    public ReqLatLng latLng;
    public ReqBaseRequest baseRequest;

    public ReqHandlePlaceSearchContain(@NotNull ReqLatLng latLng,
                                       @NotNull ReqBaseRequest baseRequest) {
        // latLng is checked first, so if both arguments are null the failure names latLng.
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.latLng = latLng;
        this.baseRequest = baseRequest;
    }

    @NotNull
    public final ReqLatLng getLatLng$app_release() {
        return this.latLng;
    }

    public final void setLatLng$app_release(@NotNull ReqLatLng latLng) {
        // The null check runs before the assignment, so a failed call leaves the previous latLng
        // in place.
        Intrinsics.checkParameterIsNotNull(latLng, "<set-?>");
        this.latLng = latLng;
    }

    @NotNull
    public final ReqBaseRequest getBaseRequest$app_release() {
        return this.baseRequest;
    }

    public final void setBaseRequest$app_release(@NotNull ReqBaseRequest baseRequest) {
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
