package com.bralera.ynn.driver;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import app.privacy.CrashInitializer;
import app.privacy.PrivacyPolicyHelper;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import io.reactivex.disposables.Disposable;

import app.net.api.ApiConfig;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends Application {

    public static MyApplication instance;

    public static Disposable firstCache;
    public static Disposable secondCache;

    /**
     * 全局 Set smartRefreshLayout
     */
    static {
        // Runs once when the class loads, before any SmartRefreshLayout is built, so every refresh
        // layout in the app gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 设置全局样式
                layout.setPrimaryColorsId(R.color.app_theme_color, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        //设置全局底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    //生命周期的时候执行初始化方法
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run in attachBaseContext, before any class from a secondary dex file is
        // loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getPackageName();
        // Other processes of the app, whose names differ from the package name, stop here. In
        // those processes instance stays unset and crash reporting is not started.
        if (!isMainProcess(processName)) {
            return;
        }

        // init
        instance = this;


        // Crash reporting is only initialised in non-debug runs.
        if (!ApiConfig.instance.isDebugEnabled()) {
            CrashInitializer.INSTANCE.init(this);
        }
    }

    /**
     * Reads /proc/<pid>/cmdline. The name in that file is NUL-terminated, and trim() strips the
     * NULs, so "pkg\0" compares equal to "pkg". Any failure returns false and counts as a non-main
     * process, including an empty file, where readLine() gives null.
     */
    public boolean isMainProcess(String processName) {
        String mainProcessName;
        BufferedReader cmdlineReader = null;
        FileReader fileReader = null;
        try {

            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            fileReader = new FileReader(file);
            cmdlineReader = new BufferedReader(new FileReader(file));
            mainProcessName = cmdlineReader.readLine().trim();
            return processName.equals(mainProcessName);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        } finally {
            closeQuietly(cmdlineReader);
            closeQuietly(fileReader);
        }
    }

    /**
     * A null argument is ignored. An IOException is printed, not thrown, so cleanup in a finally
     * block cannot replace the caller's return value.
     */
    public void closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
