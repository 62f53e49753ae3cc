/*
 * Shows one tab of the driver's orders in a pull-to-refresh list that is filled from a paged,
 * encrypted server query. Factory.newInstance stores the tab name in the arguments. initData maps
 * that name to statusType, attaches an adapter over the orders list and installs refresh and
 * load-more listeners that set page and call loadOrders. onResume also resets to page 1 and
 * reloads. loadOrders replaces or extends orders, switches between the list and a placeholder, and
 * on the in-progress tab updates a stored switch from the first order. Views are found through
 * viewCache, which onDestroyView empties.
 */
package app.driver.order.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.ui.base.MessageEvent;
import app.network.BaseObserver;
import app.network.RxResultHelper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bralera.ynn.driver.R;
import com.rxjava.rxlife.RxLife;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.OrderListBean;
import com.bralera.ynn.driver.bean.Req.ReqOrderList;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.EventBusStringTagEntry;
import com.bralera.ynn.driver.utils.EventBusUtil;
import com.bralera.ynn.driver.utils.JudgmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class OrderListFragment extends BaseFragment {
    /**
     * Maps view ids to views found under the fragment's root view. findCachedViewById creates it
     * on first use, and it is cleared when the view is destroyed.
     */
    public HashMap viewCache;
    
    public OrderAdapter adapter;
    
    /**
     * This same instance is passed to OrderAdapter in initData. loadOrders clears it and appends
     * to it in place, then notifies the adapter.
     */
    public ArrayList<OrderListBean.DataBean.DataListBean> orders = new ArrayList<>();
    
    public int statusType = 2; // 1执行中，2待执行，3已完成，4已取消
    
    /**
     * One-based page number sent with each request. Refresh and onResume reset it to 1, and
     * load-more raises it before requesting.
     */
    public int page = 1;
    
    /**
     * Tab name taken from the "name" argument. Only the four names tested in initData change
     * statusType; any other value leaves the default of 2.
     */
    public String status;
    
    public static final OrderListFragment.Factory factory = new OrderListFragment.Factory(null);
    
    public final OrderAdapter getAdapter() {
        return this.adapter;
    }
    
    public final ArrayList<OrderListBean.DataBean.DataListBean> getOrders() {
        return this.orders;
    }
    
    public final int getStatusType() {
        return this.statusType;
    }
    
    public final int getPage() {
        return this.page;
    }
    
    public final void setPage(int page) {
        this.page = page;
    }
    
    @Override
    public void onEventMode(MessageEvent entry) {
        // Each received event is cast, so an event of another MessageEvent type throws
        // ClassCastException here.
        EventBusStringTagEntry msg = (EventBusStringTagEntry) entry;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created in onResume, which runs on the main thread, so the posted reload
        // runs on that thread after onResume has returned.
        final Handler mHandler =  new Handler();
        mHandler .post(new Runnable(){

            @Override
            public final void run() {
                // Setting page back to 1 makes loadOrders clear the list before adding the reply,
                // so coming back to the tab shows a fresh first page instead of appending to old
                // rows.
                OrderListFragment.this.setPage(1);
                OrderListFragment.this.loadOrders();
            }
        });

    }

    /**
     * Requests page `page` of size 20 for `statusType`. The load-more listener raises `page`
     * before calling this, so a failed or empty later page steps it back and the next load-more
     * retries the same number. A reply that arrives after the view is destroyed is dropped.
     */
    public final void loadOrders() {
        // The request asks for 20 items per page and sends an empty string in the fifth field. The
        // call runs on the io scheduler, and the result is decrypted and observed on the main
        // thread.
        this.getApiService().getOrderList(
                new ReqOrderList(DBUtil.getId(),
                this.statusType,
                this.page,
                20,
                "",
                  DBUtil.getSign(),
                  DBUtil.getToken(),
                this.buildBaseRequest()
        )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxResultHelper.handleDecryResult()).to(RxLife.to(getViewLifecycleOwner())).subscribe(new BaseObserver() {
            @Override
            public void showError(String errorMsg) {
                // A null message throws NullPointerException before any UI is touched.
                if (errorMsg == null) {
                    throw new NullPointerException();
                }
                OrderListFragment.this.showToast(errorMsg);
                // The failure is reported for both a refresh and a load-more on the same layout,
                // because either gesture may be the one in progress; passing false marks it as
                // failed.
                final SmartRefreshLayout smallLabel_order = (SmartRefreshLayout) OrderListFragment.this.findCachedViewById(R.id.smallLabel_order);
                if (smallLabel_order != null) {
                    smallLabel_order.finishRefresh(false);
                }

                final SmartRefreshLayout label_order = (SmartRefreshLayout) OrderListFragment.this.findCachedViewById(R.id.smallLabel_order);
                if (label_order != null) {
                    label_order.finishLoadMore(false);
                }
                if (OrderListFragment.this.getPage() != 1) {
                    OrderListFragment fragment = OrderListFragment.this;
                    int currentPage = OrderListFragment.this.getPage();
                    fragment.setPage(currentPage - 1);
                }

            }

            @Override
            public void onSuccess(Object t) {
                final DecryptBean bean = (DecryptBean) t;
                final OrderListBean beanTwo;
                try {
                    // Any exception thrown while decrypting with the stored random key or while
                    // parsing is routed through showError. So the layout is closed and page is
                    // stepped back, as for any other failure.
                    beanTwo = (OrderListBean) JsonUtils.getInstance().toBean(AESUtils.decrypt(bean != null ? bean.getData() : null, DBUtil.getRandom()), OrderListBean.class);
                } catch (Exception e) {
                    showError("网络异常，试试看刷新页面");
                    return;
                }
                int ret = beanTwo.getCode();
                // Only code 0 counts as success; any other code shows the server's desc as a
                // toast.
                if (ret == 0) {
                    final RecyclerView recycler;
                    if (OrderListFragment.this.getPage() == 1) {
                        // Page 1 replaces the list, and later pages append to it. Example: after
                        // pages 1 and 2 of 20 rows each, the list holds 40, and a refresh brings
                        // it back to the first 20.
                        OrderListFragment.this.getOrders().clear();
                    }

                    OrderListBean.DataBean data = beanTwo.getData();
                    // An empty first page hides the list and shows the placeholder. An empty later
                    // page leaves the list visible and steps page back. Example: page 3 returns
                    // nothing, so page becomes 2, and the next load-more asks for 3 again.
                    if (data.getDataList().size() == 0) {
                        if (OrderListFragment.this.getPage() == 1) {
                            recycler = (RecyclerView) OrderListFragment.this.findCachedViewById(R.id.recycler);
                            recycler.setVisibility(View.GONE);
                            final RelativeLayout relativePlaceholder = (RelativeLayout) OrderListFragment.this.findCachedViewById(R.id.relative_placeholder);
                            relativePlaceholder.setVisibility(View.VISIBLE);
                        } else {
                            OrderListFragment fragment = OrderListFragment.this;
                            int currentPage = OrderListFragment.this.getPage();
                            fragment.setPage(currentPage - 1);
                        }
                    } else {
                        recycler = (RecyclerView) OrderListFragment.this.findCachedViewById(R.id.recycler);
                        recycler.setVisibility(View.VISIBLE);
                        final RelativeLayout placeholder = (RelativeLayout) OrderListFragment.this.findCachedViewById(R.id.relative_placeholder);
                        placeholder.setVisibility(View.GONE);
                    }

                    final ArrayList<OrderListBean.DataBean.DataListBean> list = OrderListFragment.this.getOrders();
                    data = beanTwo.getData();
                    list.addAll(data.getDataList());

                    // 执行中的首个订单为701状态时打开开关，并按需拉取用户id
                    if (OrderListFragment.this.getStatusType() == 1) {
                        if (!OrderListFragment.this.getOrders().isEmpty()) {
                            if (OrderListFragment.this.getOrders().get(0).getStatus() == 701) {
                                DBUtil.setSwitch(true);
                                // Only a first order with status 701 whose id passes isPullId
                                // stores its userId and calls getPullId; other 701 orders only set
                                // the switch and log.
                                if (JudgmentUtils.isPullId(OrderListFragment.this.getOrders().get(0).getOrderId())) {
                                    DBUtil.setUserid(OrderListFragment.this.getOrders().get(0).getUserId());
                                    EventBusUtil.getPullId();
                                    System.out.println("\u62c9\u53d6id");
                                } else {
                                    System.out.println("\u4e0d\u62c9\u53d6id");
                                }
                            } else {
                                DBUtil.setSwitch(false);
                            }
                        } else {
                            // The switch also goes off when the in-progress list is empty, just as
                            // it does for any first status other than 701.
                            DBUtil.setSwitch(false);
                        }
                    }

                    // This runs on every successful reply, including an empty first page, so the
                    // adapter sees a cleared list too.
                    final RecyclerView.Adapter orderAdapter = OrderListFragment.this.getAdapter();
                    if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    OrderListFragment fragment = OrderListFragment.this;
                    String desc = beanTwo.getDesc();
                    fragment.showToast(desc);
                    // As in showError: a failed later page steps `page` back.
                    if (fragment.getPage() != 1) {
                        fragment.setPage(fragment.getPage() - 1);
                    }
                }
                // This is reached after both success and a non-zero code. Decrypt failures have
                // already returned through showError.
                final SmartRefreshLayout smallLabel_order = (SmartRefreshLayout) OrderListFragment.this.findCachedViewById(R.id.smallLabel_order);
                if (smallLabel_order != null) {
                    smallLabel_order.finishRefresh();
                }

                final SmartRefreshLayout label_order = (SmartRefreshLayout) OrderListFragment.this.findCachedViewById(R.id.smallLabel_order);
                if (label_order != null) {
                    label_order.finishLoadMore();
                }
            }
        });
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // Each initData starts from page 1 with an empty list, so a rebuilt view shows no stale
        // rows before the first reply.
        this.page = 1;
        this.orders.clear();
        // The tab name is read from the arguments whenever the field is unset, as on a fresh start
        // or on a restore into a new instance.
        if (this.status == null) {
            Bundle arguments = this.getArguments();
            this.status = arguments != null ? arguments.getString("name") : null;
        }

        if (Objects.equals(this.status, "执行中")) {
            this.statusType = 1;
        } else if (Objects.equals(this.status, "待执行")) {
            this.statusType = 2;
        } else if (Objects.equals(this.status, "已完成")) {
            this.statusType = 3;
        } else if (Objects.equals(this.status, "已取消")) {
            this.statusType = 4;
        }

        FragmentActivity activity = this.getActivity();
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
        final RecyclerView recycler = (RecyclerView) this.findCachedViewById(R.id.recycler);
        recycler.setLayoutManager(linearLayoutManager);
        activity = this.getActivity();
        ArrayList<OrderListBean.DataBean.DataListBean> orderList = this.orders;
        // A new adapter is built on each initData, over the same orders list.
        this.adapter = new OrderAdapter(activity, orderList);
        final RecyclerView recycle = (RecyclerView) this.findCachedViewById(R.id.recycler);
        recycle.setAdapter(this.adapter);

        final SmartRefreshLayout smallLabel_order = (SmartRefreshLayout) findCachedViewById(R.id.smallLabel_order);
        // Pull-to-refresh restarts at page 1, and the list is cleared when the reply arrives.
        smallLabel_order.setOnRefreshListener(new OnRefreshListener() {
            public final void onRefresh(RefreshLayout it) {
                OrderListFragment.this.setPage(1);
                OrderListFragment.this.loadOrders();
            }
        });

        final SmartRefreshLayout label_order = (SmartRefreshLayout) findCachedViewById(R.id.smallLabel_order);
        // Example: with page 1 shown, load-more sets page to 2 and requests it; if that request
        // fails, page returns to 1.
        label_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            public final void onLoadMore(RefreshLayout it) {
                OrderListFragment fragment = OrderListFragment.this;
                int currentPage = OrderListFragment.this.getPage();
                fragment.setPage(currentPage + 1);
                OrderListFragment.this.loadOrders();
            }
        });
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }
    
    /**
     * Returns null without caching anything when the fragment has no view yet. A null returned by
     * findViewById is stored, but it is looked up again on the next call, because a null entry is
     * treated like a missing one.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    
    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops it from handing out views of the destroyed hierarchy after
        // the view is recreated.
        this.clearFindViewByIdCache();
    }

   public static final class Factory {

      public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      }

      /**
       * The name stored under "name" is the value initData reads to choose statusType.
       */
      public final OrderListFragment newInstance(String statusName) {
         Bundle bundle = new Bundle();
         bundle.putString("name", statusName);
         OrderListFragment fragment = new OrderListFragment();
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
