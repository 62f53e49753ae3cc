/*
 * Carries the user id, order id, req, sign and token strings for one order, plus a ReqBaseRequest.
 * It has the same six fields and the same checks as ReqArrived, so code that fills one can fill
 * the other the same way. The constructor sets every field once, and later changes go through the
 * public fields or the get and set pairs.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqConfirmSettlement {

    public String userId;
    public String orderId;
    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;

    public ReqConfirmSettlement(@Nullable String userId,
                                @Nullable String orderId,
                                @Nullable String req,
                                @Nullable String sign,
                                @Nullable String token,
                                @NotNull ReqBaseRequest baseRequest) {
        // The null check on baseRequest comes first, so passing null fails before any field is
        // assigned. Null for the five strings is accepted and stored.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.userId = userId;
        this.orderId = orderId;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
    }

    /**
     * Unlike the other getters, this one and its setter carry no nullability annotation. userId
     * may still be null, since the constructor takes null for it.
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
        // Same rule as the constructor: a null replacement is refused here, while the string
        // setters take null.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
