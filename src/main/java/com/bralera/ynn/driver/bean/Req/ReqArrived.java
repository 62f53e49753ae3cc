/*
 * Holds the fields of one request about an order: user and order ids, the req, sign and token
 * strings, and a ReqBaseRequest with device and time details. Callers build it through the
 * constructor. After that they may read or replace any field directly, since all fields are
 * public, or through the paired get and set methods, which touch the same field.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqArrived {

    public String userId;
    public String orderId;
    public String req;
    public String sign;
    public String token;
    /**
     * This is the only field kept non-null, and only on the paths that check it: the constructor
     * and setBaseRequest$app_release. A direct assignment to this public field skips that check.
     */
    public ReqBaseRequest baseRequest;

    public ReqArrived(@Nullable String userId,
                      @Nullable String orderId,
                      @Nullable String req,
                      @Nullable String sign,
                      @Nullable String token,
                      @NotNull ReqBaseRequest baseRequest) {
        // The check runs before any field is set, so a null baseRequest throws and no object is
        // returned. The other five arguments may be null and are stored as given.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.userId = userId;
        this.orderId = orderId;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
    }

    /**
     * This getter and its setter carry no nullability annotation, yet userId may still be null
     * because the constructor accepts null for it.
     */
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
