/*
 * Timber tree that forwards each level, tag, message and throwable unchanged to Logger.log, so the
 * output then depends on Logger's registered adapters.
 */
package com.bralera.ynn.driver.utils;

import com.orhanobut.logger.Logger;

import timber.log.Timber;

public class LogManagerAppender extends Timber.DebugTree {
    private final LogManager manager;

    public LogManagerAppender(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(int level, String tag, String content, Throwable tr) {
        Logger.log(level, tag, content, tr);
    }
}
