/*
 * Configures Logger and Timber at start-up. init must run only once, because each call adds
 * another Logger adapter and plants another Timber tree. Logger output is formatted with thread
 * info and three stack lines, skipping five frames. The adapter's isLoggable returns false for
 * every priority, so no Logger message reaches logcat through it.
 */
package com.bralera.ynn.driver.utils;

import android.util.Log;

import app.net.api.ApiConfig;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import timber.log.Timber;

/**
 * 接管 Logger 的日志输出
 */
public enum LogManager {

    INSTANCE;

    public void init() {

        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(true);
        builder.methodCount(3);
        builder.methodOffset(5);


        // Hyphens are stripped from the tag before it goes to logcat, e.g. "a-b" becomes "ab".
        builder.logStrategy(new LogcatLogStrategy() {
            @Override public void log(int priority, String tag, String message) {
                super.log(priority, tag.replace("-", ""), message);
            }
        });
        builder.tag("");

        AndroidLogAdapter adapter = new AndroidLogAdapter(
                builder.build()) {
            @Override public boolean isLoggable(int priority, String tag) {
                ApiConfig.instance.isDebugEnabled();
                return false;
            }
        };
        Logger.addLogAdapter(adapter);
        ApiConfig.instance.isDebugEnabled();
        // 只放行 ERROR 及以上级别，且不输出
        Timber.plant(new Timber.Tree() {

            @Override public boolean isLoggable(String tag, int logLevel) {
                return logLevel >= Log.ERROR;
            }

            @Override public void log(int logLevel, String tag, String msg, Throwable tr) {}
        });
    }

}
