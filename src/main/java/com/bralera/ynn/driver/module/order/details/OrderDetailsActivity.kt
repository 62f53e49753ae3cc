/*
 * Shows one charter order to the driver and lets them move it forward. initData reads the order
 * ids and state from the intent, wires every button to onClick, and calls loadOrderDetails, which
 * fetches the order, decrypts and parses it, and redraws every field. onResume starts a
 * five-second timer whose pollOrderInfo repeats the same fetch without a loading dialog and also
 * raises an overtime ring. orderState, refreshed by each successful load or poll, decides which
 * blocks updateStateViews shows and what tv_go does. Action buttons confirm through one shared
 * dialog slot and then either call the API and reload, or open the fee screen. Event-bus messages
 * can close the screen or announce that this order was cancelled.
 */
package com.bralera.ynn.driver.module.order.details

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.net.callback.LoadCallback
import app.ui.base.MessageEvent
import app.network.BaseObserver
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.rxjava.rxlife.RxLife
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.bean.BaseResponse
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.DialogContact
import com.bralera.ynn.driver.bean.OrderDetailsBean
import com.bralera.ynn.driver.bean.Req.ReqArrived
import com.bralera.ynn.driver.bean.Req.ReqOrderInfo
import com.bralera.ynn.driver.bean.Req.ReqStartOff
import com.bralera.ynn.driver.bean.Req.ReqStartService
import com.bralera.ynn.driver.module.order.fee.ChargeDetailsActivity
import com.bralera.ynn.driver.module.order.fee.FeeSettlementActivity
import com.bralera.ynn.driver.module.order.fee.itinerary.ItineraryListActivity
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.CharterOrderStateEnum
import com.bralera.ynn.driver.utils.DBUtil
import com.bralera.ynn.driver.utils.DateUtils
import com.bralera.ynn.driver.utils.DeviceInfoModel
import com.bralera.ynn.driver.utils.DialogUtil
import com.bralera.ynn.driver.utils.DisplayUtil
import com.bralera.ynn.driver.utils.EventBusStringTagEntry
import com.bralera.ynn.driver.utils.EventBusUtil
import com.bralera.ynn.driver.utils.ImageLoader
import com.bralera.ynn.driver.utils.MapUtils
import com.bralera.ynn.driver.utils.StringUtils
import com.bralera.ynn.driver.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_charter_details.*
import java.util.concurrent.TimeUnit

/**
 * One onClick serves every view registered in initData and branches on the view id, so a new
 * clickable view needs both a setOnClickListener call there and a branch in onClick.
 */
class OrderDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from stationInfo by a successful load or poll and dialed by linear_phone2; it stays
     * null until the first successful response.
     */
    var stationPhone: String ?= null
    /**
     * Starts as the intent extra and is overwritten by every successful load or poll; it is
     * forwarded to the itinerary, fee settlement and charge detail screens.
     */
    var paymentMainOrderId: String? = null
    /**
     * Holds only what loadOrderDetails last parsed, because pollOrderInfo parses into a local
     * value. The map pickers and the start-service success handler read from here, so they see the
     * last full load, not the last poll.
     */
    var orderDetails: OrderDetailsBean?=null
    /**
     * Set when the cancel dialog is first shown and never reset, so repeated cancel events for
     * this order add no further dialogs.
     */
    private var orderCancelled = false
    /**
     * The polling subscription from onResume; non-null means a timer is running.
     */
    private var timerDisposable: Disposable? = null
    /**
     * One slot shared by the confirm, map and cancel dialogs. Each show replaces the reference,
     * and every listener dismisses whichever dialog the slot holds at that moment.
     */
    var dialog: Dialog? = null
    /**
     * Read from the intent and sent with every request; onEventMode also compares it with the id
     * carried by the "Unicom" event.
     */
    var orderId: String ?= null
    /**
     * Read from the intent and sent with every request; the start-service success handler also
     * stores it through DBUtil.setUserid.
     */
    var userId: String ?= null
    /**
     * Raw passenger number used by the dial intent; the on-screen text shows it only after
     * StringUtils.encryptionPhone.
     */
    var contactPhone: String ?=null
    /**
     * The default 0 falls into the else branch of updateStateViews. initData replaces it from the
     * intent, and each successful load or poll replaces it with the server value.
     */
    var orderState: Int ? =0

    override fun getLayoutId(): Int {
        return R.layout.activity_charter_details
    }

    /**
     * Because the status bar is transparent, initData pushes linear_Placeholder down by the status
     * bar height so the content does not sit under it.
     */
    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Maps orderState to the visibility of seven views. Every branch sets all seven, so calling it
     * again after a state change leaves nothing from the previous state. For example, 702 shows
     * the set-out row, the service duration and the itinerary link and hides pause and cost
     * detail, while 801 or 999 shows cost detail. Any unlisted value, 0 included, takes the else
     * branch.
     */
    fun updateStateViews() {
        when (orderState) {
            701 -> {
                linear_pause.visibility = View.VISIBLE
                linear_set_out.visibility = View.GONE
                linear_details_two.visibility = View.GONE
                linear_details_three.visibility = View.GONE
                linear_costdetail.visibility = View.GONE
                tv_look.visibility = View.VISIBLE
                linear_serviceDuration.visibility=View.VISIBLE
            }
            // These four states show only the detail blocks; the pause, set-out, cost detail,
            // itinerary and duration views are all hidden.
            501, 911, 921, 931-> {
                linear_pause.visibility = View.GONE
                linear_set_out.visibility = View.GONE
                linear_details_two.visibility = View.VISIBLE
                linear_details_three.visibility = View.VISIBLE
                linear_costdetail.visibility = View.GONE
                tv_look.visibility = View.GONE
                linear_serviceDuration.visibility=View.GONE
            }
            801,999 -> {
                linear_pause.visibility = View.GONE
                linear_set_out.visibility = View.GONE
                linear_details_two.visibility = View.VISIBLE
                linear_details_three.visibility = View.VISIBLE
                linear_costdetail.visibility = View.VISIBLE
                tv_look.visibility = View.VISIBLE
                linear_serviceDuration.visibility=View.GONE
            }

            702 -> {
                linear_serviceDuration.visibility=View.VISIBLE
                tv_look.visibility=View.VISIBLE
                linear_pause.visibility = View.GONE
                linear_set_out.visibility = View.VISIBLE
                linear_details_two.visibility = View.VISIBLE
                linear_details_three.visibility = View.VISIBLE
                linear_costdetail.visibility = View.GONE
            }
            else -> {
                tv_look.visibility = View.GONE
                linear_pause.visibility = View.GONE
                linear_set_out.visibility = View.VISIBLE
                linear_details_two.visibility = View.VISIBLE
                linear_details_three.visibility = View.VISIBLE
                linear_costdetail.visibility = View.GONE
                linear_serviceDuration.visibility=View.GONE
            }
        }
    }

    /**
     * The order matters: the intent extras must be read before updateStateViews and the first
     * load, because both depend on orderState, orderId and userId.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin equals the status bar height, for example 24 dp worth of pixels on a
        // typical phone, so the placeholder starts just below the transparent bar.
        params.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        linear_Placeholder.layoutParams = params



        img_back.visibility = View.VISIBLE
        tv_title.text = "订单详情"
        tv_title.setTextColor(resources.getColor(R.color.white))
        ImageLoader.load(this, img_back, R.drawable.btn_back)
        img_back.setOnClickListener {
            finish()
        }
        // A missing string extra gives null and a missing orderState gives 0, which shows the else
        // layout until the server answers.
        orderId=intent.getStringExtra("orderId")
        userId=intent.getStringExtra("userId")
        orderState=intent.getIntExtra("orderState", 0)
        paymentMainOrderId=intent.getStringExtra("paymentMainOrderId")

        // Draws the layout once from the intent state before any network call; loadOrderDetails
        // and pollOrderInfo redraw it from server data later.
        updateStateViews()
        tv_go.setOnClickListener(this)
        tv_pause.setOnClickListener(this)
        tv_over.setOnClickListener(this)
        linear_costdetail.setOnClickListener(this)
        linear_phone.setOnClickListener(this)
        linear_phone2.setOnClickListener(this)
        linear_map1.setOnClickListener(this)
        linear_map2.setOnClickListener(this)
        linear_map3.setOnClickListener(this)
        tv_look.setOnClickListener(this)
        // The first fetch; the polling started in onResume fires only five seconds later.
        loadOrderDetails()

    }

    /**
     * Every action that changes the order goes through a DialogUtil dialog stored in the shared
     * slot. Its LoadCallback does the work when DialogUtil calls it back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the itinerary list, passing the ids and the status text currently shown,
            // trimmed, rather than the numeric state.
            R.id.tv_look -> {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                bundle.putString("orderId", orderId)
                bundle.putString(
                    "statusName",
                    tv_orderState.text.toString().trim()
                )
                bundle.putString("paymentMainOrderId", paymentMainOrderId)
                launchActivity(this, ItineraryListActivity::class.java, bundle, 0)
            }

            // The action depends on the current orderState. In any state other than 601, 602, 603
            // or 702, a tap on tv_go does nothing, even though its label comes from
            // CharterOrderStateEnum.getButton.
            R.id.tv_go -> {
                when (orderState) {
                    601 -> {//出发去接乘客
                        val dialogContact = DialogContact()
                        dialogContact.title = "提示"
                        dialogContact.content = "您确认现在出发去接乘客吗？"
                        // When DialogUtil calls onStart, the dialog is closed, the loading dialog
                        // is shown and startOff is sent. onFinish only closes the dialog and sends
                        // nothing.
                        dialogContact.listener = object : LoadCallback {
                            override fun onStart() {
                                dialog?.dismiss()
                                showLoadingDialog()
                                // Built like every request here: userId, orderId, an empty string,
                                // then the sign, the token and the base request from DBUtil and
                                // createBaseRequest.
                                apiService.startOff(
                                    ReqStartOff(
                                        userId, orderId, "",
                                        DBUtil.getSign(), DBUtil.getToken(), createBaseRequest()
                                    )
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(RxLife.to(this@OrderDetailsActivity))
                                    .subscribe(object :BaseObserver<Any>(){
                                        // The result arrives as a DecryptBean whose data is
                                        // decrypted with the key from DBUtil.getRandom and then
                                        // parsed by Gson as a BaseResponse. Code 0 counts as
                                        // success; any other code is shown to the user as a toast
                                        // of desc.
                                        override fun onSuccess(t: Any?) {
                                            val bean=t as DecryptBean?
                                            dismissLoadingDialog()
                                            val json = AESUtils.decrypt(bean?.data, DBUtil.getRandom())
                                            println(json)
                                            val base= Gson().fromJson(json, BaseResponse::class.java)
                                            // A success does not change orderState locally. It
                                            // reloads the details, so the button text and the
                                            // visible blocks follow whatever state the server now
                                            // reports, and EventBusUtil.getUpdate notifies other
                                            // listeners.
                                            if(base.code==0){
                                                loadOrderDetails()
                                                EventBusUtil.getUpdate()
                                            }else{
                                                showToast(base.desc)
                                            }
                                        }
                                        // The confirm dialog was already dismissed in onStart, so
                                        // on failure only the loading dialog needs closing after
                                        // the toast.
                                        override fun showError(msg: String?) {
                                            showToast(msg!!)
                                            dismissLoadingDialog()
                                        }

                                    })



                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onFinish() {
                                dialog?.dismiss()
                            }

                        }

                        // ShowSure builds the dialog around dialogContact. It is stored in the
                        // shared slot before show so the listener's dismiss calls reach it.
                        dialog = DialogUtil.ShowSure(this, dialogContact)
                        dialog?.show()


                    }
                    // Same confirm, request, decrypt and reload flow as 601, but it calls arrived.
                    602 -> { //到达上车点
                        val dialogContact = DialogContact()
                        dialogContact.title = "提示"
                        dialogContact.content = "您确认已到达上车点？"
                        dialogContact.listener = object : LoadCallback {
                            override fun onStart() {
                                dialog?.dismiss()
                                showLoadingDialog()

                                apiService.arrived(
                                    ReqArrived(
                                        userId, orderId, "",
                                        DBUtil.getSign(), DBUtil.getToken(), createBaseRequest()
                                    )
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(RxLife.to(this@OrderDetailsActivity))
                                    .subscribe(object :BaseObserver<Any>(){
                                        override fun onSuccess(t: Any?) {
                                            val bean=t as DecryptBean?
                                            dismissLoadingDialog()
                                            val json = AESUtils.decrypt(bean?.data, DBUtil.getRandom())
                                            println(json)
                                            val base= Gson().fromJson(json, BaseResponse::class.java)
                                            if(base.code==0){
                                                loadOrderDetails()
                                                EventBusUtil.getUpdate()
                                            }else{
                                                showToast(base.desc)
                                            }
                                        }
                                        override fun showError(msg: String?) {
                                            showToast(msg!!)
                                            dismissLoadingDialog()
                                        }

                                    })



                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onFinish() {
                                dialog?.dismiss()
                            }

                        }

                        dialog = DialogUtil.ShowSure(this, dialogContact)
                        dialog?.show()

                    }
                    603, 702 -> {//乘客上车，开始行程
                        val dialogContact = DialogContact()
                        dialogContact.title = "提示"
                        dialogContact.content = "您确认乘客已上车开始行程？"
                        dialogContact.listener = object : LoadCallback {
                            override fun onStart() {
                                dialog?.dismiss()

                                showLoadingDialog()

                                apiService.startService(
                                    ReqStartService(userId, orderId,
                                        DeviceInfoModel.getUniqueID(this@OrderDetailsActivity),
                                        DBUtil.getLatitude().toDouble(), DBUtil.getLongitude().toDouble(), 0, "", DBUtil.getSign(), DBUtil.getToken(), createBaseRequest())
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(RxLife.to(this@OrderDetailsActivity))
                                    .subscribe(object :BaseObserver<Any>(){
                                        override fun onSuccess(t: Any?) {
                                            val bean=t as DecryptBean?
                                            dismissLoadingDialog()
                                            val json = AESUtils.decrypt(bean?.data, DBUtil.getRandom())
                                            println(json)
                                            val base= Gson().fromJson(json, BaseResponse::class.java)
                                            // On success the order of calls is: ring type "1",
                                            // store the order id, reload, send the update event,
                                            // set the DBUtil switch, store the user id, then
                                            // request the pull id.
                                            if(base.code==0){

                                                val bundle = Bundle()
                                                bundle.putString("type", "1")

                                                EventBusUtil.getRing(bundle)
                                                // The id comes from orderDetails, the last full
                                                // load, not from the orderId field that was sent in
                                                // the request.
                                                DBUtil.setOrderid(orderDetails?.data?.orderId)
                                                loadOrderDetails()
                                                EventBusUtil.getUpdate()
                                                DBUtil.setSwitch(true)
                                                DBUtil.setUserid(userId)
                                                EventBusUtil.getPullId()
                                            }else{
                                                showToast(base.desc)
                                            }
                                        }
                                        override fun showError(msg: String?) {
                                            showToast(msg!!)
                                            dismissLoadingDialog()
                                        }

                                    })


                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onFinish() {
                                dialog?.dismiss()
                            }

                        }

                        dialog = DialogUtil.ShowSure(this, dialogContact)
                        dialog?.show()
                    }
                }

            }

            // No request is sent here. Confirming opens FeeSettlementActivity with the ids, the
            // numeric state, the shown status text and type 0.
            R.id.tv_over -> {//结束服务
                val dialogContact = DialogContact()
                dialogContact.title = "提示"
                dialogContact.content = "您确认结束服务吗？"

                dialogContact.listener = object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                        val bundle = Bundle()
                        bundle.putString("userId", userId)
                        bundle.putString("orderId", orderId)
                        bundle.putString("paymentMainOrderId", paymentMainOrderId)
                        bundle.putInt("orderState", orderState!!)
                        bundle.putString(
                            "statusName",
                            tv_orderState.text.toString().trim()
                        )
                        // type 0 here and type 1 in the pause branch are the only difference
                        // FeeSettlementActivity receives between ending the service and pausing
                        // billing, apart from orderState, which only this branch adds.
                        bundle.putInt("type", 0)
                        launchActivity(this@OrderDetailsActivity, FeeSettlementActivity::class.java, bundle, 0)
                        // The update event is sent as soon as the settlement screen is launched,
                        // not after it returns.
                        EventBusUtil.getUpdate()


                    }

                    override fun onProgress(progress: Int) {
                    }

                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                }

                dialog = DialogUtil.ShowSure(this, dialogContact)
                dialog?.show()
            }

            // Same hand-off to FeeSettlementActivity as ending the service, but with type 1 and
            // without orderState.
            R.id.tv_pause -> {//暂停计费
                val dialogContact = DialogContact()
                dialogContact.title = "提示"
                dialogContact.content = "您确认暂停计费吗？"

                dialogContact.listener = object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                        val bundle = Bundle()
                        bundle.putString("userId", userId)
                        bundle.putString("orderId", orderId)
                        bundle.putString("paymentMainOrderId", paymentMainOrderId)
                        bundle.putString(
                            "statusName",
                            tv_orderState.text.toString().trim()
                        )
                        bundle.putInt("type", 1)
                        launchActivity(this@OrderDetailsActivity, FeeSettlementActivity::class.java, bundle, 0)
                        EventBusUtil.getUpdate()
                    }

                    override fun onProgress(progress: Int) {
                    }

                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                }

                dialog = DialogUtil.ShowSure(this, dialogContact)
                dialog?.show()

            }

            // Reachable only when updateStateViews has made linear_costdetail visible, which it
            // does for 801 and 999.
            R.id.linear_costdetail -> {//费用明细
                val bundle = Bundle()
                bundle.putString("userId", userId)
                bundle.putString("orderId", orderId)
                bundle.putString("paymentMainOrderId", paymentMainOrderId)
                bundle.putString(
                    "statusName",
                    tv_orderState.text.toString().trim()
                )
                launchActivity(this, ChargeDetailsActivity::class.java, bundle, 0)
            }

            // ShowMap reports the driver's choice through onProgress as 1, 2 or 3, and each value
            // opens a different navigation helper in MapUtils with the actual start latitude,
            // longitude and address.
            R.id.linear_map1 -> {//出发地点
                val dialogContact = DialogContact()
                dialogContact.listener = object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                    }

                    override fun onProgress(progress: Int) {
                        if (orderDetails?.data == null) return onFinish()
                        if (progress == 1) {
                            // Coordinates come from orderDetails, which only loadOrderDetails
                            // fills in. Until a load has filled it, a pick only closes the dialog.
                            MapUtils.openBaiduMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLat,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLng,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartAddress
                            )
                        } else if (progress == 2) {
                            MapUtils.openGaoDeMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLat,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLng,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartAddress
                            )
                        } else if (progress == 3) {
                            MapUtils.openTencent(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLat,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartLng,
                                orderDetails?.data!!.actualStartRouterInfo.actualStartAddress
                            )
                        }
                        // The dialog closes after any pick, including values other than 1 to 3,
                        // which open nothing.
                        dialog?.dismiss()
                    }

                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                }
                dialog = DialogUtil.ShowMap(this, dialogContact)
                dialog?.show()
            }
            // Same picker as linear_map1, but it navigates to actualEndRouterInfo, while the
            // address text on screen comes from bookingEndRouterInfo.
            R.id.linear_map2 -> {//目的地点
                val dialogContact = DialogContact()
                dialogContact.listener = object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                    }

                    override fun onProgress(progress: Int) {
                        if (orderDetails?.data == null) return onFinish()
                        if (progress == 1) {
                            MapUtils.openBaiduMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLat,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLng,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndAddress
                            )
                        } else if (progress == 2) {
                            MapUtils.openGaoDeMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLat,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLng,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndAddress
                            )
                        } else if (progress == 3) {
                            MapUtils.openTencent(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLat,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndLng,
                                orderDetails?.data!!.actualEndRouterInfo.actualEndAddress
                            )
                        }
                        dialog?.dismiss()
                    }

                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                }
                dialog = DialogUtil.ShowMap(this, dialogContact)
                dialog?.show()

            }
            // Same picker, but the coordinates and address come from stationInfo.
            R.id.linear_map3 -> {//服务网点

                val dialogContact = DialogContact()
                dialogContact.listener = object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                    }

                    override fun onProgress(progress: Int) {
                        if (orderDetails?.data == null) return onFinish()
                        if (progress == 1) {
                            MapUtils.openBaiduMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.stationInfo.stationLat,
                                orderDetails?.data!!.stationInfo.stationLng,
                                orderDetails?.data!!.stationInfo.stationAddress
                            )
                        } else if (progress == 2) {
                            MapUtils.openGaoDeMap(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.stationInfo.stationLat,
                                orderDetails?.data!!.stationInfo.stationLng,
                                orderDetails?.data!!.stationInfo.stationAddress
                            )
                        } else if (progress == 3) {
                            MapUtils.openTencent(
                                this@OrderDetailsActivity,
                                orderDetails?.data!!.stationInfo.stationLat,
                                orderDetails?.data!!.stationInfo.stationLng,
                                orderDetails?.data!!.stationInfo.stationAddress
                            )
                        }
                        dialog?.dismiss()
                    }

                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                }
                dialog = DialogUtil.ShowMap(this, dialogContact)
                dialog?.show()
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the driver still places the call. The number is whatever the last
            // successful load or poll stored.
            R.id.linear_phone -> {//乘客电话
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$contactPhone")
                intent.data = data
                this.startActivity(intent)
            }
            // Dials stationPhone, which is also filled only by a successful load or poll.
            R.id.linear_phone2 -> {//网点电话
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$stationPhone")
                intent.data = data
                this.startActivity(intent)
            }
        }

    }


    /**
     * The polling subscription is not tied to RxLife, so it must be disposed here or it would keep
     * firing into the destroyed activity's views. Nulling it keeps the reference from outliving
     * the activity.
     */
    override fun onDestroy() {
        timerDisposable?.let {
            it.dispose()
            timerDisposable = null
        }
        super.onDestroy()
    }

    /**
     * The unconditional cast expects every event delivered here to be an EventBusStringTagEntry;
     * any other MessageEvent type would throw.
     */
    override fun onEventMode(entry: MessageEvent) {
        super.onEventMode(entry)

        entry as EventBusStringTagEntry
        when {
            // The event's bundle carries the cancelled order's id under "id"; only a match with
            // this screen's orderId counts.
            entry.tag == "Unicom" -> {
                val mid = entry.bundle.getString("id")

                when (orderState) {

                    // In these three states a cancel event is ignored, and no dialog is shown.
                    911, 921, 931 -> {
                    }
                    else -> {
                        // The flag is set before the dialog is built, so a second matching event
                        // that arrives while the dialog is open is skipped. For example, two
                        // events for the same id give one dialog.
                        if (orderId == mid && !orderCancelled) {
                            println("案件取消啦～～～～～～")
                            orderCancelled = true
                            val dialogContact = DialogContact()
                            dialogContact.content = "订单已取消"
                            dialogContact.title = "提示"
                            // Only onStart closes the screen; onProgress and onFinish just close
                            // the dialog and leave the order visible.
                            dialogContact.listener = object : LoadCallback {
                                override fun onStart() {
                                    dialog?.dismiss()
                                    finish()
                                }

                                override fun onProgress(progress: Int) {
                                    dialog?.dismiss()
                                }

                                override fun onFinish() {
                                    dialog?.dismiss()
                                }


                            }
                            dialog = DialogUtil.ShowSureOne(this, dialogContact)
                            dialog?.show()
                        }
                    }
                }

            }

            // Closes this screen without checking which order the event refers to.
            entry.tag == "finish" -> {
                finish()
            }
        }


    }

    /**
     * The null check stops a second resume from starting another timer. The one created here lives
     * until onDestroy disposes it.
     */
    override fun onResume() {
        super.onResume()

        // poll the order every 5 seconds while the screen is active
        if (timerDisposable == null) {
            // interval emits its first tick after five seconds, not at once. Ticks are moved to
            // the main thread because pollOrderInfo writes to views. Resuming at t=0 polls at 5,
            // 10 and 15 seconds, and so on.
            timerDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .compose<Long> { upstream ->
                    upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                }
                .subscribe {
                    pollOrderInfo()
                }
        }

    }

    /**
     * Posts the fetch 100 ms later through a Handler created on the main thread at every shown
     * call site, so the callback runs on the main looper. It shows the loading dialog, stores the
     * parsed response in orderDetails, and on code 0 refreshes every field.
     */
    fun loadOrderDetails(){
        Handler().postDelayed({

            showLoadingDialog()
            apiService.getOrderDetail(
                ReqOrderInfo(userId, orderId, "", DBUtil.getSign(), DBUtil.getToken(), createBaseRequest())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this@OrderDetailsActivity))
                .subscribe(object :BaseObserver<Any>(){
                    override fun onSuccess(t: Any?) {
                        val bean=t as DecryptBean?
                        dismissLoadingDialog()
                        val json = AESUtils.decrypt(bean?.data, DBUtil.getRandom())
                        println(json)
                        // The parsed bean is stored before its code is checked, so a failed
                        // response also replaces orderDetails. The map handlers then find no data
                        // and just close their dialog.
                        orderDetails= Gson().fromJson(json, OrderDetailsBean::class.java)
                        if(orderDetails!!.code==0){
                            // Stores the user id reported by the server in DBUtil, separate from
                            // the userId field taken from the intent.
                            DBUtil.setUserid(orderDetails?.data!!.userInfo.userId)
                            tv_orderId.text = "订单号 ${orderDetails?.data!!.paymentMainOrderId}"
                            paymentMainOrderId = orderDetails?.data!!.paymentMainOrderId
                            // The server state replaces the local one before updateStateViews
                            // runs, so the layout and tv_go always follow the latest successful
                            // response.
                            orderState=orderDetails?.data!!.orderState
                            println("state:${orderDetails?.data!!.orderState}")

                            updateStateViews()

                            tv_orderState.text=CharterOrderStateEnum.getDesc(orderDetails?.data!!.orderState)
                            tv_go.text=CharterOrderStateEnum.getButton(orderDetails?.data!!.orderState)
                            // Glide rejects loads for a destroyed activity, so the logo is skipped
                            // when the response arrives after destruction. The text fields below
                            // are still set.
                            if(!Utils.isDestroy(this@OrderDetailsActivity))
                                Glide.with(this@OrderDetailsActivity)
                                    .load(orderDetails?.data!!.companyLogo)
                                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                    .into(img_companyLogo)
                            tv_companyName.text=orderDetails?.data!!.companyName
                            // The amount is divided by 100.0 for display, so 12345 shows as 123.45
                            // and 500 shows as 5.0.
                            tv_totalAmount.text="${orderDetails?.data!!.amountInfo.totalAmount / 100.0}"
                            tv_driverName.text=orderDetails?.data!!.driverInfo.driverName
                            tv_driverPhone.text=orderDetails?.data!!.driverInfo.driverPhone
                            // Shows the package name and rentDays; rentDays 3 with package name A
                            // gives "套餐: (A) x 3 天".
                            tv_packageName.text = "套餐: (${orderDetails?.data!!.packageInfo.packageName}) x ${orderDetails?.data!!.rentDays} 天"
                            tv_start_time.text = "时间: ${DateUtils.stampToTimestart(orderDetails?.data!!.bookingStartRouterInfo.bookingStartTime.toString())} 出发"
                            tv_serviceDuration.text = "已服务时长: ${DateUtils.formatTime(orderDetails?.data!!.serviceDuration)}"
                            tv_actualStartAddress.text = "上车地址: ${orderDetails?.data!!.bookingStartRouterInfo.bookingStartAddress}"
                            tv_actualEndAddress.text = "下车地址: ${orderDetails?.data!!.bookingEndRouterInfo.bookingEndAddress}"
                            contactPhone=orderDetails?.data!!.contactInfo.contactPhone
                            // The displayed number passes through StringUtils.encryptionPhone,
                            // while contactPhone keeps the raw value used for dialing.
                            tv_contactName.text = "电话: ${orderDetails?.data!!.contactInfo.contactName} / ${StringUtils.encryptionPhone(orderDetails?.data!!.contactInfo.contactPhone)}"
                            // A null or empty remark leaves only the label, with nothing after it.
                            tv_userRemark.text = "备注: ${if (TextUtils.isEmpty(orderDetails?.data!!.userInfo.userRemark)) "" else orderDetails?.data!!.userInfo.userRemark}"
                            tv_carBootSize.text = "乘客：${orderDetails?.data!!.assignedCarDetailInfo.carPassengerSeat}座 | ${orderDetails?.data!!.carBootSize}"
                            tv_carNumber.text= orderDetails?.data!!.assignedCarDetailInfo.carNumber
                            tv_carModelName.text= orderDetails?.data!!.assignedCarDetailInfo.carModelName
                            tv_color.text = "颜色: ${orderDetails?.data!!.assignedCarDetailInfo.carColor}"
                            ImageLoader.load(
                                this@OrderDetailsActivity, img_modelImage, orderDetails?.data!!.carGroupImage
                            )
                            tv_stationName.text= orderDetails?.data!!.stationInfo.stationName
                            tv_stationAddress.text = "地址: ${orderDetails?.data!!.stationInfo.stationAddress}"
                            stationPhone=orderDetails?.data!!.stationInfo.stationPhone
                            tv_stationPhone.text="电话: ${orderDetails?.data!!.stationInfo.stationPhone}"
                            // The old rows are cleared first, so reloading does not stack
                            // duplicate service rows.
                            linear_added_services.removeAllViews()
                            // A null vasList adds no rows; otherwise one row is inflated per entry
                            // in list order.
                            orderDetails?.data!!.vasList?.map {
                                val view = View.inflate(this@OrderDetailsActivity, R.layout.item_mine_service_layout, null)
                                val tvServiceName = view.findViewById<View>(R.id.tv_service_name) as TextView
                                val mServiceCount = view.findViewById<View>(R.id.tv_service_count) as TextView
                                val mServiceMark = view.findViewById<View>(R.id.tv_service_mark) as TextView
                                tvServiceName.text = it.name
                                // The count is quantity times frequency, so quantity 2 and
                                // frequency 3 show "x 6".
                                mServiceCount.text = "x ${it.quantity * it.frequency}"
                                mServiceMark.text = "备注: ${it.remark}"
                                // The remark line is hidden when empty, so a row without a remark
                                // shows only the name and count.
                                if (TextUtils.isEmpty(it.remark)) {
                                    mServiceMark.visibility = View.GONE
                                } else {
                                    mServiceMark.visibility = View.VISIBLE
                                }
                                linear_added_services.addView(view)
                            }

                        }else{
                            // A non-zero code only shows desc as a toast; the views keep their
                            // previous values.
                            showToast(orderDetails!!.desc)
                        }

                    }
                    // A transport or server error shows a toast and closes the loading dialog;
                    // orderDetails keeps its earlier value.
                    override fun showError(msg: String?) {
                        showToast(msg!!)
                        dismissLoadingDialog()
                    }
                })
        }, 100)
    }

    /**
     * Repeats loadOrderDetails' request and view updates with three differences: no loading
     * dialog, the result stays in the local beanTwo so orderDetails is untouched, and errors are
     * silent. It also checks for overtime and rings once per order.
     */
    fun pollOrderInfo() {
        apiService.getOrderDetail(
            ReqOrderInfo(userId, orderId, "", DBUtil.getSign(), DBUtil.getToken(), createBaseRequest())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this@OrderDetailsActivity))
            .subscribe(object :BaseObserver<Any>(){
                override fun onSuccess(t: Any?) {
                    val bean=t as DecryptBean?
                    val json = AESUtils.decrypt(bean?.data, DBUtil.getRandom())

                    println(json)
                    val beanTwo = Gson().fromJson(json, OrderDetailsBean::class.java)
                    // A non-zero code changes nothing on screen and shows nothing.
                    if(beanTwo.code==0){
                        DBUtil.setUserid(beanTwo?.data!!.userInfo.userId)
                        tv_orderId.text = "订单号 ${beanTwo?.data!!.paymentMainOrderId}"
                        paymentMainOrderId = beanTwo?.data!!.paymentMainOrderId
                        orderState=beanTwo?.data!!.orderState
                        println("state:${beanTwo?.data!!.orderState}")
                        updateStateViews()
                        tv_orderState.text=CharterOrderStateEnum.getDesc(beanTwo?.data!!.orderState)
                        tv_go.text=CharterOrderStateEnum.getButton(beanTwo?.data!!.orderState)
                        if(!Utils.isDestroy(this@OrderDetailsActivity))
                            Glide.with(this@OrderDetailsActivity)
                                .load(beanTwo?.data!!.companyLogo)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .into(img_companyLogo)
                        tv_companyName.text=beanTwo?.data!!.companyName
                        tv_totalAmount.text="${beanTwo?.data!!.amountInfo.totalAmount / 100.0}"
                        tv_driverName.text=beanTwo?.data!!.driverInfo.driverName
                        tv_driverPhone.text=beanTwo?.data!!.driverInfo.driverPhone
                        tv_packageName.text = "套餐: (${beanTwo?.data!!.packageInfo.packageName}) x ${beanTwo?.data!!.rentDays} 天"
                        tv_start_time.text = "时间: ${DateUtils.stampToTimestart(beanTwo?.data!!.bookingStartRouterInfo.bookingStartTime.toString())} 出发"
                        tv_serviceDuration.text = "已服务时长: ${DateUtils.formatTime(beanTwo?.data!!.serviceDuration)}"
                        tv_actualStartAddress.text = "上车地址: ${beanTwo?.data!!.bookingStartRouterInfo.bookingStartAddress}"
                        tv_actualEndAddress.text = "下车地址: ${beanTwo?.data!!.bookingEndRouterInfo.bookingEndAddress}"
                        contactPhone=beanTwo?.data!!.contactInfo.contactPhone
                        tv_contactName.text = "电话: ${beanTwo?.data!!.contactInfo.contactName} / ${StringUtils.encryptionPhone(beanTwo?.data!!.contactInfo.contactPhone)}"
                        tv_userRemark.text = "备注: ${if (TextUtils.isEmpty(beanTwo?.data!!.userInfo.userRemark)) "" else beanTwo?.data!!.userInfo.userRemark}"
                        tv_carBootSize.text = "乘客：${beanTwo?.data!!.assignedCarDetailInfo.carPassengerSeat}座 | ${beanTwo?.data!!.carBootSize}"
                        tv_carNumber.text= beanTwo?.data!!.assignedCarDetailInfo.carNumber
                        tv_carModelName.text= beanTwo?.data!!.assignedCarDetailInfo.carModelName
                        tv_color.text = "颜色: ${beanTwo?.data!!.assignedCarDetailInfo.carColor}"
                        ImageLoader.load(
                            this@OrderDetailsActivity, img_modelImage, beanTwo?.data!!.carGroupImage
                        )
                        tv_stationName.text= beanTwo?.data!!.stationInfo.stationName
                        tv_stationAddress.text = "地址: ${beanTwo?.data!!.stationInfo.stationAddress}"
                        stationPhone=beanTwo?.data!!.stationInfo.stationPhone
                        tv_stationPhone.text="电话: ${beanTwo?.data!!.stationInfo.stationPhone}"
                        linear_added_services.removeAllViews()
                        beanTwo?.data!!.vasList?.map {
                            val view = View.inflate(this@OrderDetailsActivity, R.layout.item_mine_service_layout, null)
                            val tvServiceName = view.findViewById<View>(R.id.tv_service_name) as TextView
                            val mServiceCount = view.findViewById<View>(R.id.tv_service_count) as TextView
                            val mServiceMark = view.findViewById<View>(R.id.tv_service_mark) as TextView
                            tvServiceName.text = it.name
                            mServiceCount.text = "x ${it.quantity * it.frequency}"
                            mServiceMark.text = "备注: ${it.remark}"
                            if (TextUtils.isEmpty(it.remark)) {
                                mServiceMark.visibility = View.GONE
                            } else {
                                mServiceMark.visibility = View.VISIBLE
                            }
                            linear_added_services.addView(view)
                        }
                        // ring once per order when the service time exceeds the package limit
                        if (beanTwo!!.data!!.packageLimitHour * 60 * 60 * 1000 < beanTwo!!.data!!.serviceDuration) {
                            // The limit is turned into milliseconds before the comparison. With
                            // packageLimitHour 8 it becomes 8 × 3,600,000 = 28,800,000, so a
                            // serviceDuration of 28,800,001 or more takes this branch.
                            println("超时常费用：${beanTwo!!.data!!.packageLimitHour}     ${beanTwo!!.data!!.serviceDuration}")
                            // After the first ring, the order id is stored as the current order
                            // id, so later polls of the same order skip the ring. It can ring
                            // again only after the stored id changes to a different order.
                            if (DBUtil.getCurrentorderid() != beanTwo!!.data!!.orderId) {
                                val bundle = Bundle()
                                bundle.putString("type", "3")
                                EventBusUtil.getRing(bundle)
                                DBUtil.setCurrentorderid(beanTwo!!.data!!.orderId)
                            }
                        }



                    }


                }

                // Poll failures are dropped without a toast, so a failing network does not raise a
                // message every five seconds; the next tick simply tries again.
                override fun showError(msg: String?) {

                }
            })




    }
}
