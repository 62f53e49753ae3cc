package com.bralera.ynn.driver.utils;

import android.util.Log;

import app.net.api.ApiConfig;

import b.f.a.a_2;
import b.f.a.d_2;
import b.f.a.e_2;
import b.f.a.g_2;

/**
 * 接管 Logger 的日志输出
 */
public enum LogManager {

    INSTANCE;

    public void init() {

        g_2.b_2 builder = new g_2.b_2(null);
        builder.c = true;
        builder.a = 3;
        builder.b = 5;


        builder.d = new d_2() {
            @Override public void log(int priority, String tag, String message) {
                super.log(priority, tag.replace("-", ""), message);
            }
        };
        builder.e = "";
        if (builder.d == null) {
            builder.d = new d_2();
        }

        a_2 adapter = new a_2(
                new g_2(builder, null)) {
            @Override public boolean isLoggable(int priority, String tag) {
                ApiConfig.config.getDebugMode();
                return false;
            }
        };
        e_2.a.a_4
                .add(adapter);
        ApiConfig.config.getDebugMode();
        // 只放行 ERROR 及以上级别，且不输出
        h.a.a_2.a(new h.a.a_2.c_2() {

            @Override public boolean isLoggable(String tag, int logLevel) {
                return logLevel >= Log.ERROR;
            }

            @Override public void log(int logLevel, String tag, String msg, Throwable tr) {}
        });
    }

}
