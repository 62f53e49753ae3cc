/*
 * Base class for the app's fragments. Subclasses give a layout id and an initData hook.
 * onCreateView inflates the layout and may wrap it under a title bar. onViewCreated may attach an
 * empty-state layout whose refresh button calls initData again, then calls initData. The fragment
 * registers with EventBus when its activity is created and unregisters in onDestroy. It also
 * offers helpers for loading dialogs, a toast shared across all fragments, starting activities,
 * and building the common request header from device info.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.net.api.ApiService;
import app.dialog.LoadingDialog;
import app.network.ApiClient;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.bean.Req.ReqBaseRequest;
import com.bralera.ynn.driver.utils.DeviceInfoModel;
import com.bralera.ynn.driver.widget.BaseEmptyLayout;
import com.bralera.ynn.driver.widget.Titlebar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initData(Bundle bundle);

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard is needed because onActivityCreated can run more than once for the same
        // instance, and EventBus throws if an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final boolean isTitlebarEnabled() {
        return false;
    }

    public final View getCustomTitlebar() {
        return null;
    }

    public final View getCustomEmptyView() {
        return null;
    }

    public final void initListener() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty layout is created when the title bar is enabled, wrapping a custom empty view
        // if there is one and contentView otherwise. With the title bar disabled, it is created
        // only for a custom empty view.
        if (isTitlebarEnabled()) {
            if (getCustomEmptyView() == null) {
                this.emptyLayout = new BaseEmptyLayout(this.activity, this.contentView);
            } else {
                this.emptyLayout = new BaseEmptyLayout(this.activity, getCustomEmptyView());
            }
        } else if (getCustomEmptyView() != null) {
            this.emptyLayout = new BaseEmptyLayout(this.activity, getCustomEmptyView());
        }
        BaseEmptyLayout bel = this.emptyLayout;
        if (bel != null) {
            // The refresh button calls initData(null), so initData must cope with a null bundle.
            bel.setRefreshButtonListener(new FragmentRefreshListener(this));
        }
        // initData runs last, so subclasses can rely on contentView and emptyLayout being set.
        initData(savedInstanceState);
    }

    public final void setEmptyRefreshListener(BaseEmptyLayout.RefreshListener refreshListener) {
        BaseEmptyLayout baseEmptyLayout = this.emptyLayout;
        if (baseEmptyLayout != null) {
            baseEmptyLayout.setRefreshButtonListener(refreshListener);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host activity is cached here. Later helpers such as showToast and buildBaseRequest
        // use this field, so they depend on onCreateView having run.
        this.activity = getActivity();
        int layoutId = getLayoutId();
        // If the layout id is zero or negative, nothing is inflated and the current contentView is
        // returned.
        if (layoutId > 0) {
            // Inflating with a null parent drops the layout attributes of the XML root, which is
            // why the wrapped case sets MATCH_PARENT explicitly.
            this.contentView = inflater.inflate(layoutId, null, false);
            if (isTitlebarEnabled()) {
                // wrap the content in a vertical layout with a title bar on top
                this.contentLayout = new LinearLayout(this.activity);
                // Vertical, so the title bar sits above the content.
                this.contentLayout.setOrientation(LinearLayout.VERTICAL);
                if (isTitlebarEnabled()) {
                    if (getCustomTitlebar() == null) {
                        this.titlebar = new Titlebar(this.activity);
                        this.contentLayout.addView(this.titlebar);
                    } else {
                        this.contentLayout.addView(getCustomTitlebar());
                    }
                }
                // The content fills the width and the rest of the height.
                this.contentLayout.addView(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                return this.contentLayout;
            }
        }
        return this.contentView;
    }

    public final Activity getHostActivity() {
        return this.activity;
    }

    /**
     * A request code above zero uses startActivityForResult, so the result comes back to this
     * fragment's onActivityResult. Zero or a negative value starts the activity with no result.
     */
    public final void launchActivity(Activity src, Class<?> dst, Bundle args, int requestCode) {
        Intent intent = new Intent(src, dst);
        if (args != null) {
            intent.putExtras(args);
        }
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    // bit 4 of the mask defaults the bundle, bit 8 the request code
    public static void launchActivityWithDefaults(BaseFragment baseFragment, Activity activity, Class cls, Bundle bundle, int requestCode, int mask, Object marker) {
        // A non-null marker always throws, so callers must pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startActivity");
        }
        // Example: with mask 12 both bits are set, so the bundle becomes null and the request code
        // 0, and the activity starts with no extras and no result.
        if ((mask & 4) != 0) {
            bundle = null;
        }
        if ((mask & 8) != 0) {
            requestCode = 0;
        }
        baseFragment.launchActivity(activity, cls, bundle, requestCode);
    }

    public final ApiService getApiService() {
        // Every fragment gets the service from the shared ApiClient instance, not one of its own.
        ApiService apiService = ApiClient.getInstance().apiService;
        return apiService;
    }

    /**
     * One static Toast is shared by every fragment. Later messages replace its text instead of
     * queuing new toasts.
     */
    public final void showToast(String msg) {
        if (toast == null) {
            // The application context is used, so the shared toast does not hold on to the
            // activity that first created it.
            toast = Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * This can be called safely before showLoading or after the dialog has been dismissed.
     */
    public final void dismissLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public final void showLoading() {
        if (this.loadingDialog == null) {
            // The dialog is created lazily, on first use, with the current activity.
            this.loadingDialog = new LoadingDialog(getActivity());
        }
        LoadingDialog dialog = this.loadingDialog;
        if (!dialog.isShowing()) {
            // The message is reset each time the dialog is shown, so any earlier text on
            // messageView is replaced.
            String message = dialog.getContext().getString(R.string.loading_message);
            dialog.messageView.setText(message);
            dialog.show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        ApiClient instance = ApiClient.getInstance();
        getClass().getSimpleName();
        // init on the shared ApiClient runs each time a fragment is destroyed, before it
        // unregisters from EventBus.
        instance.init();
        // This undoes the registration from onActivityCreated, so the bus keeps no reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMode(MessageEvent messageEvent) {
    }

    /**
     * Static, so one toast instance is shared by every fragment.
     */
    public static Toast toast = null;
    public Activity activity;
    public BaseEmptyLayout emptyLayout;
    public LoadingDialog loadingDialog;
    public Titlebar titlebar;
    public View contentView;
    public LinearLayout contentLayout;
    /**
     * Cleared in onDestroyView so that no cached views outlive the fragment's view.
     */
    public HashMap cache;

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final ReqBaseRequest buildBaseRequest() {
        // The last field is the current time in milliseconds as a decimal string, so each request
        // built here gets a fresh value.
        return new ReqBaseRequest(DeviceInfoModel.getUniqueID(this.activity), new DeviceInfoModel().getPhoneModel(), "Android", String.valueOf(System.currentTimeMillis()));
    }
}
