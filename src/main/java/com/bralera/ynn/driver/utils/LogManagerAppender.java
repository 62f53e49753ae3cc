package com.bralera.ynn.driver.utils;

import b.f.a.e_2;

import h.a.a_2;

public class LogManagerAppender extends a_2.b_2 {
    private final LogManager manager;

    public LogManagerAppender(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(int level, String tag, String content, Throwable tr) {
        e_2.a.a(level, tag, content, tr);
    }
}
