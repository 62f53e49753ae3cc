/*
 * Carries a phone number and a verify code with the req and sign strings and a ReqBaseRequest.
 * Unlike the order requests here, it has no token field. The constructor stores each value once,
 * and later reads and writes go through the public fields or the get and set pairs.
 */
package com.bralera.ynn.driver.bean.Req;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReqLogin {

    /**
     * Stored as given; no format or length check is made here.
     */
    public String phoneNumber;
    public String req;
    public String sign;
    public String verifyCode;
    public ReqBaseRequest baseRequest;

    public ReqLogin(@Nullable String phoneNumber,
                    @Nullable String req,
                    @Nullable String sign,
                    @Nullable String verifyCode,
                    @NotNull ReqBaseRequest baseRequest) {
        // Only baseRequest is checked. phoneNumber and verifyCode may be null or empty and are
        // kept as passed.
        Intrinsics.checkParameterIsNotNull(baseRequest, "baseRequest");
        this.phoneNumber = phoneNumber;
        this.req = req;
        this.sign = sign;
        this.verifyCode = verifyCode;
        this.baseRequest = baseRequest;
    }

    @Nullable
    public final String getPhoneNumber$app_release() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber$app_release(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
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
    public final String getVerifyCode$app_release() {
        return this.verifyCode;
    }

    public final void setVerifyCode$app_release(@Nullable String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @NotNull
    public final ReqBaseRequest getBaseRequest$app_release() {
        return this.baseRequest;
    }

    public final void setBaseRequest$app_release(@NotNull ReqBaseRequest baseRequest) {
        // A null replacement throws before the field changes, so the old baseRequest stays.
        Intrinsics.checkParameterIsNotNull(baseRequest, "<set-?>");
        this.baseRequest = baseRequest;
    }
}
