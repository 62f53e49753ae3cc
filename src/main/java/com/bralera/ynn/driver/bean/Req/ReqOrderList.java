/*
 * Holds a driverId, a listType, the paging values pageIndex and pageSize, the req, sign and token
 * strings and a ReqBaseRequest. The constructor checks only baseRequest, then stores all eight
 * values. Each get and set pair reads or writes one public field.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqOrderList {

    public String driverId;
    /**
     * Boxed Integer, so null is allowed, and no set of valid values is enforced here.
     */
    public Integer listType;
    /**
     * Primitive int, so unlike listType and pageSize it can never be null. A null Integer passed
     * to this constructor parameter fails with a NullPointerException on unboxing before the body
     * runs. Zero and negative values are stored as given.
     */
    public int pageIndex;
    /**
     * May be null, zero or negative. The class does not clamp it or tie it to pageIndex.
     */
    public Integer pageSize;
    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;

    public ReqOrderList(@Nullable String driverId,
                        @Nullable Integer listType,
                        int pageIndex,
                        @Nullable Integer pageSize,
                        @Nullable String req,
                        @Nullable String sign,
                        @Nullable String token,
                        @NotNull ReqBaseRequest baseRequest) {
        // Checked before the assignments, so a null baseRequest leaves no object and no field
        // written.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.driverId = driverId;
        this.listType = listType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
    }

    @Nullable
    public final String getDriverId$app_release() {
        return this.driverId;
    }

    public final void setDriverId$app_release(@Nullable String driverId) {
        this.driverId = driverId;
    }

    @Nullable
    public final Integer getListType$app_release() {
        return this.listType;
    }

    public final void setListType$app_release(@Nullable Integer listType) {
        this.listType = listType;
    }

    public final int getPageIndex$app_release() {
        return this.pageIndex;
    }

    /**
     * Takes a primitive, so the same unboxing failure applies when a caller passes a null Integer.
     */
    public final void setPageIndex$app_release(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Nullable
    public final Integer getPageSize$app_release() {
        return this.pageSize;
    }

    public final void setPageSize$app_release(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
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
}
