/*
 * Decides the first screen at launch. If DBUtil already holds a random value, it encrypts that
 * value with the configured RSA public key, Base64-encodes it and sends it in a ReqSign on an IO
 * thread. It stores the returned sign on success, then opens MainActivity on the main thread,
 * which it also does on failure. Otherwise it opens, in order of priority, the privacy prompt if
 * the policy was updated, the permission description screen if permissions were never requested,
 * or else login, and finishes at once.
 */
package com.bralera.ynn.driver.module;

import android.os.Bundle;
import android.text.TextUtils;

import app.net.api.ApiService;
import app.net.api.ApiConfig;
import app.privacy.PrivacyPolicyHelper;

import com.google.gson.Gson;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.Req.ReqSign;
import com.bralera.ynn.driver.bean.SignBean;
import com.bralera.ynn.driver.module.login.LoginActivity;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.RSAUtils;
import com.bralera.ynn.driver.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.PublicKey;

import kotlin.text.Charsets;

import okhttp3.ResponseBody;

public final class SplashActivity extends BaseActivity {
   @Override
   public boolean isTransparentStatusBar() {
      return true;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_splash;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      try {
         // TextUtils.isEmpty is true for both null and empty strings, so either one sends the flow
         // to the else branch.
         if(!TextUtils.isEmpty(DBUtil.getRandom())) {
            PublicKey publicKey = RSAUtils.string2PublicKey(ApiConfig.instance.getPublicKey());
            String random = DBUtil.getRandom();
            // The random value is encrypted as its UTF-8 bytes.
            byte[] randomBytes = random.getBytes(Charsets.UTF_8);
            byte[] rsaString = RSAUtils.publicEncrypt(randomBytes, publicKey);
            ApiService apiService = this.getApiService();
            String aesKey = RSAUtils.byte2Base64(rsaString);
            ReqSign reqSign = new ReqSign(aesKey, this.createBaseRequest());
            // The request runs on Schedulers.io, and both callbacks run on the Android main
            // thread, where the activities are launched and finished.
            apiService.getSign(reqSign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
               @Override
               public final void accept(Object it) throws IOException {
                  String string = ((ResponseBody)it).string();
                  SignBean bean = new Gson().fromJson(string, SignBean.class);
                  SignBean.DataBeanX data = bean.getData();
                  // Only code 0 stores the returned sign; MainActivity opens either way, as on an
                  // error.
                  if(data.getCode() == 0) {
                     data = bean.getData();
                     String sign = data.getData().getSign();
                     DBUtil.setSign(sign);
                  }
                  // Both callbacks launch MainActivity the same way and then finish, so the splash
                  // closes whether or not a sign was saved.
                  BaseActivity.launchActivityWithDefaults(SplashActivity.this, SplashActivity.this, MainActivity.class, null, 0, 12, null);
                  SplashActivity.this.finish();

               }
            }, new Consumer() {
               @Override
               public final void accept(Object it) {
                  BaseActivity.launchActivityWithDefaults(SplashActivity.this, SplashActivity.this, MainActivity.class, null, 0, 12, null);
                  SplashActivity.this.finish();
               }
            });
         } else {
            // The privacy check comes before the permission check: with an updated policy,
            // PrivacyActivity opens even if permissions were never requested, and it later sends
            // the user to the permission screen itself.
            boolean showPrivacy = PrivacyPolicyHelper.companion.isPrivacyPolicyUpdated();
            boolean needRequestPermission = !SharedPreferenceUtil.getBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", false);
            if(showPrivacy) {
               BaseActivity.launchActivityWithDefaults(this, this, PrivacyActivity.class, null, 0, 12, null);
            } else if(needRequestPermission) {
               PermissionDescActivity.Companion.start(this, null, false);
            } else {
               LoginActivity.LoginLauncher.launch(this, false);
            }

            // Every branch finishes, which takes the splash off the back stack.
            this.finish();
         }
      } catch (Throwable thrown) {
         // Any throwable, including checked ones from the RSA calls, is rethrown as it is, not
         // wrapped.
         throw rethrow(thrown);
      }

   }

   // Rethrows checked exceptions from the RSA helpers without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so at run time the original throwable is thrown as it is; the
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
