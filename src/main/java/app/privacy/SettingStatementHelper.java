/*
 * Builds the settings page's list of agreement titles and URLs by parsing a JSON string embedded
 * in the code with Gson.
 */
package app.privacy;

import com.google.gson.Gson;
import com.bralera.ynn.driver.bean.SettingStatmentData;

public final class SettingStatementHelper {
    public static final SettingStatementLoader companion = new SettingStatementLoader();

    public static final class SettingStatementLoader {
        public SettingStatementLoader() {
        }

        public final SettingStatmentData getSettingStatement() {
            SettingStatmentData settingStatmentData = null;
            try {
                settingStatmentData = new Gson().fromJson("{\"list\":[{\"title\":\"隐私协议\",\"url\":\"https://assets.example/oth/traffic/static/private-agreement.html\"},{\"title\":\"服务协议\",\"url\":\"https://assets.example/oth/traffic/static/service-agreement.html\"}]}", SettingStatmentData.class);
            } catch (Exception e) {
            }
            return settingStatmentData;
        }
    }
}
