package com.bralera.ynn.driver.module.order.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;
import com.bralera.ynn.driver.module.order.details.OrderDetailsActivity;
import com.bralera.ynn.driver.module.order.fee.itinerary.ItineraryListActivity;
import com.bralera.ynn.driver.utils.DBUtil;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.DriverBackend;

@RunWith(RobolectricTestRunner.class)
public class FeesTest {
    /**
     * Records EventBus posts for the ring, shut, finish and update checks.
     */
    private final TestApp.Events events = new TestApp.Events();
    private DriverBackend backend;

    @Before
    public void setUp() throws Exception {
        TestApp.attach();
        backend = TestApp.login("13800138000");
        EventBus.getDefault().register(events);
        // O1001 in service from the pick-up point, as the details screen's buttons leave it.
        TestApp.startTrip("O1001", "U2001");
        // The driver has since reached the Bund.
        DBUtil.setLatitude("31.2400");
        DBUtil.setLongitude("121.4900");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The extras that the fee, charges and itinerary screens read. Only the state name varies
     * between them.
     */
    private static Intent order(String statusName) {
        return new Intent().putExtra("orderId", "O1001").putExtra("userId", "U2001")
                .putExtra("paymentMainOrderId", "P2027001").putExtra("orderState", 701).putExtra("statusName", statusName);
    }

    /**
     * The fee form of O1001, its service segments loaded.
     */
    private FeeSettlementActivity form(int type) throws Exception {
        FeeSettlementActivity form = Robolectric.buildActivity(FeeSettlementActivity.class, order("服务中（开始计费）").putExtra("type", type)).setup().get();
        // The form is ready once the mileage list has rows, one for each service segment.
        TestApp.await(() -> ((ViewGroup) form.findViewById(R.id.linear_mileage)).getChildCount() > 0);
        return form;
    }

    /**
     * Submits the form with the accommodation switch on, the given parking and highway fees and 12
     * yuan other fees.
     */
    private Activity submit(FeeSettlementActivity form, String parking, String speed) throws Exception {
        ((CompoundButton) form.findViewById(R.id.sw_accommodation)).setChecked(true);
        ((EditText) form.findViewById(R.id.edit_parking)).setText(parking);
        ((EditText) form.findViewById(R.id.edit_speed)).setText(speed);
        ((EditText) form.findViewById(R.id.edit_other)).setText("12");
        form.findViewById(R.id.tv_confirm).performClick();
        // Every submit first asks for confirmation. Checking the dialog text makes a missing
        // confirmation fail here rather than later.
        assertEquals("请确认提交的费用信息数据", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_dialog_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        // A started activity is how the submit's asynchronous answer shows itself.
        TestApp.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        return TestApp.next(form);
    }

    /**
     * A pause with 12.34 yuan highway fees, the trip resumed, and the finish with 19.99 yuan parking
     * and 45.50 yuan highway fees.
     */
    private SettlementConfirmationActivity settlement() throws Exception {
        submit(form(1), "", "12.34");
        // The pause left the order at 702, so startTrip puts it back in service before the finish.
        TestApp.startTrip("O1001", "U2001");
        SettlementConfirmationActivity settlement = (SettlementConfirmationActivity) submit(form(0), "19.99", "45.50");
        TestApp.await(() -> text(settlement, R.id.tv_total).length() > 0);
        return settlement;
    }

    /**
     * Collects, in order, the amounts of every fee with the given code in O1001's fee list.
     * Amounts are whole cents, so an entered 19.99 comes back as 1999.
     */
    private List<Integer> fees(String code) {
        List<Integer> amounts = new ArrayList<>();
        for (JsonElement fee : backend.order("O1001").getAsJsonArray("fees")) {
            if (fee.getAsJsonObject().get("code").getAsString().equals(code)) {
                amounts.add(fee.getAsJsonObject().get("amount").getAsInt());
            }
        }
        return amounts;
    }

    @Test
    public void theFormShowsTheSegmentsAndFinishesWithTheFeesEntered() throws Exception {
        FeeSettlementActivity form = form(0);
        assertTrue(text(form, R.id.tv_startDate).length() > 0);
        TextView km = ((ViewGroup) form.findViewById(R.id.linear_mileage)).getChildAt(0).findViewById(R.id.tv_mileage);
        // The first segment's mileage is checked by its leading digits only.
        assertTrue(km.getText().toString(), km.getText().toString().startsWith("16.9"));

        Activity next = submit(form, "19.99", "");
        assertTrue(next instanceof SettlementConfirmationActivity);
        // Finishing moves the order to 709 and stores one fee per amount: code 10 holds 25000 with
        // the accommodation switch on, code 13 holds the parking 19.99 as 1999, and code 16 holds
        // the other fee of 12 as 1200.
        assertEquals(709, backend.order("O1001").get("state").getAsInt());
        assertEquals(List.of(25000), fees("10"));
        assertEquals(List.of(1999), fees("13"));
        assertEquals(List.of(1200), fees("16"));
        // Finishing also rings with type "2", posts one shut and one finish event, clears the
        // stored order id and closes the form.
        assertEquals("2", events.tagged("ring").get(0).getBundle().getString("type"));
        assertEquals(1, events.tagged("shut").size());
        assertEquals(1, events.tagged("finish").size());
        assertEquals("", DBUtil.getOrderid());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aPauseReturnsTheOrderTo702AndToItsDetails() throws Exception {
        FeeSettlementActivity form = form(1);
        Activity next = submit(form, "35.5", "");
        assertTrue(next instanceof OrderDetailsActivity);
        // A pause moves the order to 702, stores its parking of 35.5 as 3550 and posts one shut
        // event. It opens the details screen instead of the settlement.
        assertEquals(702, backend.order("O1001").get("state").getAsInt());
        assertEquals(List.of(3550), fees("13"));
        assertEquals(1, events.tagged("shut").size());
    }

    @Test
    public void theAmountFieldsRefuseMoreThanTwoDecimalsAndSevenDigits() throws Exception {
        FeeSettlementActivity form = form(0);
        EditText parking = form.findViewById(R.id.edit_parking);
        // The amount filter drops input instead of rounding. 35.555 loses its third decimal,
        // 123456789 keeps its first seven digits, 12345678.89 keeps seven integer digits and both
        // decimals, and a leading zero before other digits is dropped.
        parking.setText("35.555");
        assertEquals("35.55", parking.getText().toString());
        parking.setText("123456789");
        assertEquals("1234567", parking.getText().toString());
        parking.setText("12345678.89");
        assertEquals("1234567.89", parking.getText().toString());
        parking.setText("0123");
        assertEquals("123", parking.getText().toString());
        form.findViewById(R.id.tv_cancel).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void theSettlementShowsTheFeesAndItsConfirmationMovesTheOrderTo801() throws Exception {
        SettlementConfirmationActivity settlement = settlement();
        // Totals add the pause and the finish together. Highway is 12.34 + 45.50 = 57.84, other
        // fees are 12 + 12 = 24.00, and accommodation is 250.00 twice = 500.00. Parking, 19.99,
        // comes from the finish only. The total of 1451.83 less the 20.00 coupon gives 1431.83,
        // and less the 300.00 already paid leaves 1131.83 to pay.
        assertEquals("1451.83", text(settlement, R.id.tv_total));
        assertEquals("20.00", text(settlement, R.id.tv_coupon));
        assertEquals("1431.83", text(settlement, R.id.tv_totalAmount));
        assertEquals("300.00", text(settlement, R.id.tv_paidAmount));
        assertEquals("待支付金额", text(settlement, R.id.tv_money));
        assertEquals("1131.83", text(settlement, R.id.tv_payableAmount));
        assertEquals("500.00", text(settlement, R.id.tv_accommodation));
        assertEquals("19.99", text(settlement, R.id.tv_parking));
        assertEquals("57.84", text(settlement, R.id.tv_high_speed));
        assertEquals("24.00", text(settlement, R.id.tv_other_fee));
        assertEquals(1, ((ViewGroup) settlement.findViewById(R.id.linear_package)).getChildCount());
        assertTrue(TestApp.texts(settlement.findViewById(R.id.linear_add)).contains("儿童座椅"));

        // The details block starts out visible, and each tap on its header flips it.
        settlement.findViewById(R.id.linear_details_all).performClick();
        assertEquals(View.GONE, settlement.findViewById(R.id.linear_details).getVisibility());
        settlement.findViewById(R.id.linear_details_all).performClick();
        assertEquals(View.VISIBLE, settlement.findViewById(R.id.linear_details).getVisibility());
        settlement.findViewById(R.id.tv_look).performClick();
        assertTrue(TestApp.next(settlement) instanceof ItineraryListActivity);

        settlement.findViewById(R.id.tv_sure).performClick();
        // Waits for the one-button notice, which is told apart from a two-button confirm because
        // it has no cancel button. The notice appears only after the server has moved the order to
        // 801.
        TestApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_cannel) == null);
        assertEquals("结算已确认，请通知乘客及时支付！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_dialog_content)).getText().toString());
        assertEquals(801, backend.order("O1001").get("state").getAsInt());
        int updates = events.tagged("update").size();
        // Closing the notice posts one update event and returns to the order details.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_sure).performClick();
        assertEquals(updates + 1, events.tagged("update").size());
        assertTrue(TestApp.next(settlement) instanceof OrderDetailsActivity);
    }

    @Test
    public void theChargesShowTheSettledFeesReadOnly() throws Exception {
        settlement();
        // Opened after the settlement, so the backend already holds the settled fees. The screen
        // shows the same totals with nothing to edit.
        ChargeDetailsActivity charges = Robolectric.buildActivity(ChargeDetailsActivity.class, order("待（用户）结算")).setup().get();
        TestApp.await(() -> text(charges, R.id.tv_total).length() > 0);
        assertEquals("1451.83", text(charges, R.id.tv_total));
        assertEquals("1131.83", text(charges, R.id.tv_payableAmount));
        assertEquals("57.84", text(charges, R.id.tv_high_speed));
        assertTrue(TestApp.texts(charges.findViewById(R.id.linear_add)).contains("儿童座椅"));
        charges.findViewById(R.id.tv_look).performClick();
        assertTrue(TestApp.next(charges) instanceof ItineraryListActivity);
    }

    @Test
    public void theItineraryGroupsTheDaysAndShowsTheFeesAndSegments() throws Exception {
        settlement();
        ItineraryListActivity itinerary = Robolectric.buildActivity(ItineraryListActivity.class, order("服务已结束")).setup().get();
        RecyclerView list = itinerary.findViewById(R.id.recycler_itinerary);
        // The adapter is set only once the itinerary has loaded.
        TestApp.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric does no layout on its own, so the list is measured and laid out by hand
        // before findViewByPosition can return rows. The same is done after the header click,
        // which expands the day.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View header = list.getLayoutManager().findViewByPosition(0);
        assertTrue(text(itinerary, R.id.tv_time).length() > 0);
        header.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View day = list.getLayoutManager().findViewByPosition(1);
        List<String> texts = TestApp.texts(day);
        // The expanded day shows the finish's parking and the summed highway fees, its
        // accommodation row and the first segment's distance.
        assertTrue(texts.toString(), texts.contains("19.99") && texts.contains("57.84"));
        assertEquals(View.VISIBLE, day.findViewById(R.id.linear_accommodation_money).getVisibility());
        TextView km = ((ViewGroup) day.findViewById(R.id.linear_poi)).getChildAt(0).findViewById(R.id.tv_itinerary_kilometers);
        assertTrue(km.getText().toString(), km.getText().toString().startsWith("16.9"));
    }
}
