/*
 * Shows the fee breakdown of one order and lets the driver confirm its settlement. initData reads
 * the order keys from the launching intent and requests the fee detail. The reply is decrypted and
 * parsed on the main thread, then fills the total, coupon, paid and payable rows plus one row per
 * route fee code. The payable amount stored there is read again when the confirm request succeeds,
 * to choose the dialog text. A cancellation event for this order shows a one-time dialog that can
 * close the screen. Other taps cancel the screen, open the itinerary list or fold the detail
 * section.
 */
package com.bralera.ynn.driver.module.order.fee;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.helper.outline.OutlineHelper;
import app.net.callback.LoadCallback;
import app.ui.base.MessageEvent;
import app.network.BaseObserver;
import app.order.list.settlement.SettlementListener;

import app.network.RxResultHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.BaseResponse;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.DialogContact;
import com.bralera.ynn.driver.bean.OrderFeeDetailBean;
import com.bralera.ynn.driver.bean.Req.ReqConfirmSettlement;
import com.bralera.ynn.driver.bean.Req.ReqOrderFeeDetail;
import com.bralera.ynn.driver.module.order.fee.itinerary.ItineraryListActivity;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.DateUtils;
import com.bralera.ynn.driver.utils.DialogUtil;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.StatusBarUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The activity is the click listener for the four views wired in initData, so onClick tells them
 * apart only by view id.
 */
