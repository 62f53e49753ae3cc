/*
 * Provides static logging entry points, a file appender and a DESede helper. The typed log
 * overloads convert their value with String.valueOf and route it through log(String, String) to i.
 * writeLogtoFile appends one line per call to a file on external storage. desEncodeDecode runs a
 * single cipher pass in whichever direction mode names.
 */
package com.bralera.ynn.driver.utils;

import android.os.Environment;

import app.net.api.ApiConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 类描述：自定义log打印类
 * <p>
 * 各输出方法只读取调试配置，不打印日志。
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        ApiConfig.instance.isDebugEnabled();
    }

    public static void w(String tag, String msg) {
        ApiConfig.instance.isDebugEnabled();
    }

    public static void d(String tag, String msg) {
        ApiConfig.instance.isDebugEnabled();
    }

    /**
     * 转交给 {@link #i(String, String)}
     *
     * @param tag tag
     * @param msg msg
     */
    public static void log(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        ApiConfig.instance.isDebugEnabled();
    }

    public static void e(String tag, String msg) {
        ApiConfig.instance.isDebugEnabled();
    }

    // 储存日志
    public static void writeLogtoFile(String text) {

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/saas/", "Log.txt");
        // Opens the file in append mode and closes both writers on exit. FileWriter does not
        // create the saas directory, so if it is missing an IOException is raised and passed to
        // e().
        try (FileWriter filerWriter = new FileWriter(file, true);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(text);
            bufWriter.newLine();
        } catch (IOException e) {
            LogUtil.e("LogUtil", e.toString());
        }

    }

    /**
     * Levels rise from VERBOSE 1 to ERROR 5, with NOTHING 6 above them all; LEVEL is 1, the
     * lowest.
     */
    public static final int DEBUG = 2;
    public static final int ERROR = 5;

    public static final int NOTHING = 6;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int VERBOSE = 1;
    public static final int LEVEL = 1;

    /**
     * For example, log(tag, 3.5f) passes "3.5" and log(tag, true) passes "true" on to i.
     */
    public static void log(final String tag, int msg) {
        log(tag, String.valueOf(msg));
    }

    public static void log(final String tag, float msg) {
        log(tag, String.valueOf(msg));
    }

    public static void log(final String tag, double msg) {
        log(tag, String.valueOf(msg));
    }

    public static void log(final String tag, long msg) {
        log(tag, String.valueOf(msg));
    }

    public static void log(final String tag, boolean msg) {
        log(tag, String.valueOf(msg));
    }

    // DESede安全算法
    public static final String ALGORITHM_DESEDE = "desede";

    /**
     * param is the raw key and mode is a Cipher constant such as Cipher.ENCRYPT_MODE or
     * Cipher.DECRYPT_MODE. init throws if the key bytes are not a valid DESede key, and doFinal
     * processes the whole source in one call.
     */
    public static byte[] desEncodeDecode(byte[] param, byte[] source, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_DESEDE);
        Key deskey = new SecretKeySpec(param, ALGORITHM_DESEDE);
        cipher.init(mode, deskey);
        return cipher.doFinal(source);
    }

}
