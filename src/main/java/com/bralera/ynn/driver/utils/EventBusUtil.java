package com.bralera.ynn.driver.utils;

import android.os.Bundle;

import g.a.a.c_2;

/**
 * 类描述：EventBus封装的工具类
 */
public class EventBusUtil {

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
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.PULLID));
    }

    public static void getLogout() {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.LOGOUT));
    }

    public static void getRing(Bundle bundle) {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.RING, bundle));
    }

    public static void getUnicom(Bundle bundle) {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.UNICOM, bundle));
    }

    public static void getShut() {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.SHUT));
    }

    public static void getFinish() {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.FINISH));
    }

    public static void getUpdate() {
        c_2.b().b(new EventBusStringTagEntry(EventBusStringTag.UPDATE));
    }

}
