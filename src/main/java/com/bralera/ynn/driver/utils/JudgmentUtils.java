/*
 * Decides whether a pushed order id should be acted on, using the run id, order id and order time
 * kept through DBUtil. A repeat of the current order within 20 minutes is rejected; any other case
 * records the new time and id and returns true.
 */
package com.bralera.ynn.driver.utils;

import android.text.TextUtils;

public class JudgmentUtils {

    public static boolean isPullId(String order_id) {
        boolean result = false;
        if (TextUtils.isEmpty(DBUtil.getRunid())) {
            DBUtil.setOrdertime(System.currentTimeMillis() + "");
            DBUtil.setOrderid(order_id);
            result = true;
        } else {
            if (order_id.equals(DBUtil.getOrderid())) {
                // Counts whole minutes since the stored time, truncated: 20 min 59 s gives 20,
                // which is not above 20 and returns false, while 21 min returns true.
                long time = (System.currentTimeMillis() - (Long.valueOf(DBUtil.getOrdertime()))) / (60 * 1000);
                if (time > 20) {
                    DBUtil.setOrdertime(System.currentTimeMillis() + "");
                    DBUtil.setOrderid(order_id);
                    result = true;
                } else {
                    result = false;
                }
            } else {
                DBUtil.setOrdertime(System.currentTimeMillis() + "");
                DBUtil.setRunid("");
                DBUtil.setOrderid(order_id);
                result = true;
            }
        }
        return result;
    }
}
