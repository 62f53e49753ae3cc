package com.appkit.common.core.widget.swipeback;

import android.app.Activity;

import com.bralera.ynn.driver.widget.swipeback.SwipeBackLayout;

/**
 * Stand-in for the swipe-back helper library (not served here): one activity and the layout that
 * lets it be swiped away.
 */
public class SwipeBackPage {
    public Activity activity;
    public SwipeBackLayout layout;

    public SwipeBackPage(Activity activity) {
        this.activity = activity;
    }
}
