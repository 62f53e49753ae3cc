package com.bralera.ynn.driver;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric's process is no app process, so MyApplication.isMainProcess answers false and the
 * instance that DBUtil opens its preferences with stays unset: the tests set it as the device would.
 */
public class TestApp {
    public static MyApplication attach() {
        MyApplication.instance = (MyApplication) RuntimeEnvironment.getApplication();
        return MyApplication.instance;
    }
}
