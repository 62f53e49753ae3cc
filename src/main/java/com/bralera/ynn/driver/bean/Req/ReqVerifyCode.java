/*
 * Holds a verification-code request: the phone number, a sign string and the shared
 * ReqBaseRequest. These are set by the constructor and reached through one getter and setter per
 * field. Unlike the order requests, it carries no userId, token or req.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqVerifyCode {
   public String phone;
   public String sign;
   public ReqBaseRequest baseRequest;

   public ReqVerifyCode(String phone, String sign, ReqBaseRequest baseRequest) {
      this.phone = phone;
      this.sign = sign;
      this.baseRequest = baseRequest;
   }

   public final ReqBaseRequest getBaseRequest$app_release() {
      return this.baseRequest;
   }

   public final String getPhone$app_release() {
      return this.phone;
   }

   public final String getSign$app_release() {
      return this.sign;
   }

   public final void setBaseRequest$app_release(ReqBaseRequest baseRequest) {
      this.baseRequest = baseRequest;
   }

   public final void setPhone$app_release(String phone) {
      this.phone = phone;
   }

   public final void setSign$app_release(String sign) {
      this.sign = sign;
   }
}