public final class SettlementConfirmationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recent dialog this screen showed, either the cancellation notice or the
     * confirmation result; the callbacks read it back through getDialog to dismiss it.
     */
    public Dialog dialog;
    /**
     * Raw map from boxed view id to View, created on the first lookup rather than in the
     * constructor.
     */
    public HashMap viewCache;
    /**
     * Set to true when the cancellation dialog opens, so later events for the same order show no
     * second dialog.
     */
    public boolean canceled;
    public String statusName;
    public String orderId;
    public String userId;
    public String paymentMainOrderId;
    public Integer orderState;
    /**
     * Starts true from the constructor and is flipped on every tap of the details header; it
     * mirrors whether linear_details is visible.
     */
    public boolean detailsExpanded;
    /**
     * Raw payable value from the fee detail, before the division by 100 used for display. It stays
     * 0 until the detail load succeeds with code 0.
     */
    public int payableAmount;
    /**
     * Shared by every amount row; pattern "######0.00" always prints at least one integer digit
     * and exactly two decimals, so 5 prints as "5.00" and 0.5 as "0.50".
     */
    public DecimalFormat amountFormat;

    // Looks views up once and keeps them by id
    public View findViewCached(int id) {
        // The map is only built on demand, so a screen that never looks up a view allocates none.
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but get returns null for it, so a missing id is
        // looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        // Returns null when the id is absent from the current layout; the callers in this class
        // cast and use the result directly.
        return view;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_confirmation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.c_1);

        // Title text and color are set on the cached title view; the second lookup hits the cache.
        TextView tv_title = (TextView) findViewCached(R.id.tv_title);
        tv_title.setText("结算确认");
        ((TextView) findViewCached(R.id.tv_title)).setTextColor(getResources().getColor(R.color.c_11));
        // The back arrow closes the screen without sending any request.
        findViewCached(R.id.img_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });

        // These four ids are the only ones onClick acts on; any other view that reaches onClick
        // returns with no effect.
        findViewCached(R.id.tv_sure).setOnClickListener(this);
        findViewCached(R.id.tv_cancel).setOnClickListener(this);
        findViewCached(R.id.tv_look).setOnClickListener(this);
        findViewCached(R.id.linear_details_all).setOnClickListener(this);
        // getStringExtra gives null for a missing extra, and orderState falls back to 0, the same
        // value the constructor set.
        this.orderId = getIntent().getStringExtra("orderId");
        this.userId = getIntent().getStringExtra("userId");
        this.statusName = getIntent().getStringExtra("statusName");
        this.orderState = Integer.valueOf(getIntent().getIntExtra("orderState", 0));
        this.paymentMainOrderId = getIntent().getStringExtra("paymentMainOrderId");
        TextView tv_orderId = (TextView) findViewCached(R.id.tv_orderId);
        StringBuilder orderIdText = new StringBuilder();
        // With no paymentMainOrderId extra the label ends in the text "null", because
        // StringBuilder appends a null reference that way.
        orderIdText.append("订单号:").append(this.paymentMainOrderId);
        tv_orderId.setText(orderIdText.toString());
        TextView tv_status_name = (TextView) findViewCached(R.id.tv_status_name);
        tv_status_name.setText(this.statusName);
        // The loading dialog stays up until onSuccess dismisses it at its start or showError
        // dismisses it.
        showLoadingDialog();

        // The request carries userId, orderId, an empty third field, the sign and token from
        // DBUtil, and the shared base request block.
        ReqOrderFeeDetail order = new ReqOrderFeeDetail(this.userId, this.orderId, "", DBUtil.getSign(), DBUtil.getToken(), createBaseRequest());
        // The call runs on the io scheduler and results arrive on the main thread;
        // handleDecryResult is composed after observeOn, so its operators also run on the main
        // thread, where the handlers touch views.
        getApiService().getOrderFeeDetail(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleDecryResult())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object any) {
                        try {
                            DecryptBean decryptBean = (DecryptBean) any;
                            // The loading dialog is closed before decryption, so a decrypt or
                            // parse failure below leaves no dialog on screen.
                            SettlementConfirmationActivity.dismissProgress(SettlementConfirmationActivity.this);
                            String encryptedData;
                            // A null bean sends a null ciphertext on to AESUtils.decrypt instead
                            // of stopping here.
                            if (decryptBean != null) {
                                encryptedData = decryptBean.getData();
                            } else {
                                encryptedData = null;
                            }
                            // The reply is decrypted with the key returned by DBUtil.getRandom,
                            // then parsed as JSON.
                            String res = AESUtils.decrypt(encryptedData, DBUtil.getRandom());
                            // printLine runs first as an argument, with System.out and the
                            // decrypted text, before parseJson builds an OrderFeeDetailBean from
                            // the same text.
                            OrderFeeDetailBean beanTwo = OutlineHelper.parseJson(res, OutlineHelper.printLine(System.out, res), OrderFeeDetailBean.class);
                            // A nonzero code shows the server description and leaves every row
                            // unfilled and payableAmount at 0.
                            if (beanTwo.getCode() != 0) {
                                SettlementConfirmationActivity.this.showToast(beanTwo.getDesc());
                                return;
                            }
                            TextView tv_total = (TextView) findViewCached(R.id.tv_total);
                            DecimalFormat amountFormat = SettlementConfirmationActivity.this.getAmountFormat();
                            OrderFeeDetailBean.DataBean data = beanTwo.getData();
                            OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo = data.getAmountInfo();
                            // Each summary row passes its raw value, the divisor 100 and the
                            // shared format to OutlineHelper.setAmountText together with the
                            // target view.
                            double grossAmount = (double) amountInfo.getGrossAmount();
                            OutlineHelper.setAmountText(grossAmount, 100, grossAmount, 100, grossAmount, 100,
                                    amountFormat, tv_total);
                            TextView tv_coupon = (TextView) findViewCached(R.id.tv_coupon);
                            DecimalFormat amountFormat2 = SettlementConfirmationActivity.this.getAmountFormat();
                            OrderFeeDetailBean.DataBean data2 = beanTwo.getData();
                            OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo2 = data2.getAmountInfo();
                            double couponAmount = amountInfo2.getCouponAmount();
                            OutlineHelper.setAmountText(couponAmount, 100, couponAmount, 100, couponAmount, 100,
                                    amountFormat2, tv_coupon);
                            TextView tv_totalAmount = (TextView) findViewCached(R.id.tv_totalAmount);
                            DecimalFormat amountFormat3 = SettlementConfirmationActivity.this.getAmountFormat();
                            OrderFeeDetailBean.DataBean data3 = beanTwo.getData();
                            OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo3 = data3.getAmountInfo();
                            double totalAmount = amountInfo3.getTotalAmount();
                            OutlineHelper.setAmountText(totalAmount, 100, totalAmount, 100, totalAmount, 100,
                                    amountFormat3, tv_totalAmount);
                            TextView tv_paidAmount = (TextView) findViewCached(R.id.tv_paidAmount);
                            DecimalFormat amountFormat4 = SettlementConfirmationActivity.this.getAmountFormat();
                            OrderFeeDetailBean.DataBean data4 = beanTwo.getData();
                            OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo4 = data4.getAmountInfo();
                            double paidAmount = (double) amountInfo4.getPaidAmount();
                            // The paid row is formatted in place: a raw 12345 becomes 123.45 and
                            // prints as "123.45".
                            tv_paidAmount.setText(amountFormat4.format(paidAmount / (double) 100).toString());
                            OrderFeeDetailBean.DataBean data5 = beanTwo.getData();
                            OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo5 = data5.getAmountInfo();
                            double payableAmount = (double) amountInfo5.getPayableAmount();
                            // Dividing by 100 keeps the sign, so this is a test for a negative
                            // payable value; zero takes the pay branch. For example a raw -250
                            // takes the refund label.
                            if (payableAmount / (double) 100 < 0) {
                                // A negative payable amount is shown as an amount to refund
                                TextView tv_money = (TextView) findViewCached(R.id.tv_money);

                                tv_money.setText("待退款金额");
                                TextView tv_payableAmount = (TextView) findViewCached(R.id.tv_payableAmount);
                                DecimalFormat amountFormat6 = SettlementConfirmationActivity.this.getAmountFormat();

                                OrderFeeDetailBean.DataBean data6 = beanTwo.getData();
                                OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo6 = data6.getAmountInfo();
                                double payableAmount6 = (double) amountInfo6.getPayableAmount();
                                // The value is negated so the refund row prints a positive figure:
                                // -250 becomes 250, then 2.50, printed "2.50".
                                double refundAmount = payableAmount6 * -1.0D;
                                tv_payableAmount.setText(amountFormat6.format(refundAmount / (double) 100).toString());
                            } else {
                                // A zero or positive payable value keeps the pay label and goes to
                                // setAmountText unchanged.
                                TextView tv_money = (TextView) findViewCached(R.id.tv_money);
                                tv_money.setText("待支付金额");
                                TextView tv_payableAmount = (TextView) findViewCached(R.id.tv_payableAmount);
                                DecimalFormat amountFormat8 = SettlementConfirmationActivity.this.getAmountFormat();
                                OrderFeeDetailBean.DataBean data8 = beanTwo.getData();
                                OrderFeeDetailBean.DataBean.AmountInfoBean amountInfo8 = data8.getAmountInfo();
                                double payableAmount8 = (double) amountInfo8.getPayableAmount();
                                OutlineHelper.setAmountText(payableAmount8, 100, payableAmount8, 100, payableAmount8, 100,
                                        amountFormat8, tv_payableAmount);
                            }
                            // The raw value is kept for the confirm handler, which decides its
                            // dialog text from its sign.
                            SettlementConfirmationActivity.this.setPayableAmount((beanTwo.getData()).getAmountInfo().getPayableAmount());
                            // Only the first entry of the fee list is read. Its route fees fill
                            // the breakdown rows; an empty list fills none.
                            Iterable routerFees = beanTwo.getData().getFeeList().isEmpty() ? new ArrayList() : beanTwo.getData().getFeeList().get(0).getRouterFees();
                            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(routerFees, 10));
                            Iterator iterator = routerFees.iterator();
                            // Each route fee code fills its own row; codes 1 and 5 add list items
                            while (iterator.hasNext()) {
                                // Codes matched below go to their own row and any other code is
                                // skipped. A repeated fixed-row code overwrites its row, so the
                                // last one wins, while codes 1 and 5 add one new row per entry.
                                OrderFeeDetailBean.DataBean.FeeListBean.RouterFeesBean it = (OrderFeeDetailBean.DataBean.FeeListBean.RouterFeesBean) iterator.next();
                                // Code 3 fills tv_kilometers, code 2 tv_duration and code 10
                                // tv_accommodation, each through the same setAmountText call with
                                // divisor 100.
                                if (it.getCode() == 3) {
                                    TextView tv_kilometers = (TextView) findViewCached(R.id.tv_kilometers);
                                    DecimalFormat amountFormat10 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount = it.getAmount();
                                    OutlineHelper.setAmountText(amount, 100, amount, 100, amount, 100,
                                            amountFormat10, tv_kilometers);
                                } else if (it.getCode() == 2) {
                                    TextView tv_duration = (TextView) findViewCached(R.id.tv_duration);
                                    DecimalFormat amountFormat12 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount2 = it.getAmount();
                                    OutlineHelper.setAmountText(amount2, 100, amount2, 100, amount2, 100,
                                            amountFormat12, tv_duration);
                                } else if (it.getCode() == 10) {
                                    TextView tv_accommodation = (TextView) findViewCached(R.id.tv_accommodation);
                                    DecimalFormat amountFormat14 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount3 = it.getAmount();
                                    OutlineHelper.setAmountText(amount3, 100, amount3, 100, amount3, 100,
                                            amountFormat14, tv_accommodation);
                                } else if (it.getCode() == 4) {
                                    // Codes 4, 9 and 13 fill the idling, night and parking rows in
                                    // the same way.
                                    TextView tv_idling = (TextView) findViewCached(R.id.tv_idling);
                                    DecimalFormat amountFormat16 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount4 = it.getAmount();
                                    OutlineHelper.setAmountText(amount4, 100, amount4, 100, amount4, 100,
                                            amountFormat16, tv_idling);
                                } else if (it.getCode() == 9) {
                                    TextView tv_night = (TextView) findViewCached(R.id.tv_night);
                                    DecimalFormat amountFormat18 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount5 = it.getAmount();
                                    OutlineHelper.setAmountText(amount5, 100, amount5, 100, amount5, 100,
                                            amountFormat18, tv_night);
                                } else if (it.getCode() == 13) {
                                    TextView tv_parking = (TextView) findViewCached(R.id.tv_parking);
                                    DecimalFormat amountFormat20 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount6 = it.getAmount();
                                    OutlineHelper.setAmountText(amount6, 100, amount6, 100, amount6, 100,
                                            amountFormat20, tv_parking);
                                } else if (it.getCode() == 17) {
                                    // Codes 17, 12, 11 and 16 fill the crossing, bridge, high
                                    // speed and other fee rows in the same way.
                                    TextView tv_crossing = (TextView) findViewCached(R.id.tv_crossing);
                                    DecimalFormat amountFormat22 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount7 = it.getAmount();
                                    OutlineHelper.setAmountText(amount7, 100, amount7, 100, amount7, 100,
                                            amountFormat22, tv_crossing);
                                } else if (it.getCode() == 12) {
                                    TextView tv_bridge = (TextView) findViewCached(R.id.tv_bridge);
                                    DecimalFormat amountFormat24 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount8 = it.getAmount();
                                    OutlineHelper.setAmountText(amount8, 100, amount8, 100, amount8, 100,
                                            amountFormat24, tv_bridge);
                                } else if (it.getCode() == 11) {
                                    TextView tv_high_speed = (TextView) findViewCached(R.id.tv_high_speed);
                                    DecimalFormat amountFormat26 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount9 = it.getAmount();
                                    OutlineHelper.setAmountText(amount9, 100, amount9, 100, amount9, 100,
                                            amountFormat26, tv_high_speed);
                                } else if (it.getCode() == 16) {
                                    TextView tv_other_fee = (TextView) findViewCached(R.id.tv_other_fee);
                                    DecimalFormat amountFormat28 = SettlementConfirmationActivity.this.getAmountFormat();
                                    double amount10 = it.getAmount();
                                    OutlineHelper.setAmountText(amount10, 100, amount10, 100, amount10, 100,
                                            amountFormat28, tv_other_fee);
                                } else if (it.getCode() == 1) {
                                    // The item is inflated with no parent and only joins the
                                    // screen through the addView below, which gives it default
                                    // LinearLayout parameters.
                                    View packageItem = View.inflate(SettlementConfirmationActivity.this, R.layout.item_fee_package, null);
                                    View timeView = packageItem.findViewById(R.id.tv_item_time);
                                    ((TextView) timeView).setText(DateUtils
                                            .stampToTimestart(String.valueOf(it.getDate())));
                                    TextView moneyView = (TextView) packageItem.findViewById(R.id.tv_item_money);
                                    DecimalFormat packageFormat = SettlementConfirmationActivity.this.getAmountFormat();
                                    double packageAmount = it.getAmount();
                                    OutlineHelper.setAmountText(packageAmount, 100, packageAmount, 100, packageAmount, 100,
                                            packageFormat, moneyView);
                                    ((LinearLayout) SettlementConfirmationActivity.this.findViewCached(
                                            R.id.linear_package)).addView(packageItem);
                                } else if (it.getCode() == 5) {
                                    // Code 5 adds a row to linear_add, labelled with the entry's
                                    // own description.
                                    View addItem = View.inflate(SettlementConfirmationActivity.this, R.layout.item_fee_add, null);
                                    View nameView = addItem.findViewById(R.id.tv_add_name);
                                    ((TextView) nameView).setText(it.getDesc());
                                    // The added row's amount goes into its tv_accident view,
                                    // whatever the description says.
                                    TextView addMoneyView = (TextView) addItem.findViewById(R.id.tv_accident);
                                    DecimalFormat addFormat = SettlementConfirmationActivity.this.getAmountFormat();
                                    double addAmount = it.getAmount();
                                    OutlineHelper.setAmountText(addAmount, 100, addAmount, 100, addAmount, 100
                                            , addFormat, addMoneyView);
                                    ((LinearLayout) SettlementConfirmationActivity.this.findViewCached(
                                            R.id.linear_add)).addView(addItem);
                                } else if (it.getCode() == 6) {
                                    // Codes 6, 7 and 8 fill the breakfast, lunch and dinner rows.
                                    TextView tv_breakfast = (TextView) findViewCached(R.id.tv_breakfast);
                                    DecimalFormat breakfastFormat = SettlementConfirmationActivity.this.getAmountFormat();
                                    double breakfastAmount = it.getAmount();
                                    OutlineHelper.setAmountText(breakfastAmount, 100, breakfastAmount, 100, breakfastAmount, 100, breakfastFormat, tv_breakfast);
                                } else if (it.getCode() == 7) {
                                    TextView tv_lunch = (TextView) findViewCached(R.id.tv_lunch);
                                    DecimalFormat lunchFormat = SettlementConfirmationActivity.this.getAmountFormat();
                                    double lunchAmount = it.getAmount();
                                    OutlineHelper.setAmountText(lunchAmount, 100, lunchAmount, 100, lunchAmount, 100, lunchFormat, tv_lunch);
                                } else if (it.getCode() == 8) {
                                    TextView tv_dinner = (TextView) findViewCached(R.id.tv_dinner);
                                    DecimalFormat dinnerFormat = SettlementConfirmationActivity.this.getAmountFormat();
                                    double dinnerAmount = it.getAmount();
                                    OutlineHelper.setAmountText(dinnerAmount, 100, dinnerAmount, 100, dinnerAmount, 100, dinnerFormat, tv_dinner);
                                }

                                collection.add(Unit.INSTANCE);
                            }
                        } catch (Throwable thrown) {
                            // Any throwable from the body, checked or not, leaves onSuccess as it
                            // is, with no wrapping.
                            throw sneakyThrow(thrown);
                        }
                    }

                    @Override
                    public void showError(String e) {
                        SettlementConfirmationActivity activity = SettlementConfirmationActivity.this;
                        // A null message raises a NullPointerException through
                        // Intrinsics.throwNpe, so neither the toast nor the dismiss below runs;
                        // the throw null line is never reached.
                        if (e == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Here the toast is shown before the loading dialog is dismissed.
                        SettlementConfirmationActivity.showErrorMessage(activity, e);
                        SettlementConfirmationActivity.this.dismissLoadingDialog();
                    }

                    // Rethrows checked exceptions (e.g. from decryption) unchanged
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
    }

    /**
     * Static helper the observers call with the outer activity to close the loading dialog.
     */
    public static final void dismissProgress(SettlementConfirmationActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Static helper that shows the error text as a toast on the given activity.
     */
    public static final void showErrorMessage(SettlementConfirmationActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void onEventMode(MessageEvent entry) {
        // The base handling runs first for every event, before the tag check.
        super.onEventMode(entry);
        // The cast requires every event delivered here to be an EventBusStringTagEntry.
        EventBusStringTagEntry tagEntry = (EventBusStringTagEntry) entry;
        // Only the "Unicom" tag is handled; all other tags end here after the base handling.
        if (Intrinsics.areEqual(tagEntry.getTag(), "Unicom")) {
            String id = tagEntry.getBundle().getString("id");
            // areEqual is null-safe, so a missing orderId matches only an event whose id is also
            // null. The canceled flag keeps the dialog to one per screen.
            if (Intrinsics.areEqual(this.orderId, id) && !this.canceled) {
                // The flag is set before the dialog is built, so any later matching event is
                // ignored.
                this.canceled = true;
                DialogContact contact = new DialogContact();
                contact.content = "订单已取消";
                contact.title = "提示";
                // The three callbacks share one rule: dismiss the current dialog if there is one.
                // Only onStart also closes the screen.
                contact.setListener(new LoadCallback() {
                    @Override
                    public void onStart() {
                        Dialog dialog = SettlementConfirmationActivity.this.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        SettlementConfirmationActivity.this.finish();
                    }

                    @Override
                    public void onProgress(int progress) {
                        Dialog dialog = SettlementConfirmationActivity.this.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Dialog dialog = SettlementConfirmationActivity.this.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                // ShowSureOne may return null; the dialog is stored first, and shown only when it
                // is not null.
                this.dialog = DialogUtil.ShowSureOne(this, contact);
                Dialog shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        }
    }

    public SettlementConfirmationActivity() {
        // Matches the intent default, so orderState is 0 until initData reads the extra.
        this.orderState = 0;
        // The detail section counts as expanded from the start, which the first tap on its header
        // reverses.
        this.detailsExpanded = true;
        this.amountFormat = new DecimalFormat("######0.00");
    }

    public final DecimalFormat getAmountFormat() {
        return this.amountFormat;
    }

    public final Dialog getDialog() {
        return this.dialog;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderUserId() {
        return this.userId;
    }

    public final String getPaymentMainOrderId() {
        return this.paymentMainOrderId;
    }

    public final Integer getOrderState() {
        return this.orderState;
    }

    /**
     * Read by the confirm success handler; it returns 0 when the detail load has not succeeded.
     */
    public final int getPayableAmount() {
        return this.payableAmount;
    }

    public final void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    @Override
    public void onClick(View view) {
        // A null view leaves id null, which fails every check below, so the method returns without
        // effect.
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }

        // The nested checks act like a switch on id: the details header, then tv_look, tv_cancel
        // and tv_sure, else return.
        if (id == null || id != R.id.linear_details_all) {
            if (id == null || id != R.id.tv_look) {
                if (id == null || id != R.id.tv_cancel) {
                    if (id == null || id != R.id.tv_sure) {
                        return;
                    }
                    // Confirming sends a request with the same fields as the detail request, under
                    // its own loading dialog.
                    showLoadingDialog();
                    ReqConfirmSettlement request = new ReqConfirmSettlement(this.userId, this.orderId, "", DBUtil.getSign(), DBUtil.getToken(), createBaseRequest());
                    getApiService().confirmSettlement(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxResultHelper.handleDecryResult())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(Object any) {
                                    try {
                                        DecryptBean decryptBean = (DecryptBean) any;
                                        // The loading dialog is closed before decryption, the same
                                        // order as in the detail handler.
                                        SettlementConfirmationActivity.dismissProgress(SettlementConfirmationActivity.this);
                                        String encryptedData;
                                        if (decryptBean != null) {
                                            encryptedData = decryptBean.getData();
                                        } else {
                                            encryptedData = null;
                                        }
                                        String res = AESUtils.decrypt(encryptedData, DBUtil.getRandom());
                                        // The confirm reply is parsed as a plain BaseResponse;
                                        // only its code and desc are used.
                                        BaseResponse base = OutlineHelper.parseJson(res, OutlineHelper.printLine(System.out, res), BaseResponse.class);
                                        if (base.code == 0) {
                                            DialogContact contact = new DialogContact();
                                            contact.title = "提示";
                                            // The stored raw payable value picks the text: 0 or
                                            // -250 give the short message, while 1 or more give
                                            // the message asking that the passenger be told to
                                            // pay. Before a successful detail load it is 0, so the
                                            // short message is shown.
                                            if (SettlementConfirmationActivity.this.getPayableAmount() <= 0) {
                                                contact.content = "结算已确认！";
                                            } else {
                                                contact.content = "结算已确认，请通知乘客及时支付！";
                                            }

                                            // The settlement listener reads this screen through
                                            // its confirm action.
                                            contact.setListener(new SettlementListener(new ConfirmAction(SettlementConfirmationActivity.this)));
                                            // The dialog is stored before it is shown, so code
                                            // that reads it later through getDialog gets this
                                            // dialog.
                                            SettlementConfirmationActivity.this.setDialog(DialogUtil.ShowSureOne(SettlementConfirmationActivity.this, contact));
                                            Dialog shownDialog = SettlementConfirmationActivity.this.getDialog();
                                            if (shownDialog != null) {
                                                shownDialog.show();
                                            }
                                        } else {
                                            // A nonzero code shows the server description and
                                            // opens no dialog; the screen stays open.
                                            SettlementConfirmationActivity.this.showToast(base.desc);
                                        }
                                    } catch (Throwable thrown) {
                                        throw sneakyThrow(thrown);
                                    }
                                }

                                @Override
                                public void showError(String s) {
                                    // Here the loading dialog is closed before the null check, so
                                    // it closes even when the message is null.
                                    SettlementConfirmationActivity.dismissProgress(SettlementConfirmationActivity.this);
                                    if (s == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The message is shown as a toast; the screen stays open.
                                    SettlementConfirmationActivity.this.showToast(s);
                                }

                                // Rethrows checked exceptions (e.g. from decryption) unchanged
                                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                                    throw (T) thrown;
                                }
                            });
                } else {
                    // Cancel closes the screen with no request.
                    this.finish();
                }
            } else {
                // Four of the intent values are passed on to the itinerary list; orderState is
                // not.
                Bundle bundle = new Bundle();
                bundle.putString("userId", this.userId);
                bundle.putString("orderId", this.orderId);
                bundle.putString("statusName", this.statusName);
                bundle.putString("paymentMainOrderId", this.paymentMainOrderId);
                launchActivity(this, ItineraryListActivity.class, bundle, 0);
            }
        } else {
            // The flag starts true, so the first tap hides the details.
            if (this.detailsExpanded) {
                // Flipping the flag and hiding the section keep the two in step; the else branch
                // does the reverse.
                this.detailsExpanded = !this.detailsExpanded;
                LinearLayout details = (LinearLayout) findViewCached(R.id.linear_details);
                details.setVisibility(View.GONE);
            } else {
                this.detailsExpanded = !this.detailsExpanded;
                LinearLayout details = (LinearLayout) findViewCached(R.id.linear_details);
                details.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The confirmed settlement; SettlementListener reads the screen through it.
     */
    public static class ConfirmAction {
        /**
         * Keeps a reference to the activity for as long as the listener holds this object.
         */
        public final SettlementConfirmationActivity activity;

        public ConfirmAction(SettlementConfirmationActivity activity) {
            this.activity = activity;
        }
    }
}
