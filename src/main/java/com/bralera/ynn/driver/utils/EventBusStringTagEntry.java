/*
 * Event posted on EventBus carrying a string tag plus at most one payload: a string array, a
 * single string or a Bundle. Subscribers branch on the tag and read the matching getter; payload
 * fields a constructor does not set stay null.
 */
package com.bralera.ynn.driver.utils;

import android.os.Bundle;

import app.ui.base.MessageEvent;

public class EventBusStringTagEntry extends MessageEvent {

    /**
     * Java tries non-varargs constructors first, so new EventBusStringTagEntry("t", "x") sets
     * entry, not str. Only two or more strings, or an explicit array, reach this constructor.
     */
    public EventBusStringTagEntry(String tag, String... str) {
        this.tag = tag;
        this.str = str;
    }

    public EventBusStringTagEntry(String tag, String entry) {
        this.tag = tag;
        this.entry = entry;
    }

    public EventBusStringTagEntry(String tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public EventBusStringTagEntry(String tag) {
        this.tag = tag;
    }

    /**
     * This initializer runs before any constructor body, so each constructor's assignment to tag
     * wins despite the declaration order.
     */
    public String tag = null;

    public String entry;

    public String[] str;

    public Bundle bundle;


    public Bundle getBundle() {
        return bundle;
    }

    public String getEntry() {
        return entry;
    }

    public String[] getStr() {
        return str;
    }

    public String getTag() {
        return tag;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setStr(String[] str) {
        this.str = str;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
