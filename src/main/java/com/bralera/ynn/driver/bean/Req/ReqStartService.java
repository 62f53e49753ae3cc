/*
 * Holds the fields of a start-service request. It has the same ten fields and types as
 * ReqServiceSettlement, so code that fills one can fill the other the same way. Values go in
 * through the constructor or the setters and come out through the getters, each bound to one
 * public field with no validation.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqStartService {
   public String userId;
   public String orderId;
   /**
    * Passed through as given; the caller sets its format.
    */
   public String driverDev;
   /**
    * Latitude and longitude are boxed Doubles here, whereas ReqRouterPoint keeps them as strings,
    * so moving a point between the two needs a conversion.
    */
   public Double latitude;
   public Double longitude;
   /**
    * Nullable Integer: unboxing it into an int while it is null throws NullPointerException.
    */
   public Integer order;
   public String req;
   public String sign;
   public String token;
   /**
    * Like the other requests in this package, this holds the ReqBaseRequest by reference rather
    * than a copy of it.
    */
   public ReqBaseRequest baseRequest;

   public ReqStartService(String userId, String orderId, String driverDev, Double latitude, Double longitude, Integer order, String req, String sign, String token, ReqBaseRequest baseRequest) {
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
   }

   public final ReqBaseRequest getBaseRequest$app_release() {
      return this.baseRequest;
   }

   public final String getDriverDev$app_release() {
      return this.driverDev;
   }

   public final Double getLatitude$app_release() {
      return this.latitude;
   }

   public final Double getLongitude$app_release() {
      return this.longitude;
   }

   public final Integer getOrder$app_release() {
      return this.order;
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

   public final void setDriverDev$app_release(String driverDev) {
      this.driverDev = driverDev;
   }

   public final void setLatitude$app_release(Double latitude) {
      this.latitude = latitude;
   }

   public final void setLongitude$app_release(Double longitude) {
      this.longitude = longitude;
   }

   public final void setOrder$app_release(Integer order) {
      this.order = order;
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
