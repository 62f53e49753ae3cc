/*
 * Keeps one static list of activities that callers register and unregister explicitly. This lets
 * the app finish all of them at once or check by simple class name whether one is open. The list
 * changes only through addActivity and removeActivity.
 */
package com.bralera.ynn.driver.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityHelper {
    public static List<Activity> activitys = new LinkedList<Activity>();
    public static String TAG = "ActivityHelper";

    /**
     * 添加Activity
     */
    public static void addActivity(Activity act) {
        LogUtil.w(TAG, "add Activity in Helper === " + act.getClass().getSimpleName());
        // Adding the same activity twice stores two entries.
        activitys.add(act);
    }

    /**
     * 移除Activity
     */
    public static void removeActivity(Activity act) {
        LogUtil.w(TAG, "remove Activity in Helper === " + act.getClass().getSimpleName());
        // Removes only the first matching entry.
        activitys.remove(act);
    }

    /**
     * 销毁Activity
     */
    public static void destoryActivitys() {
        LogUtil.w(TAG, "Destory acticitys ");
        // finish() does not remove entries from the list. Entries leave only through
        // removeActivity.
        for (Activity activity : activitys) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static List<Activity> getActivityList() {
        // Returns the live static list itself, so changes made by callers affect every later
        // check.
        return activitys;
    }

    public static boolean isContainsActicuty(String actName) {
        boolean isContains = false;
        for (Activity activity : activitys) {
            // Matching is by simple name only, so same-named classes in different packages count
            // as one. The loop scans the whole list without stopping early.
            if (activity.getClass().getSimpleName().equals(actName)) {
                isContains = true;
            }
        }
        return isContains;
    }

    public static boolean isContainsHomeActicuty() {
        boolean isContains = false;
        for (Activity activity : activitys) {
            if (activity.getClass().getSimpleName().equals("HomeActivity")) {
                isContains = true;
            }
        }
        return isContains;
    }
}
