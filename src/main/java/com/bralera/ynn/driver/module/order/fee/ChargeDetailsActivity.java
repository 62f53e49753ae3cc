/*
 * Shows the fee breakdown of one order. initData reads the order's ids and status from the
 * launching intent, shows a loading dialog and requests the fee detail. The observer then decrypts
 * and parses the reply, writes the amounts into the layout's views, and appends one row per
 * package or added fee. Views are reached through findCachedViewById, which fills viewCache on
 * first lookup. Tapping the itinerary link opens ItineraryListActivity with the same ids, and
 * tapping the details header toggles the details section through isOpen. A bus event tagged
 * "Unicom" with this order's id shows a one-time dialog, guarded by isCancel, whose start callback
 * closes the screen.
 */
package com.bralera.ynn.driver.module.order.fee;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.callback.LoadCallback;
import app.ui.base.MessageEvent;
import app.network.BaseObserver;
import app.common.helper.outline.OutlineHelper;


import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.DialogContact;
import com.bralera.ynn.driver.bean.OrderFeeDetailBean;
import com.bralera.ynn.driver.bean.Req.ReqOrderFeeDetail;
import com.bralera.ynn.driver.module.order.fee.itinerary.ItineraryListActivity;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.DateUtils;
import com.bralera.ynn.driver.utils.DialogUtil;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.network.RxResultHelper;

