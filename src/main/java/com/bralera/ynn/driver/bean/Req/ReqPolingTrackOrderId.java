/*
 * Holds, for one order, a driverDev string, an optional latitude and longitude, the order id, a
 * trackOrderId, a user id, the req, sign and token strings, and a ReqBaseRequest. Its constructor
 * takes these in a different order from ReqFinishService, starting with driverDev and ending with
 * userId before baseRequest. Only baseRequest is checked for null, and the other nine values are
 * stored as given.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqPolingTrackOrderId {

    public String driverDev;
    /**
     * Boxed Double like longitude, so either may be null, and neither is checked against a range.
     */
    public Double latitude;
    public Double longitude;
    public String orderId;
    public String req;
    public String sign;
    public String token;
    /**
     * A second id beside orderId. Both are stored as given, and nothing here relates one to the
     * other.
     */
    public String trackOrderId;
    public String userId;
    public ReqBaseRequest baseRequest;

    /**
     * The six parameters from orderId through userId are consecutive Strings, so swapping two of
     * them still compiles and nothing here catches it.
     */
    public ReqPolingTrackOrderId(@Nullable String driverDev,
                                 @Nullable Double latitude,
                                 @Nullable Double longitude,
                                 @Nullable String orderId,
                                 @Nullable String req,
                                 @Nullable String sign,
                                 @Nullable String token,
                                 @Nullable String trackOrderId,
                                 @Nullable String userId,
                                 @NotNull ReqBaseRequest baseRequest) {
        // Checked before any assignment, so a null baseRequest leaves no object behind.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.driverDev = driverDev;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderId = orderId;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.trackOrderId = trackOrderId;
        this.userId = userId;
        this.baseRequest = baseRequest;
    }

    @Nullable
    public final String getDriverDev$app_release() {
        return this.driverDev;
    }

    public final void setDriverDev$app_release(@Nullable String driverDev) {
        this.driverDev = driverDev;
    }

    @Nullable
    public final Double getLatitude$app_release() {
        return this.latitude;
    }

    public final void setLatitude$app_release(@Nullable Double latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public final Double getLongitude$app_release() {
        return this.longitude;
    }

    public final void setLongitude$app_release(@Nullable Double longitude) {
        this.longitude = longitude;
    }

    @Nullable
    public final String getOrderId$app_release() {
        return this.orderId;
    }

    public final void setOrderId$app_release(@Nullable String orderId) {
        this.orderId = orderId;
    }

    @Nullable
    public final String getReq$app_release() {
        return this.req;
    }

    public final void setReq$app_release(@Nullable String req) {
        this.req = req;
    }

    @Nullable
    public final String getSign$app_release() {
        return this.sign;
    }

    public final void setSign$app_release(@Nullable String sign) {
        this.sign = sign;
    }

    @Nullable
    public final String getToken$app_release() {
        return this.token;
    }

    public final void setToken$app_release(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public final String getTrackOrderId$app_release() {
        return this.trackOrderId;
    }

    public final void setTrackOrderId$app_release(@Nullable String trackOrderId) {
        this.trackOrderId = trackOrderId;
    }

    @Nullable
    public final String getUserId$app_release() {
        return this.userId;
    }

    public final void setUserId$app_release(@Nullable String userId) {
        this.userId = userId;
    }

    @NotNull
    public final ReqBaseRequest getBaseRequest$app_release() {
        return this.baseRequest;
    }

    public final void setBaseRequest$app_release(@NotNull ReqBaseRequest baseRequest) {
        // A null replacement throws before the field changes, so the previous baseRequest is kept.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
