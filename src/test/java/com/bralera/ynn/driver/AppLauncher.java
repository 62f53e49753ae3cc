/*
 * Prints rather than asserts: it attaches the application, starts the DriverBackend and the sync
 * server, and prints their addresses. It then walks the chain of screens through TestApp, printing
 * each screen's class and its visible texts.
 */
package com.bralera.ynn.driver;

import android.app.Activity;

import org.junit.Test;
import standin.SyncServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in backend and sync server, then the manifest's launcher
 * activity under Robolectric, the app's host here, follows the screens it opens and prints each
 * with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestApp.attach();
        System.out.println("Driver backend stand-in: " + TestApp.backend().baseUrl());
        System.out.println("Track sync stand-in: " + SyncServer.start().baseUrl());
        // next idles the main looper before looking, so a screen started from a posted task is
        // still followed; the walk stops at the first screen that starts nothing.
        for (Activity screen = TestApp.launch(); screen != null; screen = TestApp.next(screen)) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : TestApp.texts(screen.getWindow().getDecorView())) {
                System.out.println("    " + text);
            }
        }
    }
}
