/*
 * Shows the privacy-policy prompt and acts on the user's choice. initData fills a summary line, in
 * which the service and privacy phrases become clickable links to the policy URLs, and a body text
 * holding the policy's service content; both are skipped when PrivacyPolicyHelper has no policy.
 * Declining opens a TipsDialog whose cancel listener closes this activity. Accepting stores the
 * policy version in preferences and then goes to login or to the permission description screen,
 * depending on whether permissions were already requested.
 */
package com.bralera.ynn.driver.module;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.privacy.PrivacyPolicyHelper;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.PrivacyPolicy;
import com.bralera.ynn.driver.module.login.LoginActivity;
import com.bralera.ynn.driver.utils.SharedPreferenceUtil;
import com.bralera.ynn.driver.utils.SpannableUtilKt;
import com.bralera.ynn.driver.utils.TipsDialog;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
   public HashMap viewCache;

   /**
    * Opens LoginActivity with true, then finishes, which takes the prompt off the back stack.
    */
   public final void goToLogin() {
      LoginActivity.LoginLauncher.launch(this, true);
      this.finish();
   }

   @Override
   public boolean isTransparentStatusBar() {
      return true;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_privacy;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      PrivacyPolicy policy = PrivacyPolicyHelper.companion.getPrivacyPolicy();
      if (policy != null) {
         TextView tv_privacy;
         String serviceUrl;
         if ((tv_privacy = (TextView)this.findCachedViewById(R.id.tv_privacy)) != null) {
            final String service = this.getString(R.string.privacy_link_service);
            String privacy = this.getString(R.string.privacy_link_privacy);
            int serviceClickColor = ContextCompat.getColor(this, R.color.link_service);
            int privacyClickColor = ContextCompat.getColor(this, R.color.link_privacy);
            // LinkMovementMethod is what passes taps to the clickable spans; without it the links
            // would show but not respond.
            tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            // The two phrases are formatted into the summary first, so the string already holds
            // the texts passed to setClickSpannable next.
            SpannableString spannable = new SpannableString(this.getString(R.string.privacy_summary, new Object[]{service, privacy}));
            serviceUrl = policy.getServiceUrl();
            // A null URL is replaced by an empty string before it is passed on, and the same
            // happens for the privacy URL below.
            SpannableUtilKt.setClickSpannable(this, spannable, service, serviceUrl != null?serviceUrl:"", serviceClickColor, privacyClickColor, true);
            serviceUrl = policy.getPrivacyUrl();
            SpannableUtilKt.setClickSpannable(this, spannable, privacy, serviceUrl != null?serviceUrl:"", serviceClickColor, privacyClickColor, true);
            tv_privacy.setText(spannable);
         }

         if ((tv_privacy = (TextView)this.findCachedViewById(R.id.tv_privacy_content)) != null) {
            StringBuilder builder = new StringBuilder();
            serviceUrl = policy.getServiceContext();
            builder.append(serviceUrl + "\n\n");
            tv_privacy.setText(builder.toString());
         }
      }

      this.findCachedViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TipsDialog.Companion companion = TipsDialog.Companion;
            String title = "";
            String msg = PrivacyActivity.this.getString(R.string.privacy_decline_content);
            String ok = PrivacyActivity.this.getString(R.string.privacy_decline_exit);
            String cancel = PrivacyActivity.this.getString(R.string.privacy_decline_back);
            TipsDialog dialog = companion.newInstance(title, msg, ok, cancel, false);
            dialog.setContentTxtLineSpacing(0.0F);
            // 3 is Gravity.LEFT, so the dialog's content text is left-aligned.
            dialog.setContentTxtGravity(3);
            // The cancel listener finishes PrivacyActivity itself, not just the dialog.
            dialog.setCancelListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  PrivacyActivity.this.finish();
               }
            });
            dialog.show(PrivacyActivity.this.getSupportFragmentManager(), "");
         }
      });
      this.findCachedViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PrivacyPolicy policy = PrivacyPolicyHelper.companion.getPrivacyPolicy();
            String versionInfo;
            // A missing policy or a null version stores an empty string, so the saved value is
            // never null.
            if (policy == null || (versionInfo = policy.getVersionInfo()) == null) {
               versionInfo = "";
            }
            // The version is saved before any navigation, so it is recorded whichever screen opens
            // next.
            SharedPreferenceUtil.putString("sp_home", "key_last_privacy_policy_version", versionInfo);

            // SplashActivity reads the same flag, which defaults to false. On a first run, this
            // opens the permission description screen and passes it this activity's intent and
            // true.
            if(SharedPreferenceUtil.getBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", false)) {
               PrivacyActivity.this.goToLogin();
            } else {
               PermissionDescActivity.Companion launcher = PermissionDescActivity.Companion;
               PrivacyActivity activity = PrivacyActivity.this;
               launcher.start(activity, PrivacyActivity.this.getIntent(), true);
               PrivacyActivity.this.finish();
            }

         }
      });
   }

   /**
    * The same lazy id-to-view cache as in AboutActivity, including a repeat lookup for ids that
    * are not found.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
