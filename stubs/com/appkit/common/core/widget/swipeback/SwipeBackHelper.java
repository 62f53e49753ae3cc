package com.appkit.common.core.widget.swipeback;

import android.app.Activity;

import java.util.Stack;

/**
 * Stand-in for the swipe-back helper library (not served here): the pages of the open activities.
 */
public class SwipeBackHelper {
    public static final Stack<SwipeBackPage> pageStack = new Stack<>();

    public static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : pageStack) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
