/*
 * Carries only the req, sign and token strings plus a ReqBaseRequest, with no user or order id.
 * Each accessor reads or writes one public field and does nothing more, and only the baseRequest
 * paths check for null.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqLogout {

    public String req;
    public String sign;
    public String token;
    public ReqBaseRequest baseRequest;

    public ReqLogout(@Nullable String req,
                     @Nullable String sign,
                     @Nullable String token,
                     @NotNull ReqBaseRequest baseRequest) {
        // Throws on a null baseRequest before storing anything; the three strings may be null.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.req = req;
        this.sign = sign;
        this.token = token;
        this.baseRequest = baseRequest;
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
        // Keeps baseRequest non-null for callers of the setter, but a direct write to the public
        // field is not checked.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
