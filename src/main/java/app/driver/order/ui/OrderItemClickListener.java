/*
 * Handles a tap on one row of the order list: it logs the row's status, builds a location
 * permission request whose callback picks a screen from that status, and then asks the permission
 * fragment to request whatever is missing. The listener keeps only the adapter and a row index,
 * and reads the order from the adapter's list each time it needs it. Navigation happens only
 * inside the permission callback, and the granted and denied paths route the same way. Status 709
 * leads to settlement confirmation, eleven other statuses lead to order details, and any other
 * status opens nothing.
 */
package app.driver.order.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.bean.OrderListBean;
import com.bralera.ynn.driver.module.MainActivity;
import com.bralera.ynn.driver.module.order.details.OrderDetailsActivity;
import com.bralera.ynn.driver.module.order.fee.FeeSettlementActivity;
import com.bralera.ynn.driver.module.order.fee.SettlementConfirmationActivity;
import com.bralera.ynn.driver.utils.CodeUtil;

import app.permission2.DialogHelper;
import app.permission2.PermissionFragment;
import app.permission2.PermissionHandler;

import java.util.List;

/**
 * Ties clicks to one index in the adapter's order list; that index is used against adapter.orders
 * on the click and again in each callback path, and the adapter also supplies the context and
 * holds the permission helper.
 */
