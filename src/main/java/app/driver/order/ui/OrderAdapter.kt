/*
 * Feeds a RecyclerView with the driver's current orders, one inflated item_current_order row per
 * entry in the orders list. onCreateViewHolder inflates a row and ViewHolder caches its child
 * views. onBindViewHolder then fills those views from the order at the given position and attaches
 * a click listener that receives this adapter and that position. The list is held by reference, so
 * callers that change it must notify the adapter themselves.
 */
package app.driver.order.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission2.DialogHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.bean.OrderListBean
import com.bralera.ynn.driver.utils.DateUtils

class OrderAdapter(@JvmField var context: Context?, orders: ArrayList<OrderListBean.DataBean.DataListBean>) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so both reflect whatever
     * this same object currently holds.
     */
    @JvmField var orders: ArrayList<OrderListBean.DataBean.DataListBean>
    @JvmField var dialogHelper: DialogHelper? = null

    init {
        this.orders = orders
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_current_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Requires a non-null context at bind time. The car image is cropped to a circle and
        // loaded with memory and disk caching both disabled, so every bind fetches it again.
        Glide.with(context!!).load(orders.get(position).carModelImage).apply(RequestOptions.bitmapTransform(CircleCrop())).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.carImage)
        holder.carModelName.text = orders.get(position).carModelName
        // The amount is divided by 100 before display, e.g. a totalAmount of 12345 shows as 123.45
        // and 12300 shows as 123.0.
        holder.priceText.setText((orders.get(position).totalAmount.toDouble() / 100).toString())
        holder.statusText.text = orders.get(position).statusName
        // Combines the formatted booking start time and the rental length in days into one line.
        holder.timeText.setText("时间: "+DateUtils.stampToTime(orders.get(position).bookingStartTime.toString())+" 出发(共"+orders.get(position).rentDays+"天)")
        holder.addressText.setText("地址: "+orders.get(position)?.bookingStartAddress)

        // A new listener is created on every bind, capturing the position as it was at bind time.
        holder.rowLayout.setOnClickListener(OrderItemClickListener(this, position))


    }

    /**
     * 列表item点击事件
     */
    internal inner class OrdersClickListener(private val posi: Int) : View.OnClickListener {

        override fun onClick(v: View) {

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These are looked up once per inflated row in init, so rebinding a recycled row reuses
         * the references instead of searching the view tree again.
         */
        var rowLayout: RelativeLayout
        var carImage: ImageView
        var carModelName: TextView
        var priceText: TextView
        var statusText: TextView
        var timeText: TextView
        var addressText: TextView

        init {
            rowLayout = itemView.findViewById<View>(R.id.rl_order_row) as RelativeLayout
            carImage = itemView.findViewById<View>(R.id.car_image) as ImageView
            carModelName = itemView.findViewById<View>(R.id.car_model_name) as TextView
            priceText = itemView.findViewById<View>(R.id.price) as TextView
            statusText = itemView.findViewById<View>(R.id.status) as TextView
            timeText = itemView.findViewById<View>(R.id.time) as TextView
            addressText = itemView.findViewById<View>(R.id.address) as TextView

        }
    }

}
