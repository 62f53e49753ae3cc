/*
 * Supplies privacy policy text and links by parsing a JSON string embedded in the code with Gson.
 * It compares the parsed version with the last one stored in preferences under sp_home, so the
 * caller can decide whether to show the policy again.
 */
package app.privacy;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bralera.ynn.driver.bean.PrivacyPolicy;
import com.bralera.ynn.driver.utils.SharedPreferenceUtil;

public final class PrivacyPolicyHelper {
    public static final PrivacyPolicyLoader companion = new PrivacyPolicyLoader();

    public static final class PrivacyPolicyLoader {
        public PrivacyPolicyLoader() {
        }

        /**
         * Returns true only when the policy parses and its version differs from the stored one.
         * Example: nothing stored gives "", which differs from "1.0.0", so the result is true.
         */
        public final boolean isPrivacyPolicyUpdated() {
            String privacyVersion = SharedPreferenceUtil.getString("sp_home", "key_last_privacy_policy_version", "");
            PrivacyPolicy privacyPolicy = getPrivacyPolicy();
            // A null policy counts as not updated, so a parse failure never triggers the prompt.
            if (privacyPolicy == null || TextUtils.equals(privacyPolicy.getVersionInfo(), privacyVersion)) {
                return false;
            }
            return true;
        }

        public final PrivacyPolicy getPrivacyPolicy() {
            try {
                return new Gson().fromJson("{\"privacyUrl\":\"https://assets.example/oth/traffic/static/private-agreement.html \",\"serviceContext\":\"感谢您信任并使用星途平台的产品和服务。\\n\\n我们依据最新的法律法规、监管政策要求，更新了《星途司机端服务协议》及《星途司机端隐私政策》，特向您推送本提示。\\n\\n请您仔细阅读并充分理解相关条款。星途平台会通过《星途司机端服务协议》及《星途司机端隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利；并告知星途的联系通道及方式。\",\"serviceUrl\":\"https://assets.example/oth/traffic/static/service-agreement.html\",\"versionInfo\":\"1.0.0\"}", PrivacyPolicy.class);
            } catch (Exception ex) {
                StringBuilder sb = new StringBuilder();
                sb.append("getPrivacyPolicy exception");
                sb.append(ex.getMessage());
                Log.e("RemoteConfigManager", sb.toString());
                // Returning null makes isPrivacyPolicyUpdated report false.
                return null;
            }
        }
    }
}
