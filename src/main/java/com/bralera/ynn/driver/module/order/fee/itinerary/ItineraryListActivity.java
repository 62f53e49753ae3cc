/*
 * Shows a trip list for one order. It reads the order ids and status name from the launching
 * intent and fills the header. It then requests the order route on an IO thread and handles the
 * reply on the main thread. On success the reply is decrypted with the stored random key, parsed
 * by Gson into OrderRouterBean, and appended to dataList. buildDateGroups then sorts those entries
 * by date and turns each non-empty one into a one-child expandable group for OrderListAdapter. All
 * view lookups go through getView, which caches findViewById results in viewCache.
 */
package com.bralera.ynn.driver.module.order.fee.itinerary;


import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.list.item.OrderListAdapter;
import app.order.list.item.OrderTabItem;
import app.order.adapter.ExpandableGroupAdapter.ExpandableGroup;
import app.network.BaseObserver;

import app.network.RxResultHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.DecryptBean;
import com.bralera.ynn.driver.bean.OrderRouterBean;
import com.bralera.ynn.driver.bean.Req.ReqOrderRouter;
import com.bralera.ynn.driver.utils.AESUtils;
import com.bralera.ynn.driver.utils.DBUtil;
import com.bralera.ynn.driver.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 行程列表
 */
public final class ItineraryListActivity extends BaseActivity {
    /**
     * Created lazily on the first getView call. Keys are layout ids boxed as Integer and values
     * are the views found for them.
     */
    public HashMap viewCache;
    public final String getStatusName() {
        return this.statusName;
    }

    public final ArrayList<OrderRouterBean.DataBean> getDataList() {
        return this.dataList;
    }

    public String orderId;
    public String userId;
    public String statusName;

    public String paymentMainOrderId;

    public OrderListAdapter adapter;

