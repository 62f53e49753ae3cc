/*
 * Names one order by user id and order id, and carries the req, sign and token strings and a
 * ReqBaseRequest beside them. Its shape is the same as ReqOrderFeeDetail and ReqOrderRouter. Every
 * getter and setter is a direct read or write of the matching public field, with a null check only
 * on baseRequest.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqOrderInfo {

    public String userId;
    /**
     * Not parsed or checked here; an empty string or null is kept as given.
     */
    public String orderId;
    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;

    public ReqOrderInfo(@Nullable String userId,
                        @Nullable String orderId,
                        @Nullable String req,
                        @Nullable String sign,
                        @Nullable String token,
                        @NotNull ReqBaseRequest baseRequest) {
        // Fails fast on a null baseRequest, so the constructor never yields an object with that
        // field null.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.userId = userId;
        this.orderId = orderId;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
    }

    @Nullable
    public final String getUserId$app_release() {
        return this.userId;
    }

    public final void setUserId$app_release(@Nullable String userId) {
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
        // Replacing baseRequest with null throws here, and the old value stays in place when it
        // does.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
