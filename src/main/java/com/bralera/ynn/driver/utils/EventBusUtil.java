/*
 * Posts EventBusStringTagEntry events on the default EventBus, either with a tag alone or with a
 * tag plus a Bundle. The get prefix on each method means post, and nothing is returned.
 * Subscribers tell events apart by comparing the tag with the constants in EventBusStringTag, so a
 * tag string changed here must also change on the receiving side.
 */
package com.bralera.ynn.driver.utils;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：EventBus封装的工具类
 */
public class EventBusUtil {

    /**
     * Although this is an inner class, its members are compile-time static constants, so they are
     * read without any instance.
     */
    public class EventBusStringTag {
        public static final String PULLID = "pullid";
        public static final String LOGOUT = "Logout";
        public static final String RING = "ring";
        public static final String UNICOM = "Unicom";
        public static final String SHUT = "shut";
        public static final String FINISH = "finish";
        public static final String UPDATE = "update";
    }

    public static void getPullId() {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.PULLID));
    }

    public static void getLogout() {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.LOGOUT));
    }

    /**
     * Only the ring and Unicom events carry a payload; the Bundle is passed on as given and may be
     * null.
     */
    public static void getRing(Bundle bundle) {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.RING, bundle));
    }

    public static void getUnicom(Bundle bundle) {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.UNICOM, bundle));
    }

    public static void getShut() {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.SHUT));
    }

    public static void getFinish() {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.FINISH));
    }

    public static void getUpdate() {
        EventBus.getDefault().post(new EventBusStringTagEntry(EventBusStringTag.UPDATE));
    }

}
