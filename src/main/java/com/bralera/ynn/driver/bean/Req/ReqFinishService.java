/*
 * Bundles, for one order, user and order ids, a driverDev string, an optional position as latitude
 * and longitude, an order number, the req, sign and token strings, a ReqBaseRequest and a list of
 * ReqRouterFees entries. The constructor checks the two object arguments, baseRequest and
 * routerFees, then stores all eleven values as given. After that, each field can be read or
 * replaced directly or through its get and set pair.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ReqFinishService {

    public String userId;
    public String orderId;
    public String driverDev;
    /**
     * latitude and longitude are boxed Doubles, so each may be null on its own. Nothing here
     * requires both to be set together or checks their ranges.
     */
    public Double latitude;
    public Double longitude;
    /**
     * This is an Integer, not an int, so null is allowed, and no range is enforced.
     */
    public Integer order;
    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;
    /**
     * Must not be null when set through the constructor or the setter, but an empty list passes
     * the check.
     */
    public List<ReqRouterFees> routerFees;

    public ReqFinishService(@Nullable String userId,
                            @Nullable String orderId,
                            @Nullable String driverDev,
                            @Nullable Double latitude,
                            @Nullable Double longitude,
                            @Nullable Integer order,
                            @Nullable String req,
                            @Nullable String sign,
                            @Nullable String token,
                            @NotNull ReqBaseRequest baseRequest,
                            @NotNull List<ReqRouterFees> routerFees) {
        // baseRequest is checked before routerFees. If both are null, the error names baseRequest
        // and routerFees is never examined.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        Intrinsics.checkParameterIsNotNull(routerFees, "routerFees");
        this.userId = userId;
        this.orderId = orderId;
        this.driverDev = driverDev;
        this.latitude = latitude;
        this.longitude = longitude;
        this.order = order;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
        // The list reference is stored as given, not copied, so later changes to the caller's list
        // are seen through this field and its getter.
        this.routerFees = routerFees;
    }

    public final String getUserId$app_release() {
        return this.userId;
    }

    public final void setUserId$app_release(String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getOrderId$app_release() {
        return this.orderId;
    }

    public final void setOrderId$app_release(@Nullable String orderId) {
        this.orderId = orderId;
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
    public final Integer getOrder$app_release() {
        return this.order;
    }

    public final void setOrder$app_release(@Nullable Integer order) {
        this.order = order;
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

    @NotNull
    public final ReqBaseRequest getBaseRequest$app_release() {
        return this.baseRequest;
    }

    public final void setBaseRequest$app_release(@NotNull ReqBaseRequest baseRequest) {
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }

    @NotNull
    public final List<ReqRouterFees> getRouterFees$app_release() {
        return this.routerFees;
    }

    public final void setRouterFees$app_release(@NotNull List<ReqRouterFees> routerFees) {
        // Replaces the whole list. A null replacement throws, while an empty one is kept.
        Intrinsics.checkParameterIsNotNull(routerFees, "<set-?>");
        this.routerFees = routerFees;
    }
}
