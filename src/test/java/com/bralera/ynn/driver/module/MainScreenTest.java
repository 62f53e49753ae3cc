/*
 * Exercises the main screen for a driver logged in through TestApp.login. Each test starts from a
 * MainActivity whose in-progress list has already shown its reply. RxJava's computation scheduler
 * is replaced by a TestScheduler, so the periodic poll only moves when a test advances the clock.
 * tearDown runs AppCleaner and restores the schedulers so the next test's screens use real ones.
 * The cases cover the tab bar, double back to exit, the cancelled-order poll, the profile page,
 * logout, and a sign the backend no longer knows.
 */
package com.bralera.ynn.driver.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralera.ynn.driver.MyApplication;
import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.login.LoginActivity;
import com.bralera.ynn.driver.utils.DBUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.driver.order.ui.OrderListFragment2;
import app.ui.profile.ProfileFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.attach();
        TestApp.login("13800138000");
        // Installed before the activity is built, so anything it schedules on the computation
        // scheduler runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // No test starts while the order list is still loading, so a late reply cannot reach a
        // later test.
        TestApp.inProgress(main);
    }

    @After
    public void tearDown() {
        AppCleaner.INSTANCE.clear();
        TestApp.resetSchedulers();
    }

    /**
     * Tab icons are compared by the colour of their centre pixel; a missing drawable reads as 0.
     */
    private int centreColour(int id) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) main.findViewById(id)).getDrawable();
        return icon == null ? 0 : icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
    }

    private ProfileFragment openProfile() throws Exception {
        main.findViewById(R.id.linear_my).performClick();
        ShadowLooper.idleMainLooper();
        // The tab click adds the profile fragment under tag "1".
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // The name field fills only after the driver's details reply arrives, so this waits for
        // it.
        TestApp.await(() -> ((TextView) profile.requireView().findViewById(R.id.tv_name)).length() > 0);
        return profile;
    }

    @Test
    public void ordersComeFirstAndTheTabBarSwitchesFragmentsAndIcons() throws Exception {
        Fragment orders = main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(orders instanceof OrderListFragment2);
        int selected = centreColour(R.id.img_order);
        int unselected = centreColour(R.id.img_my);
        // The two centre colours must differ, or the swaps checked below could not be seen.
        assertNotEquals(selected, unselected);

        openProfile();
        assertTrue(orders.isHidden());
        // The icons may change after the click returns, so this polls rather than checking once.
        TestApp.await(() -> centreColour(R.id.img_my) == selected && centreColour(R.id.img_order) == unselected);
        main.findViewById(R.id.linear_order).performClick();
        TestApp.await(() -> centreColour(R.id.img_order) == selected && centreColour(R.id.img_my) == unselected);
        assertTrue(orders.isVisible());

        // A recreated screen shows one order list, not the restored tabs under a fresh one.
        controller.recreate();
        main = controller.get();
        TestApp.inProgress(main);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frag_container).count());
    }

    @Test
    public void backTwiceClosesTheApp() {
        // The first back press only shows the toast and leaves the screen open; the second,
        // straight after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyFiveSecondsTheCancelledOrdersPostUnicom() throws Exception {
        TestApp.Events events = new TestApp.Events();
        EventBus.getDefault().register(events);
        try {
            // Advancing the replaced clock by five seconds fires the poll once; its reply arrives
            // on another thread, hence the await before reading the first Unicom event.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            TestApp.await(() -> !events.tagged("Unicom").isEmpty());
            assertEquals("O1005", events.tagged("Unicom").get(0).getBundle().getString("id"));
        } finally {
            // Unregistered in finally so the recorder never outlives the test on the default bus.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theProfileShowsTheDriverAndItsSettingsIconOpensAbout() throws Exception {
        ProfileFragment profile = openProfile();
        List<String> texts = TestApp.texts(profile.requireView());
        // Every value the backend holds for this driver must be among the profile's visible texts.
        for (String shown : new String[]{"张伟", "13800138000", "男", "A2", "上海", "申城包车服务有限公司", "1985-03-07"}) {
            assertTrue(shown, texts.contains(shown));
        }
        profile.requireView().findViewById(R.id.iv_setting).performClick();
        assertTrue(TestApp.next(main) instanceof AboutActivity);

        // Replies that come after the screen is gone are dropped, not set on its destroyed views.
        List<Throwable> crashes = new ArrayList<>();
        // From here, errors that reach RxJava's global handler are collected instead of printed.
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestScheduler io = new TestScheduler();
        // Requests made from now on wait on io until triggerActions, which runs them only after
        // the activity is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Pausing and resuming makes the screen request again while io is held, so those replies
        // are still pending when it is destroyed.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        // An empty list means no late reply raised an error against the destroyed screen.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void logoutAfterConfirmingClearsTheCredentialsAndStopsThePoll() throws Exception {
        ProfileFragment profile = openProfile();
        profile.requireView().findViewById(R.id.btn_logout).performClick();
        // Confirms in the dialog that the logout button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        TestApp.await(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DBUtil.getToken());
        assertEquals("", DBUtil.getSign());
        assertEquals("", DBUtil.getRandom());
        // The shared secondCache subscription is disposed, which stops the poll for every screen.
        assertTrue(MyApplication.secondCache.isDisposed());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredLoginReturnsToLoginWithItsToast() throws Exception {
        main.finish();
        // A sign the backend does not know makes the new screen's requests come back as an expired
        // login.
        DBUtil.setSign("no-longer-known");
        MainActivity expired = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.await(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DBUtil.getToken());
        // next consumes the login screen's intent, leaving only what was started after it.
        assertTrue(TestApp.next(expired) instanceof LoginActivity);
        // Both open screens receive the Logout and one login screen opens: under it lies a
        // permission request, not a second login.
        assertNull(shadowOf(expired).getNextStartedActivity().getComponent());
    }
}
