/*
 * Expandable group adapter with OrderTabItem headers and OrderRouterBean.DataBean children;
 * layouts and groups go straight to ExpandableGroupAdapter.
 */
package app.order.list.item;

import android.content.Context;

import app.order.adapter.ExpandableGroupAdapter;

import com.bralera.ynn.driver.bean.OrderRouterBean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends ExpandableGroupAdapter<OrderTabItem, OrderRouterBean.DataBean> {

  /**
   * Two and three fraction digits with at least one integer digit, e.g. 3.5 gives 3.50 and 3.500.
   */
  public DecimalFormat amountFormat = new DecimalFormat("######0.00");
  public DecimalFormat preciseFormat = new DecimalFormat("######0.000");

  public String filterKey;

  public OrderListAdapter(Context context, final int headerLayoutId, final int childLayoutId, List<ExpandableGroupAdapter.ExpandableGroup<OrderTabItem, OrderRouterBean.DataBean>> groups, String filterKey) {
    super(context, headerLayoutId, childLayoutId, groups);
    this.filterKey = filterKey;
  }
}
