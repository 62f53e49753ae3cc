/*
 * Mutable holder filled field by field; listener stays null until setListener, and onTouchOutside
 * defaults to false.
 */
package com.bralera.ynn.driver.bean;

import app.net.callback.LoadCallback;

/**
 * What DialogUtil shows: a title, a content text and the listener of its buttons.
 */
public class DialogContact {

    public String title;
    public String content;
    public LoadCallback listener;
    public boolean onTouchOutside;

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public boolean isOnTouchOutside() {
        return onTouchOutside;
    }
}
