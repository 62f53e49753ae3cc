/*
 * Holds the fields of a start-off request: user and order ids, the req, sign and token strings,
 * and the shared ReqBaseRequest. Unlike ReqStartService, it has no device, coordinate or order
 * values. The constructor sets all six fields, and each getter or setter reads or writes one
 * public field with no checks.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqStartOff {
   public String userId;
   public String orderId;
   public String req;
   public String sign;
   public String token;
   /**
    * Held by reference, so a ReqBaseRequest shared between several requests shows the same changes
    * in all of them.
    */
   public ReqBaseRequest baseRequest;

   public ReqStartOff(String userId, String orderId, String req, String sign, String token, ReqBaseRequest baseRequest) {
      this.userId = userId;
      this.orderId = orderId;
      this.req = req;
      this.sign = sign;
      this.token = token;
      this.baseRequest = baseRequest;
   }

   public final ReqBaseRequest getBaseRequest$app_release() {
      return this.baseRequest;
   }

   public final String getOrderId$app_release() {
      return this.orderId;
   }

   public final String getReq$app_release() {
      return this.req;
   }

   public final String getSign$app_release() {
      return this.sign;
   }

   public final String getToken$app_release() {
      return this.token;
   }

   public final String getUserId$app_release() {
      return this.userId;
   }

   public final void setBaseRequest$app_release(ReqBaseRequest baseRequest) {
      this.baseRequest = baseRequest;
   }

   public final void setOrderId$app_release(String orderId) {
      this.orderId = orderId;
   }

   public final void setReq$app_release(String req) {
      this.req = req;
   }

   public final void setSign$app_release(String sign) {
      this.sign = sign;
   }

   public final void setToken$app_release(String token) {
      this.token = token;
   }

   public final void setUserId$app_release(String userId) {
      this.userId = userId;
   }
}
