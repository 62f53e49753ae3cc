/*
 * Shows a flat RecyclerView list built from groups, each a header row followed by its child rows
 * while the group is expanded. Positions are never stored: getItemCount, getItemViewType, getItem
 * and toggleGroup each walk groups in order, counting one row for a collapsed group and one plus
 * its child count for an expanded one. The row count is cached in itemCount and reset to zero when
 * a header click flips a group, before RecyclerView is told which rows were inserted or removed.
 * Binding casts the adapter to OrderListAdapter, shows a date on headers and fills child rows with
 * fee amounts and route mileage from OrderRouterBean data, with view lookups cached per holder by
 * SparseViewHolder.
 */
package app.order.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.list.item.OrderListAdapter;
import app.order.list.item.OrderTabItem;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.bean.OrderRouterBean;
import com.bralera.ynn.driver.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * K is the header key type and V the child type; onBindViewHolder needs K to be OrderTabItem and V
 * to be OrderRouterBean.DataBean, and the adapter itself to be an OrderListAdapter.
 */
public abstract class ExpandableGroupAdapter<K, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int headerLayoutId;
    public int childLayoutId;
    public Context context;

    /**
     * The list passed to the constructor is used as is, so later changes to it by the caller reach
     * this adapter, though itemCount is not reset by them.
     */
    public List<ExpandableGroup<K, V>> groups;
    /**
     * Cached row count where zero means not yet counted; toggleGroup sets it back to zero so the
     * next getItemCount recounts with the new collapsed flags.
     */
    public int itemCount = 0;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public ItemListener listener;

    /**
     * A null list becomes an empty one, so the loops over groups never meet null.
     */
    public ExpandableGroupAdapter(Context context, int headerId, int childId, List<ExpandableGroup<K, V>> dataList) {
        this.context = context;
        this.headerLayoutId = headerId;
        this.childLayoutId = childId;
        if (dataList == null) {
            groups = new ArrayList<>();
        } else {
            groups = dataList;
        }
    }

    @Override
    public int getItemCount() {
        // With no groups, or only groups that add no rows, the count stays zero and is recomputed
        // on every call, which is cheap in that case.
        if (itemCount == 0) {
            for (ExpandableGroup<K, V> group : groups) {
                // Example: one collapsed group plus an expanded group with three children gives 1
                // + (1 + 3) = 5 rows.
                itemCount += (group.collapsed ? 1 : 1 + group.children.size());
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at -1 so the first header lands on position 0; the running value is always the
        // last position taken by the groups walked so far.
        int currentPositionPosition = -1;
        for (ExpandableGroup<K, V> group : groups) {
            if (group.collapsed) {
                currentPositionPosition++;
                if (currentPositionPosition == position) {
                    return TYPE_HEADER;
                }
            } else {
                currentPositionPosition = currentPositionPosition + 1;
                if (currentPositionPosition == position) {
                    return TYPE_HEADER;
                }
                currentPositionPosition = currentPositionPosition + group.children.size();
                // After adding the children the running value is the last child position of this
                // group, so any position between the header and it is a child row.
                if (position <= currentPositionPosition) {
                    return TYPE_CHILD;
                }
            }
        }
        // Positions past the last row fall through to a header type.
        return TYPE_HEADER;
    }

    /**
     * Returns the group key for a header row and the child object for a child row, or null for a
     * position past the end.
     */
    public Object getItem(int position) {
        int currentPositionPosition = -1;
        for (ExpandableGroup<K, V> group : groups) {
            if (group.collapsed) {
                currentPositionPosition = currentPositionPosition + 1;
                if (currentPositionPosition == position) {
                    return group.key;
                }
            } else {
                currentPositionPosition = currentPositionPosition + 1;
                if (currentPositionPosition == position) {
                    return group.key;
                }
                currentPositionPosition = currentPositionPosition + group.children.size();
                if (position <= currentPositionPosition) {
                    // Distance back from the group's last child; the index below turns it into a
                    // forward index. Example: header at 0 with three children at 1 to 3, position
                    // 2 gives a running value of 3, a distance of 1, and index 3 - 1 - 1 = 1.
                    int relativePosition = currentPositionPosition - position;
                    return group.children.get(group.children.size() - 1 - relativePosition);
                }
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CHILD gets the header layout; parent is passed with attach
        // set to false so the row gets its layout params without being added twice.
        if (viewType == TYPE_CHILD) {
            return new DetailViewHolder(LayoutInflater.from(context).inflate(childLayoutId, parent, false));
        } else {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(headerLayoutId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is set again on every bind because holders are recycled between rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder instanceof ExpandableGroupAdapter.HeaderViewHolder) {
                    // The position is read at click time rather than taken from the bound one,
                    // since expanding or collapsing groups above shifts rows without rebinding
                    // this holder.
                    toggleGroup(holder.getAdapterPosition());
                }

                if (listener != null) {
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                }
                return true;
            }
        });

        // Both holder classes extend SparseViewHolder, so this cast holds for every holder made by
        // onCreateViewHolder.
        SparseViewHolder viewHolder = (SparseViewHolder) holder;
        // Fails with a ClassCastException unless the concrete adapter is an OrderListAdapter,
        // whose filterKey, amountFormat and preciseFormat are read below.
        OrderListAdapter adapter = (OrderListAdapter) this;
        // A header shows its group key's label passed through DateUtils.stampToTimestartYMD.
        if (viewHolder instanceof ExpandableGroupAdapter.HeaderViewHolder) {
            ((TextView) viewHolder.findView(R.id.tv_time)).setText(DateUtils.stampToTimestartYMD(((OrderTabItem) adapter.getItem(position)).label));
        }
        if (viewHolder instanceof ExpandableGroupAdapter.DetailViewHolder) {
            TextView tv_often, tv_often_money, tv_kilometers, tv_kilometers_money, tv_at_night, tv_at_night_money, tv_accommodation, tv_accommodation_money;
            TextView tv_parking, tv_breakfast, tv_breakfast_money;
            TextView tv_crossing;
            TextView tv_lunch, tv_lunch_money;
            TextView tv_dinner, tv_dinner_money;
            TextView tv_high_speed_charge;
            TextView tv_bridge_toll;
            TextView tv_other;
            LinearLayout linear_breakfast_money;
            LinearLayout linear_lunch_money;
            LinearLayout linear_kilometers_money;
            LinearLayout linear_at_night_money;
            LinearLayout linear_time_long;
            LinearLayout linear_poi;
            LinearLayout linear_accommodation_money;
            LinearLayout linear_dinner_money;
            // findView caches each lookup in the holder, so rebinding a recycled row does not
            // search its view tree again.
            tv_often = viewHolder.findView(R.id.tv_often);
            tv_often_money = viewHolder.findView(R.id.tv_often_money);
            tv_kilometers_money = viewHolder.findView(R.id.tv_kilometers_money);
            tv_kilometers = viewHolder.findView(R.id.tv_kilometers);
            tv_at_night_money = viewHolder.findView(R.id.tv_at_night_money);
            tv_at_night = viewHolder.findView(R.id.tv_at_night);
            tv_accommodation_money = viewHolder.findView(R.id.tv_accommodation_money);
            tv_accommodation = viewHolder.findView(R.id.tv_accommodation);
            tv_parking = viewHolder.findView(R.id.tv_parking);
            tv_crossing = viewHolder.findView(R.id.tv_crossing);
            tv_bridge_toll = viewHolder.findView(R.id.tv_bridge_toll);
            tv_high_speed_charge = viewHolder.findView(R.id.tv_high_speed_charge);
            tv_other = viewHolder.findView(R.id.tv_other);
            tv_breakfast_money = viewHolder.findView(R.id.tv_breakfast_money);
            tv_breakfast = viewHolder.findView(R.id.tv_breakfast);
            tv_lunch_money = viewHolder.findView(R.id.tv_lunch_money);
            tv_lunch = viewHolder.findView(R.id.tv_lunch);
            tv_dinner_money = viewHolder.findView(R.id.tv_dinner_money);
            tv_dinner = viewHolder.findView(R.id.tv_dinner);

            linear_poi = viewHolder.findView(R.id.linear_poi);
            linear_time_long = viewHolder.findView(R.id.linear_time_long);
            linear_kilometers_money = viewHolder.findView(R.id.linear_kilometers_money);
            linear_at_night_money = viewHolder.findView(R.id.linear_at_night_money);
            linear_accommodation_money = viewHolder.findView(R.id.linear_accommodation_money);
            linear_breakfast_money = viewHolder.findView(R.id.linear_breakfast_money);
            linear_lunch_money = viewHolder.findView(R.id.linear_lunch_money);
            linear_dinner_money = viewHolder.findView(R.id.linear_dinner_money);

            // The seven detail rows are shown only for the three listed filterKey values and
            // hidden for every other one; both branches set visibility because a recycled holder
            // keeps what the last bind set, and linear_poi is left as it is.
            if (adapter.filterKey.equals("服务已结束")
                    || adapter.filterKey.equals("待（用户）结算")
                    || adapter.filterKey.equals("已完成")) {
                linear_breakfast_money.setVisibility(View.VISIBLE);
                linear_lunch_money.setVisibility(View.VISIBLE);
                linear_time_long.setVisibility(View.VISIBLE);
                linear_kilometers_money.setVisibility(View.VISIBLE);
                linear_at_night_money.setVisibility(View.VISIBLE);
                linear_accommodation_money.setVisibility(View.VISIBLE);
                linear_dinner_money.setVisibility(View.VISIBLE);

            } else {
                linear_breakfast_money.setVisibility(View.GONE);
                linear_lunch_money.setVisibility(View.GONE);
                linear_time_long.setVisibility(View.GONE);
                linear_kilometers_money.setVisibility(View.GONE);
                linear_at_night_money.setVisibility(View.GONE);
                linear_accommodation_money.setVisibility(View.GONE);
                linear_dinner_money.setVisibility(View.GONE);
            }

            // For a child row getItem returns the DataBean from the group's children; a null entry
            // leaves every field at the defaults set below.
            OrderRouterBean.DataBean dataBean = (OrderRouterBean.DataBean) adapter.getItem(position);
            List<OrderRouterBean.DataBean.RouterFeesBean> routerFeesBeanList = new ArrayList<>();


            // Every field is reset before the fees are read, because a fee missing from this item
            // would otherwise keep the text from the item this holder showed before.
            tv_often.setText("0.00");
            tv_often_money.setText("");
            tv_kilometers.setText("0.00");
            tv_kilometers_money.setText("");
            tv_at_night.setText("0.00");
            tv_at_night_money.setText("");
            tv_accommodation.setText("0.00");
            tv_accommodation_money.setText("");
            tv_parking.setText("0.00");
            tv_crossing.setText("0.00");
            tv_bridge_toll.setText("0.00");
            tv_high_speed_charge.setText("0.00");
            tv_other.setText("0.00");
            tv_breakfast.setText("0.00");
            tv_breakfast_money.setText("");
            tv_lunch.setText("0.00");
            tv_lunch_money.setText("");
            tv_dinner.setText("0.00");
            tv_dinner_money.setText("");

            if (dataBean != null && dataBean.getRouterFees() != null && !dataBean.getRouterFees().isEmpty()) {
                routerFeesBeanList.addAll(dataBean.getRouterFees());
                // Each fee's code picks the pair of fields it fills; codes not listed are ignored,
                // and when two fees share a code the later one overwrites the earlier.
                for (int i = 0; i < routerFeesBeanList.size(); i++) {
                    if (routerFeesBeanList.get(i).getCode() == 2) {
                        // Amount and unit price are divided by 100 before formatting, so an amount
                        // of 1250 becomes 12.5 before amountFormat renders it.
                        tv_often.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        // The unit field shows the unit price, also divided by 100, followed by a
                        // per-unit suffix and the fee's getUnitDesc.
                        tv_often_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 3) {
                        tv_kilometers.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_kilometers_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 9) {
                        tv_at_night.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_at_night_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 10) {
                        tv_accommodation.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_accommodation_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 13) {
                        // Codes 13, 17, 12, 11 and 16 fill only a total field; their rows have no
                        // unit price text.
                        tv_parking.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                    } else if (routerFeesBeanList.get(i).getCode() == 17) {
                        tv_crossing.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                    } else if (routerFeesBeanList.get(i).getCode() == 12) {
                        tv_bridge_toll.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                    } else if (routerFeesBeanList.get(i).getCode() == 11) {
                        tv_high_speed_charge.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                    } else if (routerFeesBeanList.get(i).getCode() == 16) {
                        tv_other.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                    } else if (routerFeesBeanList.get(i).getCode() == 6) {
                        tv_breakfast.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_breakfast_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 7) {
                        tv_lunch.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_lunch_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    } else if (routerFeesBeanList.get(i).getCode() == 8) {
                        tv_dinner.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getAmount()) / 100.0) + "");
                        tv_dinner_money.setText(adapter.amountFormat.format(Double.valueOf(routerFeesBeanList.get(i).getUnitPrice()) / 100.0) + "元/" + routerFeesBeanList.get(i).getUnitDesc());
                    }
                }

            }
            List<OrderRouterBean.DataBean.RouterListBean> routerlist = new ArrayList<>();
            // Rows added on an earlier bind of this holder are cleared before the route list is
            // added again, also for an item without one.
            linear_poi.removeAllViews();
            if (dataBean != null && dataBean.getRouterList() != null) {
                routerlist.addAll(dataBean.getRouterList());

                for (int i = 0; i < routerlist.size(); i++) {
                    // Each route gets its own inflated row, added to linear_poi in list order.
                    View infoView = View.inflate(context, R.layout.item_itinerary_mileage, null);
                    TextView tv_start_time = infoView.findViewById(R.id.tv_start_time);
                    TextView tv_itinerary_kilometers = infoView.findViewById(R.id.tv_itinerary_kilometers);

                    // Start and end dates are turned into strings for DateUtils.stampToTimestart;
                    // an end date of 0 shows nothing after the dash.
                    tv_start_time.setText(DateUtils.stampToTimestart(routerlist.get(i).getStartDate() + "") + "-" + (routerlist.get(i).getEndDate() == 0L ? "" :
                            DateUtils.stampToTimestart(routerlist.get(i).getEndDate() + "")));
                    // Mileage is divided by 1000 before preciseFormat, so 15300 becomes 15.3.
                    tv_itinerary_kilometers.setText(adapter.preciseFormat.format(Double.valueOf(routerlist.get(i).getTotalMileage()) / 1000.0) + "");

                    linear_poi.addView(infoView);


                }
            }

        }
    }

    public interface ItemListener {
    }

    /**
     * Finds the group whose rows include the clicked header position, flips its flag and tells
     * RecyclerView the child rows right after the header were removed or inserted.
     */
    private void toggleGroup(int position) {
        ExpandableGroup<K, V> group = null;
        // Same running count as getItemViewType: after each group it holds that group's last
        // position, so the first group whose last position reaches the clicked one is the group
        // clicked.
        int itemCount = -1;
        for (ExpandableGroup<K, V> group1 : groups) {
            itemCount += group1.collapsed ? 1 : 1 + group1.children.size();
            if (position <= itemCount) {
                group = group1;
                break;
            }
        }

        group.collapsed = !group.collapsed;
        // Must happen before the notify calls below so that getItemCount, when RecyclerView asks,
        // reflects the changed group.
        this.itemCount = 0;
        // the flag hides the children, so setting it removes their rows
        if (group.collapsed) {
            // The range starts one past the header and spans all children; with no children it has
            // zero length.
            notifyItemRangeRemoved(position + 1, group.children.size());
        } else {
            notifyItemRangeInserted(position + 1, group.children.size());
        }
    }

    public static class ExpandableGroup<K, V> {
        public K key;
        /**
         * Never null; a null argument to the constructor is replaced by an empty list.
         */
        public List<V> children;
        // when set, only the group's header row is shown
        public boolean collapsed = true;

        public ExpandableGroup(K key, List<V> children) {
            this.key = key;
            if (children == null) {
                this.children = new ArrayList<>();
            } else {
                this.children = children;
            }
        }
    }

    public static class DetailViewHolder extends ExpandableGroupAdapter.SparseViewHolder {

        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ExpandableGroupAdapter.SparseViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class SparseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches views by resource id for this holder's row; a missing id stores null, which reads
         * back as absent, so it is looked up again on the next call.
         */
        public SparseArray<View> views = new SparseArray<>();
        public View rootView;

        public SparseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * The cast to T is unchecked, so asking for an id with the wrong view type fails only
         * where the result is used.
         */
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                views.put(viewId, view);
            }

            return (T) view;
        }
    }
}
