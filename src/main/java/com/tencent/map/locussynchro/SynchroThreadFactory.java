/*
 * Creates threads that run the given task under the name "AsyncTask #" plus a shared counter, so
 * the first is "AsyncTask #1", the next "AsyncTask #2", and so on.
 */
package com.tencent.map.locussynchro;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchroThreadFactory implements ThreadFactory {
    public final TencentLocusSynchro synchro;
    public final AtomicInteger mCount = new AtomicInteger(1);

    public SynchroThreadFactory(TencentLocusSynchro synchro) {
        this.synchro = synchro;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
    }
}
