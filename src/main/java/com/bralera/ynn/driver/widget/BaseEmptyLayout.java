/*
 * Overlays a target view with a full-size container that switches between a data layout, a loading
 * view and an error layout with a retry button. The constructor inflates the three children,
 * stacks them in this container and inserts the container, hidden, into the target view's parent.
 * Callers then choose what is shown through setEmptyType, which sets the visibility of this
 * container, its three children and the target view together. A refresh listener can be stored
 * alongside.
 */
package com.bralera.ynn.driver.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.ynn.driver.R;

import app.dialog.RetryClickListener;

public class BaseEmptyLayout extends RelativeLayout {

    public Context context;
    public LayoutInflater inflater;
    public View targetView;

    public ViewGroup dataLayout;
    public LoadingView loadingView;
    public ViewGroup emptyLayout;
    public TextView emptyTextView = null;

    /**
     * Defaults to 2, but the constructor only hides the container, so nothing is shown until
     * setEmptyType is called.
     */
    public int emptyType = 2; // 1：数据布局 2：加载中 3：空布局 4：显示目标控件 5：不使用此控件
    public TextView refreshButton;//刷新按鈕
    public RefreshListener refreshButtonListener;

    /**
     * The target view must already be attached to a ViewGroup parent, since initLayout casts
     * targetView.getParent() and adds this container to it.
     */
    public BaseEmptyLayout(Context context, View view) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        targetView = view;

        initLayout();
    }

    private void initLayout() {
        //数据布局
        if (dataLayout == null) {
            dataLayout = (ViewGroup) inflater.inflate(R.layout.view_data_layout, null);
        }

        //数据加载布局
        if (loadingView == null) {
            loadingView = new LoadingView(context);
        }

        // 空布局
        if (emptyLayout == null) {
            emptyLayout = (ViewGroup) inflater.inflate(R.layout.base_vw_error_layout, null);
            if (emptyLayout != null) {
                refreshButton = (TextView) emptyLayout.findViewById(R.id.retry);
                // The retry listener is built only when the error layout is first inflated and is
                // given this container.
                refreshButton.setOnClickListener(new RetryClickListener(this));
            }
        }

        if (!initialized) {
            setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 添加数据
            if (dataLayout != null) {
                // Children are added in this order, so the loading view is drawn over the error
                // layout, which is drawn over the data layout.
                addView(dataLayout, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // 添加空布局
            if (emptyLayout != null) {
                addView(emptyLayout, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // 加载布局
            if (loadingView != null) {
                addView(loadingView, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            initialized = true;
            ViewGroup parent = (ViewGroup) targetView.getParent();
            // Added as the parent's last child, so it is drawn above the target view; the parent's
            // own layout rules decide where it lands.
            parent.addView(this, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setBackgroundColor(getResources().getColor(R.color.app_white));
            setVisibility(View.GONE);
        }
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
        // Any other value is stored in emptyType but changes no visibility.
        switch (emptyType) {
            case 1:
                setVisibility(View.VISIBLE);
                // Copies the target's params only when both dimensions are fixed pixel sizes.
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the test, so a 300x200 target
                // passes, while a MATCH_PARENT one leaves the container with its own MATCH_PARENT
                // params.
                if(targetView.getLayoutParams().height > 0 && targetView.getLayoutParams().width > 0) {
                    setLayoutParams(targetView.getLayoutParams());
                }
                if (dataLayout != null)
                    dataLayout.setVisibility(View.VISIBLE);
                if (emptyLayout != null)
                    emptyLayout.setVisibility(View.GONE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (targetView != null)
                    targetView.setVisibility(View.GONE);
                break;
            case 2:
                setVisibility(View.VISIBLE);
                // Unlike modes 1 and 3, loading always takes the target's layout params, whatever
                // their width and height.
                setLayoutParams(targetView.getLayoutParams());
                if (dataLayout != null)
                    dataLayout.setVisibility(View.GONE);
                if (emptyLayout != null)
                    emptyLayout.setVisibility(View.GONE);
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
                if (targetView != null)
                    targetView.setVisibility(View.GONE);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                if(targetView.getLayoutParams().height > 0 && targetView.getLayoutParams().width > 0) {
                    setLayoutParams(targetView.getLayoutParams());
                }
                if (dataLayout != null)
                    dataLayout.setVisibility(View.GONE);
                if (emptyLayout != null)
                    emptyLayout.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (targetView != null)
                    targetView.setVisibility(View.GONE);
                break;
            case 4:
                setVisibility(View.GONE);
                if (dataLayout != null)
                    dataLayout.setVisibility(View.GONE);
                if (emptyLayout != null)
                    emptyLayout.setVisibility(View.GONE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (targetView != null)
                    targetView.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Only the container and the target are hidden; the children keep whatever
                // visibility the last mode gave them.
                setVisibility(View.GONE);
                if (targetView != null)
                    targetView.setVisibility(View.GONE);
                break;
        }
    }

    //刷新监听
    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshButtonListener(RefreshListener listener) {
        this.refreshButtonListener = listener;
    }

    /**
     * Set once the children and this container have been added, so initLayout never adds them a
     * second time.
     */
    public boolean initialized;

    public void setEmptyText(String text) {
    }

}
