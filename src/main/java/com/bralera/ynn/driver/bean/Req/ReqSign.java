/*
 * Wraps the body of the sign request that SplashActivity sends. aesKey carries the random value
 * after RSA public-key encryption and Base64 encoding, and baseRequest carries the common request
 * fields.
 */
package com.bralera.ynn.driver.bean.Req;

public final class ReqSign {
   public String aesKey;
   public ReqBaseRequest baseRequest;

   public ReqSign(String aesKey, ReqBaseRequest baseRequest) {
      this.aesKey = aesKey;
      this.baseRequest = baseRequest;
   }

   public final String getAesKey$app_release() {
      return this.aesKey;
   }

   public final ReqBaseRequest getBaseRequest$app_release() {
      return this.baseRequest;
   }

   public final void setAesKey$app_release(String aesKey) {
      this.aesKey = aesKey;
   }

   public final void setBaseRequest$app_release(ReqBaseRequest baseRequest) {
      this.baseRequest = baseRequest;
   }
}
