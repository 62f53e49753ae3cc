/*
 * Reacts to a load callback for the settlement confirmation screen, reaching that screen through
 * host.activity. onStart, onFinish and onProgress run identical steps, reading the order's user
 * id, order id, payment main order id and state from the activity into the bundle for
 * OrderDetailsActivity, then finishing the activity. So the first callback to fire already ends
 * the confirmation screen.
 */
package app.order.list.settlement;

import android.app.Dialog;
import android.os.Bundle;

import app.net.callback.LoadCallback;

import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.module.order.details.OrderDetailsActivity;
import com.bralera.ynn.driver.module.order.fee.SettlementConfirmationActivity.ConfirmAction;
import com.bralera.ynn.driver.utils.EventBusUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every outcome closes the dialog, posts an update and opens the order details.
 */
public final class SettlementListener implements LoadCallback {
  public final ConfirmAction host;

  public SettlementListener(ConfirmAction host) {
    this.host = host;
  }

  @Override
  public void onStart() {
    // The dialog may be absent, so it is dismissed only when getDialog returns one.
    Dialog dialog = this.host.activity.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }

    EventBusUtil.getUpdate();
    Bundle bundle = new Bundle();
    bundle.putString("userId", this.host.activity.getOrderUserId());
    bundle.putString("orderId", this.host.activity.getOrderId());
    bundle.putString("paymentMainOrderId", this.host.activity.getPaymentMainOrderId());
    // The state is boxed; a null state throws before anything launches, though the dialog is
    // already dismissed and the update posted.
    Integer orderState = this.host.activity.getOrderState();
    if (orderState == null) {
      Intrinsics.throwNpe();
    }

    bundle.putInt("orderState", orderState);
    BaseActivity activity = this.host.activity;
    // Request code 0 is passed; finishing right after means Back from the details screen does not
    // return here.
    activity.launchActivity(activity, OrderDetailsActivity.class, bundle, 0);
    this.host.activity.finish();
  }

  @Override
  public void onFinish() {
    Dialog dialog = this.host.activity.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }

    EventBusUtil.getUpdate();
    Bundle bundle = new Bundle();
    bundle.putString("userId", this.host.activity.getOrderUserId());
    bundle.putString("orderId", this.host.activity.getOrderId());
    bundle.putString("paymentMainOrderId", this.host.activity.getPaymentMainOrderId());
    Integer orderState = this.host.activity.getOrderState();
    if (orderState == null) {
      Intrinsics.throwNpe();
    }

    bundle.putInt("orderState", orderState);
    BaseActivity activity = this.host.activity;
    activity.launchActivity(activity, OrderDetailsActivity.class, bundle, 0);
    this.host.activity.finish();
  }

  @Override
  public void onProgress(int progress) {
    // The progress value is not read; the first progress report ends the screen like the other
    // callbacks.
    Dialog dialog = this.host.activity.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }

    EventBusUtil.getUpdate();
    Bundle bundle = new Bundle();
    bundle.putString("userId", this.host.activity.getOrderUserId());
    bundle.putString("orderId", this.host.activity.getOrderId());
    bundle.putString("paymentMainOrderId", this.host.activity.getPaymentMainOrderId());
    Integer orderState = this.host.activity.getOrderState();
    if (orderState == null) {
      Intrinsics.throwNpe();
    }

    bundle.putInt("orderState", orderState);
    BaseActivity activity = this.host.activity;
    activity.launchActivity(activity, OrderDetailsActivity.class, bundle, 0);
    this.host.activity.finish();
  }
}