    public final OrderListAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Filled only by a successful route reply. buildDateGroups sorts it in place, so its order
     * changes once groups are built.
     */
    public ArrayList<OrderRouterBean.DataBean> dataList = new ArrayList<OrderRouterBean.DataBean>();

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.c_1);
        TextView titleView = (TextView) this.getView(R.id.tv_title);
        titleView.setText("行程列表");
        ((TextView) this.getView(R.id.tv_title)).setTextColor(this.getResources().getColor(R.color.c_11));
        this.getView(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ItineraryListActivity.this.finish();
            }
        });
        // Extras are read without defaults, so a missing extra leaves its field null and the
        // matching header TextView shows nothing.
        this.orderId = this.getIntent().getStringExtra("orderId");
        this.userId = this.getIntent().getStringExtra("userId");
        this.statusName = this.getIntent().getStringExtra("statusName");
        this.paymentMainOrderId = this.getIntent().getStringExtra("paymentMainOrderId");
        TextView statusNameView = (TextView) this.getView(R.id.tv_status_name);
        statusNameView.setText(this.statusName);
        TextView orderIdView = (TextView) this.getView(R.id.tv_orderId);
        orderIdView.setText(this.paymentMainOrderId);
        // The dialog shown here is dismissed in both showError and onSuccess, so every reply path
        // closes it.
        this.showLoadingDialog();
        // The third request argument is an empty string, and sign and token come from DBUtil.
        // handleDecryResult is composed before subscribe, so the observer receives its output.
        this.getApiService().getOrderRouter(new ReqOrderRouter(this.userId, this.orderId, "", DBUtil.getSign(), DBUtil.getToken(), this.createBaseRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleDecryResult())
                .subscribe(new BaseObserver() {
            @Override
            public void showError(String msg) {
                ItineraryListActivity.showMessage(ItineraryListActivity.this, msg);
                ItineraryListActivity.hideLoading(ItineraryListActivity.this);
            }

            @Override
            public void onSuccess(Object obj) {
                try {
                    // The cast relies on handleDecryResult emitting a DecryptBean. The null check
                    // below only covers a null emission.
                    DecryptBean orderInfoBean = (DecryptBean) obj;

                    ItineraryListActivity.hideLoading(ItineraryListActivity.this);
                    String data = orderInfoBean != null ? orderInfoBean.getData() : null;
                    // The decryption key string is DBUtil.getRandom(), whose bytes
                    // AESUtils.decrypt uses directly as the AES key.
                    String decrypted = AESUtils.decrypt(data, DBUtil.getRandom());

                    System.out.println(decrypted);
                    Gson gson = new Gson();
                    OrderRouterBean orderRouterBean = gson.fromJson(decrypted, OrderRouterBean.class);

                    // Code 0 means success. Any other code shows the server's desc as a toast and
                    // builds no list.
                    if (orderRouterBean.getCode() == 0) {
                        // Entries are appended to whatever dataList already holds, not put in its
                        // place.
                        ItineraryListActivity.this.getDataList().addAll(orderRouterBean.getData());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ItineraryListActivity.this);
                        RecyclerView recyclerView = (RecyclerView) ItineraryListActivity.this.getView(R.id.recycler_itinerary);
                        recyclerView.setLayoutManager(layoutManager);
                        // Groups must be built after addAll, because buildDateGroups reads and
                        // sorts dataList.
                        List groups = ItineraryListActivity.this.buildDateGroups();
                        ItineraryListActivity activity = ItineraryListActivity.this;
                        activity.setAdapter(new OrderListAdapter(activity, R.layout.item_parent_order_list, R.layout.item_child_order_list, groups, ItineraryListActivity.this.getStatusName()));
                        RecyclerView adapterRecyclerView = (RecyclerView) ItineraryListActivity.this.getView(R.id.recycler_itinerary);
                        adapterRecyclerView.setAdapter(ItineraryListActivity.this.getAdapter());
                    } else {
                        ItineraryListActivity.showMessage(ItineraryListActivity.this, orderRouterBean.getDesc());
                    }
                } catch (Throwable throwable) {
                    // Any exception from decryption or parsing, including the checked one
                    // AESUtils.decrypt declares, is rethrown unchanged instead of wrapped.
                    throw sneakyThrow(throwable);
                }
            }

            // 不包装地抛出受检异常
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the original throwable is thrown as it
                // is. The RuntimeException return type only lets the caller write throw.
                throw (T) thrown;
            }
        });
    }

    // 缓存 findViewById 的结果
    public View getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The int id is autoboxed, so lookups match the Integer keys that put stores.
        View view = (View)this.viewCache.get(id);
        // A null from findViewById is stored, but it reads back as null, so an absent id is
        // searched again on every call.
        if (view == null) {
            view = this.findViewById(id);

            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_itinerary_list;
    }


    // 按日期排序，每个有行程的日期作为一组
    public final List<ExpandableGroup<OrderTabItem, OrderRouterBean.DataBean>> buildDateGroups() {
        ArrayList<ExpandableGroup<OrderTabItem, OrderRouterBean.DataBean>> dirs = new ArrayList<ExpandableGroup<OrderTabItem, OrderRouterBean.DataBean>>();
        // Sorts dataList in place, oldest date first, through DateComparator.
        Collections.sort(dataList, new ItineraryListActivity.DateComparator());
        Iterable dataItems = this.dataList;

        for (Object item : dataItems) {
            OrderRouterBean.DataBean it = (OrderRouterBean.DataBean) item;
            // Entries with an empty routerList get no group. getRouterList is expected to be
            // non-null here.
            if (!it.getRouterList().isEmpty()) {
                // The header label is the date long printed in decimal, for example 20 becomes
                // "20". The second argument is empty.
                OrderTabItem parent = new OrderTabItem(String.valueOf(it.getDate()), "");
                ArrayList list = new ArrayList();
                list.add(it);

                // Each group holds exactly one child, the same DataBean that supplied its header.
                dirs.add(new ExpandableGroup(parent, list));
            }
        }

        String out1 = "dirs:"+dirs.size();
        System.out.println(out1);

        return dirs;
    }

    /**
     * Raw Comparator that orders DataBean objects by getDate in ascending order.
     */
    public static final class DateComparator implements Comparator {

        @Override
        public int compare(Object preinfo , Object lastinfo){
                OrderRouterBean.DataBean lastinfo2;
               OrderRouterBean.DataBean  preinfo2  =(OrderRouterBean.DataBean) preinfo;
                long prekey = preinfo2.getDate();
                lastinfo2 =(OrderRouterBean.DataBean) lastinfo;
                long lastkey=lastinfo2.getDate();
                // Comparing directly, rather than subtracting two longs and narrowing to int,
                // keeps the sign right for any values. For example, 5 vs 9 gives -1, 9 vs 9 gives
                // 0, and 9 vs 5 gives 1.
                if (prekey < lastkey) {
                    return -1;
                } else {
                    return prekey == lastkey? 0 : 1;
                }

        }
    }


    /**
     * Static wrappers so the anonymous observer can reach BaseActivity's dialog and toast methods
     * through an explicit activity reference.
     */
    public static final void hideLoading(ItineraryListActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static final void showMessage(ItineraryListActivity activity, String msg) {
        activity.showToast(msg);
    }
}
