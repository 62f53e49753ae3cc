/*
 * Carries an id together with the req, sign and token strings and a ReqBaseRequest. Unlike the
 * order requests here, it has no userId or orderId, only the single id field. Every accessor is a
 * plain read or write of one public field.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqDriverInfo {

    /**
     * May be null or empty; nothing here checks its form or length.
     */
    public String id;
    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;

    public ReqDriverInfo(@Nullable String id,
                         @Nullable String req,
                         @Nullable String sign,
                         @Nullable String token,
                         @NotNull ReqBaseRequest baseRequest) {
        // baseRequest is the only argument checked. A null there throws before id and the rest are
        // stored.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.id = id;
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
    }

    @Nullable
    public final String getId$app_release() {
        return this.id;
    }

    public final void setId$app_release(@Nullable String id) {
        this.id = id;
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
        // Refuses null so the getter keeps its @NotNull promise, as long as nothing writes the
        // public field directly.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
