/*
 * Robolectric tests of the driver's order list: open logs in with a phone number, grants location
 * and builds MainActivity, whose frag_container holds the tabbed OrderListFragment2. page switches
 * tabs and waits for that tab's OrderListFragment to finish loading; pull drives the
 * SmartRefreshLayout, and settle idles the looper until it is back at rest. The tests check tab
 * styling, paging, the empty placeholder and the activities a row tap starts, and tearDown clears
 * app state between them.
 */
package app.driver.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.AppCleaner;
import com.bralera.ynn.driver.module.MainActivity;
import com.bralera.ynn.driver.module.order.details.OrderDetailsActivity;
import com.bralera.ynn.driver.module.order.fee.SettlementConfirmationActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Kept for reading resources and the intents the activity has started.
     */
    private MainActivity main;

    private OrderListFragment2 open(String phone) throws Exception {
        TestApp.attach();
        // Login and permissions are set before the activity is built; the last test revokes the
        // permissions afterwards.
        TestApp.login(phone);
        shadowOf(TestApp.attach()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (OrderListFragment2) main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    @After
    public void tearDown() {
        AppCleaner.INSTANCE.clear();
    }

    /**
     * The list page of the selected tab once its load has ended.
     */
    private OrderListFragment page(OrderListFragment2 tabs, int index) throws Exception {
        ViewPager pager = tabs.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idling lets the pager create and attach the selected page before it is looked up.
        ShadowLooper.idleMainLooper();
        // Pages are matched by status type, which is the tab index plus one, e.g. tab 1 holds
        // status type 2.
        OrderListFragment page = (OrderListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && ((OrderListFragment) f).getStatusType() == index + 1).findFirst().get();
        // Either rows or the placeholder ends the wait, so an empty list does not hang.
        TestApp.await(() -> !page.getOrders().isEmpty() || page.requireView().findViewById(R.id.relative_placeholder).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Pulls the list down (refresh) or up (load more) and waits until the layout is back at rest.
     */
    private void pull(OrderListFragment page, boolean more) throws Exception {
        SmartRefreshLayout layout = page.requireView().findViewById(R.id.smallLabel_order);
        // Waiting first lets an earlier refresh finish, so the start call below is not refused and
        // its assert holds.
        settle(layout, 0);
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        // At least five rounds let the layout leave None before the state check may end the loop.
        settle(layout, 5);
    }

    private static void settle(SmartRefreshLayout layout, int atLeast) throws Exception {
        // At most 100 rounds, each advancing the main looper 100 ms and sleeping 20 ms of real
        // time, i.e. up to 10 s of looper time and 2 s of wall time.
        for (int i = 0; i < 100 && (i < atLeast || layout.getState() != RefreshState.None); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void fourTabsPageThroughTheirOrdersAndStyleTheSelectedOne() throws Exception {
        OrderListFragment2 tabs = open("13800138000");
        TabLayout tabLayout = tabs.requireView().findViewById(R.id.tab);
        assertEquals(4, tabLayout.getTabCount());
        assertEquals("执行中", tabLayout.getTabAt(0).getText().toString());
        assertEquals(3, page(tabs, 0).getOrders().size());

        OrderListFragment waiting = page(tabs, 1);
        // The selected tab's custom view gets the selected color and a bold typeface.
        TextView title = tabLayout.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        assertEquals(main.getResources().getColor(R.color.tab_text_selected), title.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, title.getTypeface());
        assertEquals(20, waiting.getOrders().size());
        // The second page adds 2 orders to the first 20 and moves the page count to 2.
        pull(waiting, true);
        assertEquals(22, waiting.getOrders().size());
        assertEquals(2, waiting.getPage());
        // A further load more finds nothing new and leaves the page at 2.
        pull(waiting, true);
        assertEquals(2, waiting.getPage());
        // Refresh drops back to the first 20 orders and page 1.
        pull(waiting, false);
        assertEquals(20, waiting.getOrders().size());
        assertEquals(1, waiting.getPage());

        RecyclerView rows = waiting.requireView().findViewById(R.id.recycler);
        // Measuring and laying out by hand makes the RecyclerView bind rows so that
        // findViewByPosition can return them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = rows.getLayoutManager().findViewByPosition(0);
        // The first row shows its car model, price, status and address.
        assertTrue(TestApp.texts(row).contains("别克GL8"));
        assertTrue(TestApp.texts(row).contains("800.0"));
        assertTrue(TestApp.texts(row).contains("待出发"));
        assertTrue(TestApp.texts(row).contains("地址: 上海虹桥站"));
    }

    @Test
    public void aDriverWithoutOrdersSeesThePlaceholder() throws Exception {
        // This phone number logs in a driver whose running tab is empty.
        OrderListFragment page = page(open("13900139000"), 0);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.relative_placeholder).getVisibility());
        // With the placeholder shown, the list itself is gone.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void aTappedRowOpensItsOrderOrTheSettlementFor709() throws Exception {
        OrderListFragment2 tabs = open("13800138000");
        OrderListFragment waiting = page(tabs, 1);
        RecyclerView rows = waiting.requireView().findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // The first two waiting rows each open OrderDetailsActivity with that row's ids and status
        // as extras.
        for (int position : new int[]{0, 1}) {
            rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.rl_order_row).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity takes the intent off the queue, so each round sees only its
            // own click.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(waiting.getOrders().get(position).getOrderId(), opened.getStringExtra("orderId"));
            assertEquals(waiting.getOrders().get(position).getUserId(), opened.getStringExtra("userId"));
            assertEquals(waiting.getOrders().get(position).getStatus(), opened.getIntExtra("orderState", 0));
            assertEquals(waiting.getOrders().get(position).getPaymentMainOrderId(), opened.getStringExtra("paymentMainOrderId"));
        }

        // The first running row opens SettlementConfirmationActivity for its order instead of the
        // details page.
        OrderListFragment running = page(tabs, 0);
        rows = running.requireView().findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Here the click goes to the row view itself rather than to rl_order_row.
        rows.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent settlement = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementConfirmationActivity.class.getName(), settlement.getComponent().getClassName());
        assertEquals("O1003", settlement.getStringExtra("orderId"));
        assertEquals("服务已结束", settlement.getStringExtra("statusName"));

        // Without location the tap asks for it; here the request comes back interrupted, with
        // empty results, and opens nothing.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records requestPermissions as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
    }
}