public final class OrderItemClickListener implements View.OnClickListener {
    /**
     * Shared with the list: it supplies the orders, the context used to start screens, and the
     * dialogHelper slot that this listener overwrites on each click.
     */
    public final OrderAdapter adapter;
    /**
     * Index into adapter.orders, fixed at construction; each use looks it up again, so it sees
     * whatever the list holds at that index when the click or callback runs.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        // Prints the row's status to standard output after a "status:" prefix, so a row whose
        // status is 709 prints status:709.
        System.out.println(new StringBuilder("status:").append((this.adapter.orders.get(this.position) != null ? Integer.valueOf(this.adapter.orders.get(this.position).getStatus()) : null).intValue()).toString());
        // The helper is kept on the adapter, but each click builds a new one whose callback opens
        // this row's order.
        this.adapter.dialogHelper = null;
        // Always true because the field was cleared on the line above, so the building below runs
        // on every click that has a MainActivity context.
        if (this.adapter.dialogHelper == null) {
            Context context = this.adapter.context;
            // The helper factory is given a MainActivity; for any other context the cast below
            // yields null, no helper is created, and the request block further down finds no
            // helper, so the tap does nothing at all.
            if (!(context instanceof MainActivity)) {
                context = null;
            }
            MainActivity mainActivity = (MainActivity) context;
            if (mainActivity != null) {
                // The builder collects the permissions, the denial tip, the callback and the
                // cancelable flag, and all of them are set before it is passed to the DialogHelper
                // constructor at the end of this block.
                DialogHelper.Builder builder = DialogHelper.Factory.create(mainActivity);
                // Coarse and fine location are requested together as one list.
                builder.permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                // permission denial tip text
                builder.scene = CodeUtil.getStringFromResource(R.string.permission_scene_location);
                // The callback reads the order through this listener's adapter and position when
                // it fires, not when it is built, so it follows any change to the list in between.
                builder.callback = new PermissionHandler.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Holds the row for the orderState extra on the details path; it stays
                        // null only if adapter.orders is null.
                        OrderListBean.DataBean.DataListBean order = null;
                        // Each nested level continues only when the status differs from its code;
                        // a match at any of 601, 602, 501, 603, 701, 801, 702, 911, 921 or 931
                        // leaves the whole chain and falls to the details screen at its end. For
                        // example, status 603 passes the 601, 602 and 501 tests, fails the 603
                        // test, and opens order details.
                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 601) {
                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 602) {
                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 501) {
                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 603) {
                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 701) {
                                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 801) {
                                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 702) {
                                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 911) {
                                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 921) {
                                                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 931) {
                                                                // Status 999 is the last code that routes to order
                                                                // details; every other status goes on to the
                                                                // settlement tests below.
                                                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 999) {
                                                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 701) {
                                                                        // At this depth the status is none of the details
                                                                        // codes, so 709 is the only value that opens a
                                                                        // screen here; for example, 708 returns with nothing
                                                                        // started.
                                                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 709) {
                                                                            return;
                                                                        }
                                                                        // Settlement confirmation receives the same order
                                                                        // extras as the details screen plus statusName, the
                                                                        // row's status label.
                                                                        Intent intent = new Intent(OrderItemClickListener.this.adapter.context, SettlementConfirmationActivity.class);
                                                                        OrderListBean.DataBean.DataListBean settlementOrder = null;
                                                                        List<OrderListBean.DataBean.DataListBean> list = OrderItemClickListener.this.adapter.orders;
                                                                        // orderId and userId come straight from the row at
                                                                        // this index.
                                                                        intent.putExtra("orderId", list != null ? list.get(OrderItemClickListener.this.position).getOrderId() : null);
                                                                        List<OrderListBean.DataBean.DataListBean> list2 = OrderItemClickListener.this.adapter.orders;
                                                                        intent.putExtra("userId", list2 != null ? list2.get(OrderItemClickListener.this.position).getUserId() : null);
                                                                        intent.putExtra("statusName", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatusName());
                                                                        if (OrderItemClickListener.this.adapter.orders != null) {
                                                                            settlementOrder = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                                                                        }
                                                                        // orderState carries the numeric status, which on
                                                                        // this path is always 709 because only that value
                                                                        // gets past the test above.
                                                                        intent.putExtra("orderState", settlementOrder.getStatus());
                                                                        List<OrderListBean.DataBean.DataListBean> list3 = OrderItemClickListener.this.adapter.orders;
                                                                        // paymentMainOrderId is read from the same row and
                                                                        // passed along as is.
                                                                        intent.putExtra("paymentMainOrderId", (list3 != null ? list3.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                                                                        Context context2 = OrderItemClickListener.this.adapter.context;
                                                                        // With no adapter context the intent is dropped and
                                                                        // the callback returns without opening anything.
                                                                        if (context2 != null) {
                                                                            context2.startActivity(intent);
                                                                            return;
                                                                        }
                                                                        return;
                                                                    }
                                                                    Intent intent2 = new Intent(OrderItemClickListener.this.adapter.context, FeeSettlementActivity.class);
                                                                    OrderListBean.DataBean.DataListBean feeOrder = null;
                                                                    intent2.putExtra("orderId", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) != null ? OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getOrderId() : null);
                                                                    intent2.putExtra("userId", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) != null ? OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getUserId() : null);
                                                                    if (OrderItemClickListener.this.adapter.orders != null) {
                                                                        feeOrder = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                                                                    }
                                                                    intent2.putExtra("orderState", feeOrder.getStatus());
                                                                    List<OrderListBean.DataBean.DataListBean> list4 = OrderItemClickListener.this.adapter.orders;
                                                                    intent2.putExtra("paymentMainOrderId", (list4 != null ? list4.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                                                                    Context context3 = OrderItemClickListener.this.adapter.context;
                                                                    if (context3 != null) {
                                                                        context3.startActivity(intent2);
                                                                        return;
                                                                    }
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when the status matched any of the eleven details codes; this
                        // screen receives orderId, userId, orderState and paymentMainOrderId, but
                        // no statusName.
                        Intent intent3 = new Intent(OrderItemClickListener.this.adapter.context, OrderDetailsActivity.class);
                        List<OrderListBean.DataBean.DataListBean> list5 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("orderId", list5 != null ? list5.get(OrderItemClickListener.this.position).getOrderId() : null);
                        List<OrderListBean.DataBean.DataListBean> list6 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("userId", list6 != null ? list6.get(OrderItemClickListener.this.position).getUserId() : null);
                        if (OrderItemClickListener.this.adapter.orders != null) {
                            order = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                        }
                        // orderState is the row's numeric status, so the details screen learns
                        // which matched code sent it there, for example 801.
                        intent3.putExtra("orderState", order.getStatus());
                        List<OrderListBean.DataBean.DataListBean> list7 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("paymentMainOrderId", (list7 != null ? list7.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                        Context context4 = OrderItemClickListener.this.adapter.context;
                        // If the adapter has no context the details screen is not started and the
                        // callback simply ends.
                        if (context4 != null) {
                            context4.startActivity(intent3);
                        }
                    }

                    // Navigation does not depend on the permission result.
                    @Override
                    public void onDenied() {
                        // Mirrors onGranted test for test, with the same status codes, extras and
                        // null-context handling, so any change to the routing has to be made in
                        // both methods to keep them in step.
                        OrderListBean.DataBean.DataListBean order = null;
                        // Same order of tests as in onGranted; for example, status 931 passes
                        // every level up to the 931 test, fails it, and opens order details.
                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 601) {
                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 602) {
                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 501) {
                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 603) {
                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 701) {
                                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 801) {
                                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 702) {
                                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 911) {
                                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 921) {
                                                            if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 931) {
                                                                // 999 also routes to order details on this path; any
                                                                // other status goes on to the 709 test.
                                                                if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 999) {
                                                                    if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 701) {
                                                                        // Only 709 opens the settlement confirmation screen
                                                                        // here; any other status that matched nothing above
                                                                        // returns without opening a screen.
                                                                        if (OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) == null || OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatus() != 709) {
                                                                            return;
                                                                        }
                                                                        // Built the same way as the settlement intent in
                                                                        // onGranted, including the statusName extra.
                                                                        Intent intent = new Intent(OrderItemClickListener.this.adapter.context, SettlementConfirmationActivity.class);
                                                                        OrderListBean.DataBean.DataListBean settlementOrder = null;
                                                                        List<OrderListBean.DataBean.DataListBean> list = OrderItemClickListener.this.adapter.orders;
                                                                        intent.putExtra("orderId", list != null ? list.get(OrderItemClickListener.this.position).getOrderId() : null);
                                                                        List<OrderListBean.DataBean.DataListBean> list2 = OrderItemClickListener.this.adapter.orders;
                                                                        intent.putExtra("userId", list2 != null ? list2.get(OrderItemClickListener.this.position).getUserId() : null);
                                                                        intent.putExtra("statusName", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getStatusName());
                                                                        if (OrderItemClickListener.this.adapter.orders != null) {
                                                                            settlementOrder = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                                                                        }
                                                                        // orderState is 709 here, since only that status
                                                                        // reaches this block.
                                                                        intent.putExtra("orderState", settlementOrder.getStatus());
                                                                        List<OrderListBean.DataBean.DataListBean> list3 = OrderItemClickListener.this.adapter.orders;
                                                                        intent.putExtra("paymentMainOrderId", (list3 != null ? list3.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                                                                        Context context2 = OrderItemClickListener.this.adapter.context;
                                                                        // startActivity runs only when the adapter has a
                                                                        // context.
                                                                        if (context2 != null) {
                                                                            context2.startActivity(intent);
                                                                            return;
                                                                        }
                                                                        return;
                                                                    }
                                                                    Intent intent2 = new Intent(OrderItemClickListener.this.adapter.context, FeeSettlementActivity.class);
                                                                    OrderListBean.DataBean.DataListBean feeOrder = null;
                                                                    intent2.putExtra("orderId", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) != null ? OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getOrderId() : null);
                                                                    intent2.putExtra("userId", OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position) != null ? OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position).getUserId() : null);
                                                                    if (OrderItemClickListener.this.adapter.orders != null) {
                                                                        feeOrder = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                                                                    }
                                                                    intent2.putExtra("orderState", feeOrder.getStatus());
                                                                    List<OrderListBean.DataBean.DataListBean> list4 = OrderItemClickListener.this.adapter.orders;
                                                                    intent2.putExtra("paymentMainOrderId", (list4 != null ? list4.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                                                                    Context context3 = OrderItemClickListener.this.adapter.context;
                                                                    if (context3 != null) {
                                                                        context3.startActivity(intent2);
                                                                        return;
                                                                    }
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Details screen for any of the eleven details codes, built exactly as in
                        // onGranted.
                        Intent intent3 = new Intent(OrderItemClickListener.this.adapter.context, OrderDetailsActivity.class);
                        List<OrderListBean.DataBean.DataListBean> list5 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("orderId", list5 != null ? list5.get(OrderItemClickListener.this.position).getOrderId() : null);
                        List<OrderListBean.DataBean.DataListBean> list6 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("userId", list6 != null ? list6.get(OrderItemClickListener.this.position).getUserId() : null);
                        if (OrderItemClickListener.this.adapter.orders != null) {
                            order = OrderItemClickListener.this.adapter.orders.get(OrderItemClickListener.this.position);
                        }
                        // order was taken from adapter.orders just above and supplies the numeric
                        // status sent as orderState.
                        intent3.putExtra("orderState", order.getStatus());
                        List<OrderListBean.DataBean.DataListBean> list7 = OrderItemClickListener.this.adapter.orders;
                        intent3.putExtra("paymentMainOrderId", (list7 != null ? list7.get(OrderItemClickListener.this.position) : null).getPaymentMainOrderId());
                        Context context4 = OrderItemClickListener.this.adapter.context;
                        if (context4 != null) {
                            context4.startActivity(intent3);
                        }
                    }

                    // Partial denials are not acted on; only onGranted and onDenied open screens.
                    @Override
                    public void onSomePermissionsDenied(List<String> list) {
                    }

                    // A permanent denial of some permissions also does nothing here, leaving
                    // routing to onGranted and onDenied.
                    @Override
                    public void onSomePermissionsDeniedPermanently(List<String> list) {
                    }
                };
                builder.cancelable = false;
                // Stores the new helper on the adapter, where the request block below reads it
                // back; a later click on any row replaces it.
                this.adapter.dialogHelper = new DialogHelper(builder);
            }
        }
        // Reads the helper back from the adapter; it is null when the context was not a
        // MainActivity, and then no permission request is made.
        DialogHelper dialogHelper = this.adapter.dialogHelper;
        if (dialogHelper != null) {
            // The request is driven through the handler's fragment and config; a missing handler
            // or fragment skips every remaining step without error.
            PermissionHandler handler = dialogHelper.handler;
            if (handler != null) {
                // Hand the scene and permissions to the fragment if it lacks them, then request.
                PermissionFragment fragment = handler.fragment;
                // The scene is filled in only when the fragment reports none, so a scene it
                // already holds is kept; with no config, null is handed over.
                if (fragment != null && !fragment.isSceneSet()) {
                    PermissionFragment sceneFragment = handler.fragment;
                    if (sceneFragment != null) {
                        PermissionHandler.Config config = handler.config;
                        sceneFragment.setScene(config != null ? config.scene : null);
                    }
                }
                PermissionFragment checkedFragment = handler.fragment;
                // Likewise the permission list is supplied only when the fragment has none, taken
                // from the handler's config, or null when there is no config.
                if (checkedFragment != null && !checkedFragment.hasPermissions()) {
                    PermissionFragment permissionsFragment = handler.fragment;
                    if (permissionsFragment != null) {
                        PermissionHandler.Config config = handler.config;
                        permissionsFragment.setPermissions(config != null ? config.getPermissions() : null);
                    }
                }
                PermissionFragment requestFragment = handler.fragment;
                if (requestFragment != null) {
                    // Runs last so the fragment already holds its scene and permission list before
                    // it requests; screens are opened only from the callback built above.
                    requestFragment.requestMissingPermissions();
                }
            }
        }
    }

    /**
     * Captures the adapter and the row index; nothing is read from the order list until a click
     * arrives.
     */
    public OrderItemClickListener(OrderAdapter orderAdapter, int i) {
        this.adapter = orderAdapter;
        this.position = i;
    }
}
