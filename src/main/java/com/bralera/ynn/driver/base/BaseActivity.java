package com.bralera.ynn.driver.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.api.ApiService;
import app.ui.base.MessageEvent;
import app.network.ApiClient;
import app.dialog.LoadingDialog;
import com.appkit.common.core.widget.swipeback.SwipeBackHelper;
import com.appkit.common.core.widget.swipeback.SwipeBackPage;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.bean.Req.ReqBaseRequest;
import com.bralera.ynn.driver.module.login.LoginActivity;
import com.bralera.ynn.driver.utils.ActivityHelper;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.DeviceInfoModel;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.StatusBarUtil;
import com.bralera.ynn.driver.widget.swipeback.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * One toast is shared by every activity, so a new message replaces the visible one instead of
     * queuing behind it.
     */
    public static Toast toast;

    public LoadingDialog loadingDialog;
    // 退出登陆时间
    public static long lastLogoutTime;
    public boolean swipeBackEnabled = false;


    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract boolean isTransparentStatusBar();

    /**
     * Swipe-back also needs a theme whose windowIsTranslucent is true. Without it, onCreate skips
     * the setup.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * A requestCode above 0 starts for a result; 0 or a negative value does a plain start. A null
     * bundle adds no extras.
     */
    public final void launchActivity(Activity src, Class<?> dst, Bundle bundle, int requestCode) {
        Intent it = new Intent(src, dst);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        if (requestCode > 0) {
            this.startActivityForResult(it, requestCode);
        } else {
            this.startActivity(it);
        }
    }

    /**
     * Applies defaults selected by mask: bit 4 resets bundle to null and bit 8 resets requestCode
     * to 0. For example, mask 12 uses both defaults. A non-null marker always throws.
     */
    public static void launchActivityWithDefaults(BaseActivity activity, Activity src, Class dst, Bundle bundle, int requestCode, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startActivity");
        } else {
            if ((mask & 4) != 0) {
                bundle = null;
            }

            if ((mask & 8) != 0) {
                requestCode = 0;
            }

            activity.launchActivity(src, dst, bundle, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建辅助类
        if (isSwipeBackEnabled()) {
            // 设置透明背景才可以滑动
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true);
            // With an opaque window the page is never created, and swipeBackEnabled stays false.
            // onPostCreate and onDestroy then skip all page handling.
            if (typedValue.data != 0) { // 为0时 不能设置滑动
                SwipeBackPage swipeBackPage = SwipeBackHelper.findPage(this);
                // Reuses this activity's page if one exists, so each activity has at most one
                // entry on pageStack.
                if (swipeBackPage == null) swipeBackPage = SwipeBackHelper.pageStack.push(new SwipeBackPage(this));
                swipeBackPage.activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                swipeBackPage.activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                swipeBackPage.layout = new SwipeBackLayout(swipeBackPage.activity);
                swipeBackPage.layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                SwipeBackPage swipeBackPage1 = SwipeBackHelper.findPage(this);
                if (swipeBackPage1 == null) {
                    throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
                } else {
                    swipeBackPage1.layout.setEnableGesture(true);
                    swipeBackPage1.layout.setSwipeFactor(swipeBackPage1.activity, 0.5F);
                    swipeBackPage1.layout.setEdgeSizePercent(0.1F);
                    swipeBackPage1.layout.setScrimColor(Color.TRANSPARENT);
                }
                // This flag tells onPostCreate and onDestroy that a page exists for this activity.
                swipeBackEnabled = true;
            }
        }
        int layoutId = this.getLayoutId();
        // A layoutId of 0 or less sets no content view, leaving the subclass to set one in
        // initData.
        if (layoutId > 0) {
            this.setContentView(layoutId);
        }

        // EventBus rejects registering the same subscriber twice. Every subclass inherits
        // onEventMode, so registration always finds a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.initData(savedInstanceState);
        if (this.isTransparentStatusBar()) {
            StatusBarUtil.transparencyBar(this);
        }

        StatusBarUtil.setLightStatusBar(this, true, true);
        // Tracked here so that logout can finish every open activity through destoryActivitys.
        ActivityHelper.addActivity(this);
    }

    @Override
    public void onDestroy() {
        ActivityHelper.removeActivity(this);
        ApiClient apiClient = ApiClient.getInstance();
        getClass().getSimpleName();
        apiClient.init();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            Dialog dialog = loadingDialog;
            dialog.cancel();
        }
        if (swipeBackEnabled) {
            SwipeBackPage swipeBackPage = SwipeBackHelper.findPage(this);
            if (swipeBackPage == null) throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
            SwipeBackHelper.pageStack.remove(swipeBackPage);
            // Drops the reference so that the static page stack does not hold the destroyed
            // activity.
            swipeBackPage.activity = null;
        }
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMode(MessageEvent entry) {
        // Every MessageEvent received here must be an EventBusStringTagEntry, or the cast fails.
        // lastLogoutTime is shared by all activities, so one Logout, or several within 400 ms, is
        // handled once, by the first registered activity to receive it.
        if ("Logout".equals(((EventBusStringTagEntry) entry).getTag()) && System.currentTimeMillis() - lastLogoutTime > 400L) {
            lastLogoutTime = System.currentTimeMillis();
            this.showToast("登录过期，请重新登录");
            // Clears the stored credentials before finishing all activities and opening the login
            // screen.
            DBUtil.setRandom("");
            DBUtil.setSign("");
            DBUtil.setTimestamp("");
            DBUtil.setToken("");
            ActivityHelper.destoryActivitys();
            // Mask 12 uses the defaults: no bundle and requestCode 0, which gives a plain start.
            launchActivityWithDefaults(this, this, LoginActivity.class, null, 0, 12, null);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // called once the Activity has finished loading; attaches the swipe back layout
        if (swipeBackEnabled) {
            SwipeBackPage swipeBackPage = SwipeBackHelper.findPage(this);
            if (swipeBackPage != null) {
                // This attaches here because onPostCreate runs after setContentView in onCreate,
                // so the window content already exists.
                swipeBackPage.layout.attachToActivity(swipeBackPage.activity);
            } else {
                throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public final void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins the font scale to 1.0 so the system font size cannot resize layouts; for example, a
        // system scale of 1.3 becomes 1.0.
        if (config.fontScale != 1.0F) {
            config.fontScale = 1.0F;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }


    /**
     * The dialog is created lazily. Its message is set again each time it is shown, and nothing
     * happens if it is already showing.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }

        if (!this.loadingDialog.isShowing()) {
            LoadingDialog dialog = this.loadingDialog;
            // loading message from string resources
            String message = dialog.getContext().getString(R.string.loading_message);
            dialog.messageView.setText(message);
            this.loadingDialog.show();
        }

    }

    public final void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }

    }

    public final ApiService getApiService() {
        ApiService service = ApiClient.getInstance().apiService;
        return service;
    }

    public final ReqBaseRequest createBaseRequest() {
        // The timestamp is the current time in milliseconds as a decimal string.
        return new ReqBaseRequest(DeviceInfoModel.getUniqueID(this), (new DeviceInfoModel()).getPhoneModel(), "Android", String.valueOf(System.currentTimeMillis()));
    }
}