// 账单详情
// 订单费用详细
public final class ChargeDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order id from the intent; it is sent in the fee request, forwarded to the itinerary list and
     * compared with the id in cancel events.
     */
    public String orderId;
    public String userId;
    public String statusName;
    private Integer orderState = 0;
    /**
     * Shown after the order-number label; unlike orderId it is only displayed, never sent or
     * compared.
     */
    public String paymentMainOrderId;
    /**
     * True while the details section counts as open; it starts true, so the first tap on the
     * header hides the section.
     */
    public boolean isOpen = true;
    /**
     * Set once a matching cancel event has shown its dialog, so repeated events for the same order
     * show nothing more.
     */
    public boolean isCancel = false;
    /**
     * Used by every amount formatted here: at least one integer digit and exactly two decimals, so
     * 25.99 prints as "25.99" and 0.5 as "0.50".
     */
    public DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Holds the cancel dialog so each of its callbacks can dismiss it; it stays null until the
     * first matching cancel event.
     */
    public Dialog dialog;

    // Views looked up once and then reused
    public HashMap<Integer, View> viewCache;

    public final DecimalFormat getMoneyFormat() {
        return df;
    }

    public final Dialog getDialog() {
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_details;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.c_1);
        ((TextView) findCachedViewById(R.id.tv_title)).setText("费用明细");
        ((TextView) findCachedViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.c_11));
        findCachedViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChargeDetailsActivity.this.finish();
            }
        });
        findCachedViewById(R.id.tv_look).setOnClickListener(this);
        findCachedViewById(R.id.linear_details_all).setOnClickListener(this);
        // A missing string extra leaves its field null, and a missing orderState becomes 0.
        orderId = getIntent().getStringExtra("orderId");
        userId = getIntent().getStringExtra("userId");
        statusName = getIntent().getStringExtra("statusName");
        orderState = getIntent().getIntExtra("orderState",0);
        paymentMainOrderId = getIntent().getStringExtra("paymentMainOrderId");
        ((TextView) findCachedViewById(R.id.tv_orderId)).setText("订单号:"+paymentMainOrderId);
        ((TextView) findCachedViewById(R.id.tv_status_name)).setText(statusName);
        // The dialog stays up until onSuccess or showError dismisses it.
        showLoadingDialog();
        // Network work runs on the IO scheduler and results arrive on the main thread, which the
        // view updates inside the observer rely on.
        getApiService()
                .getOrderFeeDetail(
                        new ReqOrderFeeDetail(
                                userId,
                                orderId, "",
                                DBUtil.getSign(),
                                DBUtil.getToken(),
                                createBaseRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleDecryResult())
                .subscribe(
                        new BaseObserver() {
                            @Override public void onSuccess(Object obj) {
                                try {
                                    // The reply is cast to DecryptBean; a null bean passes null
                                    // data on to the decrypt step.
                                    DecryptBean decryptBean = (DecryptBean) obj;
                                    // The loading dialog is dismissed before decryption and
                                    // parsing, so a failure in those steps still leaves it closed.
                                    hideLoading(ChargeDetailsActivity.this);
                                    String data = decryptBean != null ? decryptBean.getData() : null;
                                    String res = AESUtils.decrypt(data, DBUtil.getRandom());
                                    OrderFeeDetailBean beanTwo = OutlineHelper.parseJson(res,OutlineHelper.printLine(System.out, res),OrderFeeDetailBean.class);
                                    // A code of 0 selects the success path; any other code shows
                                    // the reply's desc as a toast.
                                    if (beanTwo.getCode() == 0) {
                                        // Gross, coupon and total amounts each go through
                                        // OutlineHelper.setAmountText with the same amount passed
                                        // three times, each paired with 100D, plus the shared
                                        // format and the target view.
                                        OutlineHelper.setAmountText(beanTwo.getData().getAmountInfo().getGrossAmount(),100D,beanTwo.getData().getAmountInfo().getGrossAmount(),100D,beanTwo.getData().getAmountInfo().getGrossAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_total));
                                        OutlineHelper.setAmountText(beanTwo.getData().getAmountInfo().getCouponAmount(),100D,beanTwo.getData().getAmountInfo().getCouponAmount(),100D,beanTwo.getData().getAmountInfo().getCouponAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_coupon));
                                        OutlineHelper.setAmountText(beanTwo.getData().getAmountInfo().getTotalAmount(),100D,beanTwo.getData().getAmountInfo().getTotalAmount(),100D,beanTwo.getData().getAmountInfo().getTotalAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_totalAmount));
                                        // The paid amount is divided by 100 and formatted, so 2599
                                        // shows as "25.99".
                                        double paidAmount = beanTwo.getData().getAmountInfo().getPaidAmount();
                                        Double.isNaN(paidAmount);
                                        double paidDivisor = 100;
                                        Double.isNaN(paidDivisor);
                                        ((TextView) findCachedViewById(R.id.tv_paidAmount)).setText(df.format(paidAmount/paidDivisor).toString());
                                        double payableAmount = beanTwo.getData().getAmountInfo().getPayableAmount();
                                        Double.isNaN(payableAmount);
                                        double payableDivisor = 100;
                                        Double.isNaN(payableDivisor);
                                        // The sign of the payable amount picks the label. For
                                        // -1550 the quotient is -15.5, below zero, so the refund
                                        // label is shown and the value is negated to "15.50". A
                                        // value of 0 or more shows the payment label with the
                                        // plain amount.
                                        if (payableAmount/payableDivisor<0){
                                            ((TextView) findCachedViewById(R.id.tv_money)).setText("待退款金额");
                                            double refundAmount = beanTwo.getData().getAmountInfo().getPayableAmount();
                                            Double.isNaN(refundAmount);
                                            double refundDivisor = 100;
                                            Double.isNaN(refundDivisor);
                                            ((TextView) findCachedViewById(R.id.tv_payableAmount)).setText(df.format(refundAmount*-1/refundDivisor).toString());
                                        }else {
                                            ((TextView) findCachedViewById(R.id.tv_money)).setText("待支付金额");
                                            double dueAmount = beanTwo.getData().getAmountInfo().getPayableAmount();
                                            Double.isNaN(dueAmount);
                                            double dueDivisor = 100;
                                            Double.isNaN(dueDivisor);
                                            ((TextView) findCachedViewById(R.id.tv_payableAmount)).setText(df.format(dueAmount/dueDivisor).toString());
                                        }
                                        // Only the router fees of the first fee-list entry are
                                        // read. An empty fee list leaves the fee views unfilled.
                                        if (!beanTwo.getData().getFeeList().isEmpty())
                                        for (OrderFeeDetailBean.DataBean.FeeListBean.RouterFeesBean routerFeesBeans : beanTwo.getData().getFeeList().get(0).getRouterFees()) {
                                            // The code of each router fee picks where its amount
                                            // goes. A code bound to a fixed view overwrites that
                                            // view, so a later entry with the same code replaces
                                            // an earlier one. Codes 1 and 5 append a new row every
                                            // time, and unlisted codes are skipped.
                                            if (routerFeesBeans.getCode() ==3){
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_kilometers));
                                            }else if (routerFeesBeans.getCode() == 2){
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_duration));
                                            }else if (routerFeesBeans.getCode() == 10){
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_accommodation));
                                            }else if (routerFeesBeans.getCode() ==4) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_idling));
                                            }else if (routerFeesBeans.getCode() ==9) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_night));
                                            }else if (routerFeesBeans.getCode() ==13) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_parking));
                                            }else if (routerFeesBeans.getCode() ==17) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_crossing));
                                            }else if (routerFeesBeans.getCode() ==12) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_bridge));
                                            }else if (routerFeesBeans.getCode() ==11) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_high_speed));
                                            }else if (routerFeesBeans.getCode() ==16) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_other_fee));
                                            }else if (routerFeesBeans.getCode() ==1) {
                                                // Each code-1 entry inflates its own package row and
                                                // shows its date, converted from the numeric stamp
                                                // by DateUtils.stampToTimestart. The row is then
                                                // added to linear_package.
                                                View view = View.inflate(ChargeDetailsActivity.this,R.layout.item_fee_package,null);
                                                TextView tv_item_time = view.findViewById(R.id.tv_item_time);
                                                tv_item_time.setText(DateUtils.stampToTimestart(String.valueOf(routerFeesBeans.getDate())));
                                                TextView tv_item_money = view.findViewById(R.id.tv_item_money);
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),tv_item_money);
                                                ((LinearLayout) findCachedViewById(R.id.linear_package)).addView(view);
                                            }else if (routerFeesBeans.getCode() ==5) {
                                                // Each code-5 entry adds its own row to linear_add,
                                                // labelled with the entry's desc.
                                                View view = View.inflate(ChargeDetailsActivity.this,R.layout.item_fee_add,null);
                                                TextView tv_add_name = view.findViewById(R.id.tv_add_name);
                                                tv_add_name.setText(routerFeesBeans.getDesc());
                                                TextView tv_accident = view.findViewById(R.id.tv_accident);
                                                Double temp = Double.valueOf(routerFeesBeans.getAmount());
                                                Double.isNaN(temp);
                                                double temp2 = 100;
                                                Double.isNaN(temp2);
                                                // Unlike the other amounts, this one skips the
                                                // DecimalFormat, so 1550 divided by 100 prints as
                                                // "15.5" rather than "15.50".
                                                tv_accident.setText(String.valueOf(temp/temp2));
                                                ((LinearLayout) findCachedViewById(R.id.linear_add)).addView(view);
                                            }else if (routerFeesBeans.getCode() ==6) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_breakfast));
                                            }else if (routerFeesBeans.getCode() ==7) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_lunch));
                                            }else if (routerFeesBeans.getCode() ==8) {
                                                OutlineHelper.setAmountText(routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,routerFeesBeans.getAmount(),100D,getMoneyFormat(),(TextView) findCachedViewById(R.id.tv_dinner));
                                            }
                                        }
                                    }else {
                                        ChargeDetailsActivity.showErrorMessage(ChargeDetailsActivity.this, beanTwo.getDesc());
                                    }
                                } catch (Throwable thrown) {
                                    // Any exception from the success path leaves onSuccess
                                    // unchanged through sneakyThrow; no toast is shown for it
                                    // here.
                                    throw sneakyThrow(thrown);
                                }
                            }
                            @Override
                            public void showError(String msg) {
                                // A null message makes Intrinsics.throwNpe throw a
                                // NullPointerException, so neither the toast nor the dismissal of
                                // the loading dialog runs.
                                if (msg == null) {
                                    Intrinsics.throwNpe();
                                }
                                ChargeDetailsActivity.showErrorMessage(ChargeDetailsActivity.this, msg);
                                ChargeDetailsActivity.hideLoading(ChargeDetailsActivity.this);
                            }

                            // Rethrows checked exceptions (e.g. from decryption) unchanged, without wrapping
                            @SuppressWarnings("unchecked")
                            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                });
    }

    /**
     * Static helpers called from the anonymous observer; each one forwards to the matching
     * BaseActivity method of the given activity.
     */
    public static final void hideLoading(ChargeDetailsActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static final void showErrorMessage(ChargeDetailsActivity activity, String msg) {
        activity.showToast(msg);
    }


    @Override
    public void onClick(View v) {
        // A null view yields a null id, and then neither branch runs.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.tv_look) {
            // The itinerary list receives userId, orderId and statusName under the same keys this
            // screen reads from its own intent.
            Bundle b = new Bundle();
            b.putString("userId", userId);
            b.putString("orderId", orderId);
            b.putString("statusName", statusName);
            launchActivity(ChargeDetailsActivity.this, ItineraryListActivity.class, b, 0);
        } else if (id != null && id == R.id.linear_details_all) {
            // Each tap flips isOpen and sets the visibility to match: starting from true, the
            // first tap hides linear_details and the next shows it again.
            if (isOpen) {
                isOpen = !isOpen;
                findCachedViewById(R.id.linear_details).setVisibility(View.GONE);
            } else {
                isOpen = !isOpen;
                findCachedViewById(R.id.linear_details).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEventMode(MessageEvent entry) {
        super.onEventMode(entry);
        // Assumes every event reaching this screen is an EventBusStringTagEntry; any other
        // MessageEvent type makes this cast throw.
        EventBusStringTagEntry mEntry = (EventBusStringTagEntry)entry;
        if (Intrinsics.areEqual(mEntry.getTag(), "Unicom")) {
            String removeOrderId = mEntry.getBundle().getString("id");
            // Only an event whose bundle id equals orderId acts, and only once, because isCancel
            // is set before the dialog is built.
            if (Intrinsics.areEqual(orderId, removeOrderId) && !isCancel) {
                isCancel = true;
                DialogContact dialogContact = new DialogContact();
                dialogContact.content = "订单已取消";
                dialogContact.title = "提示";
                // Of the three callbacks, only onStart also finishes the activity; onProgress and
                // onFinish only dismiss the stored dialog.
                dialogContact.setListener(new LoadCallback() {
                    @Override
                    public void onStart() {
                        Dialog temp = ChargeDetailsActivity.this.getDialog();
                        if (temp != null) {
                            temp.dismiss();
                        }
                        ChargeDetailsActivity.this.finish();
                    }

                    @Override
                    public void onProgress(int value) {
                        Dialog temp = ChargeDetailsActivity.this.getDialog();
                        if (temp != null) {
                            temp.dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Dialog temp = ChargeDetailsActivity.this.getDialog();
                        if (temp != null) {
                            temp.dismiss();
                        }

                    }

                });
                // The dialog is stored in the field before it is shown so the callbacks can reach
                // it through getDialog; a null result from ShowSureOne shows nothing.
                dialog = DialogUtil.ShowSureOne(this, dialogContact);
                Dialog temp = dialog;
                if (temp != null) {
                    temp.show();
                }
            }
        }
    }

    // Finds a view by id, caching the result for later lookups
    public View findCachedViewById(int id) {
        // The map is created on first use, so a lookup before initData still works.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // An id that findViewById cannot resolve is stored as null, and since get then returns
        // null, every later call searches again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
