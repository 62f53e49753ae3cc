package com.bralera.ynn.driver.module.order.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.AppCleaner;
import com.bralera.ynn.driver.module.MainActivity;
import com.bralera.ynn.driver.module.order.fee.FeeSettlementActivity;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.EventBusUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.DriverBackend;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /**
     * Virtual clock for computation-scheduler timers. Time moves only through advanceTimeBy or
     * triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Records the events posted on the default EventBus, which tests read back by tag.
     */
    private final TestApp.Events events = new TestApp.Events();
    private DriverBackend backend;

    @Before
    public void setUp() throws Exception {
        TestApp.attach();
        backend = TestApp.login("13800138000");
        // Where LatLngService keeps the driver's position.
        DBUtil.setLatitude("31.1942");
        DBUtil.setLongitude("121.3205");
        // Set before any screen opens so that its timers run on the virtual clock. tearDown puts
        // the normal schedulers back for the next test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default EventBus instance outlives the test and would keep delivering to this
        // recorder if it stayed registered.
        EventBus.getDefault().unregister(events);
        TestApp.resetSchedulers();
    }

    /**
     * Starts the details screen from the same extras the app passes. With loaded true it waits
     * until the order details have been fetched. With loaded false it returns at once, so a test
     * can act before the answer arrives.
     */
    private OrderDetailsActivity open(String orderId, String userId, int state, boolean loaded) throws Exception {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("userId", userId).putExtra("orderState", state);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        if (loaded) {
            TestApp.await(() -> details.getOrderDetails() != null);
        }
        return details;
    }

    private String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps tv_go, confirms its dialog and waits for the order to be shown in the next state.
     */
    private void go(OrderDetailsActivity details, String nextState) throws Exception {
        details.findViewById(R.id.tv_go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        // Waiting on the state text rather than on the click lets the backend answer and the
        // screen redraw before the next step.
        TestApp.await(() -> nextState.equals(text(details.getWindow().getDecorView(), R.id.tv_orderState)));
    }

    @Test
    public void anOrderGoesFrom601To701ByItsButtons() throws Exception {
        OrderDetailsActivity details = open("O1001", "U2001", 601, true);
        View screen = details.getWindow().getDecorView();
        assertEquals("去接乘客", text(screen, R.id.tv_go));
        assertEquals("订单号 P2027001", text(screen, R.id.tv_orderId));
        assertEquals("电话: 王先生 / 137****7000", text(screen, R.id.tv_contactName));
        assertTrue(TestApp.texts(screen).contains("儿童座椅"));

        go(details, "司机已出发");
        assertEquals(602, backend.order("O1001").get("state").getAsInt());
        go(details, "司机已到达");
        // Two moves have been made, so two update events are expected (2 - 1 = 1).
        assertEquals(1, events.tagged("update").size() - 1);
        go(details, "服务中（开始计费）");
        assertEquals(701, backend.order("O1001").get("state").getAsInt());
        // At 701 the pause row replaces the set-out row.
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_pause).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.linear_set_out).getVisibility());
        // Entering service turns the stored switch on, stores the order id, rings with type "1"
        // and posts one pullid event. The third move brings the update count to 3.
        assertTrue(DBUtil.getSwitch());
        assertEquals("O1001", DBUtil.getOrderid());
        assertEquals("1", events.tagged("ring").get(0).getBundle().getString("type"));
        assertEquals(1, events.tagged("pullid").size());
        assertEquals(3, events.tagged("update").size());

        // The in-progress list leads with the order in service, which keeps position reporting on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("O1001", TestApp.inProgress(main).getOrders().get(0).getOrderId());
        assertTrue(DBUtil.getSwitch());
        AppCleaner.INSTANCE.clear();
    }

    @Test
    public void aMoveTheServerRefusesShowsItsDesc() throws Exception {
        OrderDetailsActivity details = open("O1002", "U2002", 601, false);
        details.findViewById(R.id.tv_go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单当前状态为司机已出发，不能进行此操作", ShadowToast.getTextOfLatestToast());
        assertEquals(602, backend.order("O1002").get("state").getAsInt());
    }

    @Test
    public void thePollRefreshesEveryFiveSecondsAndRingsOnceWhenThePackageTimeIsUsedUp() throws Exception {
        OrderDetailsActivity details = open("O1006", "U2006", 603, true);
        // From 603 a single move enters service, which starts the poll on the test clock.
        go(details, "服务中（开始计费）");
        Thread.sleep(5);
        // One five-second tick makes the poll fetch the order. Because the package time is used
        // up, a second ring of type "3" is posted and O1006 is stored as the current order.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestApp.await(() -> events.tagged("ring").size() == 2);
        assertEquals("3", events.tagged("ring").get(1).getBundle().getString("type"));
        assertEquals("O1006", DBUtil.getCurrentorderid());
        // A second tick must not ring again. The short sleep and the empty wait give any work from
        // that tick time to finish before the count is checked.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        Thread.sleep(200);
        TestApp.await(() -> true);
        assertEquals(2, events.tagged("ring").size());
    }

    @Test
    public void pauseAndOverConfirmAndOpenTheFeeFormWithTheirType() throws Exception {
        OrderDetailsActivity details = open("O1006", "U2006", 603, true);
        go(details, "服务中（开始计费）");
        // Pause opens the fee form with type 1 and finish opens it with type 0. Both go through
        // the confirm dialog first.
        details.findViewById(R.id.tv_pause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        Intent pause = shadowOf(details).getNextStartedActivity();
        assertEquals(FeeSettlementActivity.class.getName(), pause.getComponent().getClassName());
        assertEquals(1, pause.getIntExtra("type", -1));

        details.findViewById(R.id.tv_over).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        Intent over = shadowOf(details).getNextStartedActivity();
        // The finish intent also carries the state, order id and state name that the screen
        // showed.
        assertEquals(0, over.getIntExtra("type", -1));
        assertEquals(701, over.getIntExtra("orderState", 0));
        assertEquals("O1006", over.getStringExtra("orderId"));
        assertEquals("服务中（开始计费）", over.getStringExtra("statusName"));
    }

    @Test
    public void theMapRowsStartTheChosenMapAppAndThePhoneRowsTheDialler() throws Exception {
        // Opened with loaded false so that the map chooser can be tried while the order is still
        // missing.
        OrderDetailsActivity details = open("O1001", "U2001", 601, false);
        // Before the order is loaded a pick only closes the chooser.
        details.findViewById(R.id.linear_map1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_bai).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestApp.await(() -> details.getOrderDetails() != null);

        details.findViewById(R.id.linear_map1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_bai).performClick();
        String baidu = shadowOf(details).getNextStartedActivity().getData().toString();
        // Each map row opens a chooser dialog, and the chosen button starts a map app with a route
        // URI. This first URI's destination matches the position stored in setUp.
        assertTrue(baidu, baidu.startsWith("baidumap://map/direction?destination=latlng:31.1942,121.3205|name:"));

        details.findViewById(R.id.linear_map3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_gao).performClick();
        String gaode = shadowOf(details).getNextStartedActivity().getData().toString();
        // The other two map URIs carry their own coordinates, so only their leading part and the
        // coordinates are checked.
        assertTrue(gaode, gaode.startsWith("androidamap://route?") && gaode.contains("dlat=31.196&dlon=121.317"));

        details.findViewById(R.id.linear_map2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_daoluyouhua).performClick();
        String tencent = shadowOf(details).getNextStartedActivity().getData().toString();
        assertTrue(tencent, tencent.startsWith("qqmap://map/routeplan?type=drive&tocoord=31.24,121.49"));

        details.findViewById(R.id.linear_phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        // The phone rows start ACTION_DIAL with a tel: URI, one for each of the two numbers.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137000", dial.getDataString());
        details.findViewById(R.id.linear_phone2).performClick();
        assertEquals("tel:02155550000", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCancelledOrderIsAnnouncedOnceAndClosesTheScreen() throws Exception {
        OrderDetailsActivity details = open("O1001", "U2001", 601, true);
        // An event for another order id must be ignored. Only O1001's cancellation shows the
        // notice.
        Bundle other = new Bundle();
        other.putString("id", "O1002");
        EventBusUtil.getUnicom(other);
        Bundle cancelled = new Bundle();
        cancelled.putString("id", "O1001");
        EventBusUtil.getUnicom(cancelled);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("订单已取消", ((TextView) notice.findViewById(R.id.tv_d_dialog_content)).getText().toString());
        // Repeating the same cancellation leaves the same dialog as the latest, so the notice
        // appears only once.
        EventBusUtil.getUnicom(cancelled);
        assertEquals(notice, ShadowDialog.getLatestDialog());
        // Confirming the notice finishes the screen.
        notice.findViewById(R.id.tv_d_sure).performClick();
        assertTrue(details.isFinishing());
    }
}
