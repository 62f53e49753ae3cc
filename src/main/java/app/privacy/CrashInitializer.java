/*
 * Sets up crash reporting once per process. It reads a channel name from the JSON payload that
 * ChannelReader finds in the installed APK, and falls back to "official" if that fails. It then
 * passes the channel and a fixed app version to Bugly's CrashReport. It also initialises
 * LogManager before anything else.
 */
package app.privacy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.tencent.bugly.crashreport.CrashReport;
import com.bralera.ynn.driver.utils.LogManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashInitializer {
    public static final CrashInitializer INSTANCE = new CrashInitializer();
    /**
     * The flag is set before any work is done, so a later call returns at once even if this one
     * threw partway through.
     */
    public static volatile boolean initialized;

    public final void init(Application application) {
        if (!initialized) {
            initialized = true;
            LogManager.INSTANCE.init();
            String str = null;
            String apkPath;
            // If reading ApplicationInfo throws, that counts as no path, so the channel lookup is
            // skipped rather than failing the whole init.
            try {
                ApplicationInfo applicationInfo = application.getApplicationInfo();
                if (applicationInfo != null) {
                    apkPath = applicationInfo.sourceDir;
                } else {
                    apkPath = null;
                }
            } catch (Throwable e) {
                apkPath = null;
            }
            ChannelInfo channelInfo;
            // Without an APK path there is nothing to read, so the channel stays null and the
            // default is used further down.
            if (!TextUtils.isEmpty(apkPath)) {
                File sourceApk = new File(apkPath);
                // the channel and extra values are stored as a JSON object inside the APK
                Map<String, String> extras;
                try {
                    // A null payload means the APK carries no channel block, and it is treated the
                    // same as a parse failure.
                    String payload = ChannelReader.getRaw(sourceApk);
                    if (payload != null) {
                        JSONObject json = new JSONObject(payload);
                        Iterator keys = json.keys();
                        extras = new HashMap<>();
                        while (keys.hasNext()) {
                            String key = keys.next().toString();
                            // Every value is read with getString, so non-string JSON values are
                            // stored as their string form.
                            extras.put(key, json.getString(key));
                        }
                    } else {
                        extras = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    extras = null;
                }
                if (extras != null) {
                    String channelName = extras.get("channel");
                    // The channel key is taken out so that the extras map keeps only the other
                    // entries.
                    extras.remove("channel");
                    channelInfo = new ChannelInfo(channelName, extras);
                } else {
                    channelInfo = null;
                }
            } else {
                channelInfo = null;
            }
            if (channelInfo != null) {
                str = channelInfo.getChannel();
            }
            // Example: a payload without a "channel" key gives a null channel, so "official" is
            // reported.
            String channel = TextUtils.isEmpty(str) ? "official" : str;
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppVersion("1.0.0.500");
            strategy.setAppChannel(channel);
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy);
        }
    }
}
