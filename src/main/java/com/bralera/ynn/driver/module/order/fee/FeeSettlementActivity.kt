/*
 * Collects extra fees for a running order and submits them to end or pause its service. initData
 * reads the order identifiers from the intent, asks the server for settlement data through an Rx
 * chain that decrypts the reply with AES and parses it with Gson, and then shows the start and end
 * times and one row per route segment. Five amount fields get a watcher that normalizes decimal
 * input. On confirm, a dialog's callback turns the switches and amounts into routerFees and sends
 * them with finishService when type is 0 or pauseService when type is 1. A successful reply posts
 * event-bus notifications, updates DBUtil state, opens the next screen and finishes; a matching
 * "Unicom" event shows a one-time dialog that closes the screen.
 */
package com.bralera.ynn.driver.module.order.fee

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.net.callback.LoadCallback
import app.ui.base.MessageEvent
import app.network.BaseObserver
import app.network.RxResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.bean.BaseResponse
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.DialogContact
import com.bralera.ynn.driver.bean.Req.ReqFinishService
import com.bralera.ynn.driver.bean.Req.ReqRouterFees
import com.bralera.ynn.driver.bean.Req.ReqServiceSettlement
import com.bralera.ynn.driver.bean.ServiceSettlementBean
import com.bralera.ynn.driver.module.order.details.OrderDetailsActivity
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.ChargerItemPriceDescEnum
import com.bralera.ynn.driver.utils.DBUtil
import com.bralera.ynn.driver.utils.DateUtils
import com.bralera.ynn.driver.utils.DeviceInfoModel
import com.bralera.ynn.driver.utils.DialogUtil
import com.bralera.ynn.driver.utils.EventBusStringTagEntry
import com.bralera.ynn.driver.utils.EventBusUtil
import com.bralera.ynn.driver.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_fee_settlement.*
import kotlin.math.roundToInt

class FeeSettlementActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the intent in initData, sent in every request, and compared in onEventMode with
     * the id carried by incoming events.
     */
    var orderId: String? = null
    /**
     * Holds whichever dialog was shown last, either the confirmation dialog or the cancellation
     * notice, so each listener dismisses the current one through this field.
     */
    var dialog: Dialog? = null
    var userId: String? = null
    var paymentMainOrderId: String? = null
    /**
     * Comes from getIntExtra with a default of 0, so after initData it is never null and the later
     * orderState!! cannot throw.
     */
    var orderState: Int? = 0
    /**
     * Reused across confirmations and cleared at the start of each one, so confirming twice does
     * not send duplicate items.
     */
    var routerFees: ArrayList<ReqRouterFees> = ArrayList()
    /**
     * Picks the request made after confirmation: 0 calls finishService, 1 calls pauseService, and
     * any other value builds the fee list but sends nothing.
     */
    var type = 0
    /**
     * Makes the cancellation dialog appear at most once, even if the matching event arrives
     * several times.
     */
    var cancelDialogShown = false

    override fun initData(savedInstanceState: Bundle?) {

        StatusBarUtil.setStatusBarColor(this, R.color.color_0D0D3C)
        tv_title.text = "费用结算"
        tv_title.setTextColor(resources.getColor(R.color.white))
        img_back.setOnClickListener { finish() }
        orderId = intent.getStringExtra("orderId")
        userId = intent.getStringExtra("userId")
        paymentMainOrderId = intent.getStringExtra("paymentMainOrderId")
        orderState = intent.getIntExtra("orderState", 0)
        type = intent.getIntExtra("type", 0)
        intent.getStringExtra("statusName")
        tv_orderid.text = "订单号:" + paymentMainOrderId

        tv_confirm.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)

        // The loading dialog is dismissed in both onSuccess and showError, so it closes whether
        // the call succeeds or fails.
        showLoadingDialog()
        // The stored latitude and longitude are unwrapped with !!, so a missing value throws
        // before any request is made. Work is subscribed on the io scheduler and observed on the
        // main thread, so the callbacks below can touch views directly.
        apiService.serviceSettlement(
                ReqServiceSettlement(
                        userId,
                        orderId,
                        DeviceInfoModel.getUniqueID(this),
                        DBUtil.getLatitude()!!.toDouble(),
                        DBUtil.getLongitude()!!.toDouble(),
                        99999,
                        "",
                        DBUtil.getSign(),
                        DBUtil.getToken(),
                        createBaseRequest()
                )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxResultHelper.handleDecryResult())
                .subscribe(object : BaseObserver<Any>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(t: Any?) {
                        // The reply arrives as a DecryptBean whose data is decrypted with the key
                        // returned by DBUtil.getRandom() before it is parsed.
                        var item = t as DecryptBean?
                        dismissLoadingDialog()
                        var decryptData = AESUtils.decrypt(item?.data, DBUtil.getRandom())
                        println(decryptData)
                        // A code of 0 fills the screen; any other code only shows desc as a toast
                        // and leaves the fields empty.
                        var bean = Gson().fromJson(decryptData, ServiceSettlementBean::class.java) as ServiceSettlementBean
                        if (bean.code == 0) {

                            // Start and end times arrive as timestamps and are formatted through
                            // DateUtils.stampToTimestart from their string form.
                            tv_startDate.text = DateUtils.stampToTimestart(bean.data.startTime.toString())
                            tv_end_date.text = DateUtils.stampToTimestart(bean.data.endTime.toString())
                            // Each route entry inflates its own item_mileage_details row and
                            // appends it to linear_mileage in list order.
                            if (bean.data.routerList.isNotEmpty()) {
                                for (item in bean.data.routerList) {
                                    //添加布局
                                    var view = View.inflate(this@FeeSettlementActivity, R.layout.item_mileage_details, null)
                                    var mileageDate = view.findViewById<TextView>(R.id.tv_mileage_date)
                                    var mileage = view.findViewById<TextView>(R.id.tv_mileage)
                                    // A date of 0 or less shows as blank on its side, so a segment
                                    // with startDate 0 and a set endDate reads " - " followed by
                                    // the end time.
                                    mileageDate.text =
                                            (if (item.startDate > 0) DateUtils.stampToTimestart(item.startDate.toString()) else "") +
                                                    " - " +
                                                    (if (item.endDate > 0) DateUtils.stampToTimestart(item.endDate.toString()) else "")
                                    // Divides by 1000 and prints the Double, so a totalMileage of
                                    // 12345 shows "12.345" and 2000 shows "2.0".
                                    mileage.text = (item.totalMileage.toDouble() / 1000).toString()
                                    linear_mileage.addView(view)
                                }
                            }

                        } else {
                            showToast(bean.desc)
                        }
                    }

                    // error!! throws if the observer reports a null message.
                    override fun showError(error: String?) {
                        showToast(error!!)
                        dismissLoadingDialog()
                    }
                })
        // The watchers are attached right after the request starts, and they constrain input
        // whether or not the reply succeeds.
        addDecimalWatcher(edit_parking)
        addDecimalWatcher(edit_crossing)
        addDecimalWatcher(edit_bridge)
        addDecimalWatcher(edit_speed)
        addDecimalWatcher(edit_other)
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.tv_cancel -> {
                finish()
            }
            // Confirm does nothing by itself; it opens a dialog whose onStart callback collects
            // the fees and sends them.
            R.id.tv_confirm -> {
                var dialogContact = DialogContact()
                dialogContact.title = "提示"
                dialogContact.content = "请确认提交的费用信息数据"
                dialogContact.setListener(object : LoadCallback {
                    override fun onStart() {
                        dialog?.dismiss()
                        // Clears the list so that only the current state of the switches and
                        // fields is sent.
                        routerFees.clear();
                        //费用明细是否输入（住宿费）
                        if (sw_accommodation.isChecked()) {
                            // Switch items always carry an amount of 0 and a timestamp string from
                            // System.currentTimeMillis(); each has its own item code, passed also
                            // to ChargerItemPriceDescEnum.getDesc, plus a second code.
                            routerFees.add(ReqRouterFees(0, 10,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(10), 7, 0, "", 0))
                        }
                        //费用明细是否输入（早饭补助）
                        if (sw_breakfast.isChecked()) {
                            routerFees.add(ReqRouterFees(0, 6,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(6), 10, 0, "", 0))
                        }
                        //费用明细是否输入（午饭补助）
                        if (sw_lunch.isChecked()) {
                            routerFees.add(ReqRouterFees(0, 7,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(7), 11, 0, "", 0))
                        }
                        //费用明细是否输入（晚饭补助）
                        if (sw_dinner.isChecked()) {
                            routerFees.add(ReqRouterFees(0, 8,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(8), 12, 0, "", 0))
                        }
                        //费用明细是否输入（停车费）
                        if (TextUtils.isEmpty(edit_parking.text.toString().trim())) {

                        } else {
                            // Input is converted to hundredths and rounded to the nearest Int, so "12.5"
                            // becomes 1250. An empty or blank field adds no item.
                            var amount = (edit_parking.text.toString().trim()
                                    .toDouble() * 100).roundToInt()

                            // The rounding above matters for values such as "0.29", whose product
                            // with 100 is 28.999999999999996; roundToInt gives 29, where
                            // truncation would give 28. The watcher keeps at most two decimals, so
                            // the result is an exact count of hundredths.
                            routerFees.add(ReqRouterFees(amount, 13,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(13), 4, 0, "", 0))
                        }
                        // The crossing, bridge, speed and other fields follow the same pattern,
                        // each with its own pair of codes. A value such as "0." parses as 0.0 and
                        // still adds an item with amount 0.
                        if (TextUtils.isEmpty(edit_crossing.text.toString().trim())) {

                        } else {
                            var amount = (edit_crossing.text.toString().trim()
                                    .toDouble() * 100).roundToInt()

                            routerFees.add(ReqRouterFees(amount, 17,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(17), 3, 0, "", 0))
                        }
                        if (TextUtils.isEmpty(edit_bridge.text.toString().trim())) {

                        } else {
                            var amount = (edit_bridge.text.toString().trim()
                                    .toDouble() * 100).roundToInt()

                            routerFees.add(ReqRouterFees(amount, 12,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(12), 5, 0, "", 0))
                        }
                        if (TextUtils.isEmpty(edit_speed.text.toString().trim())) {

                        } else {
                            var amount = (edit_speed.text.toString().trim()
                                    .toDouble() * 100).roundToInt()

                            routerFees.add(ReqRouterFees(amount, 11,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(11), 6, 0, "", 0))
                        }
                        //费用明细是否输入（其他）
                        if (TextUtils.isEmpty(edit_other.text.toString().trim())) {

                        } else {
                            var amount = (edit_other.text.toString().trim()
                                    .toDouble() * 100).roundToInt()

                            routerFees.add(ReqRouterFees(amount, 16,
                                    System.currentTimeMillis().toString(), ChargerItemPriceDescEnum.getDesc(16), 13, 0, "", 0))
                        }
                        // Only types 0 and 1 make a request; the loading dialog is shown just
                        // before each call.
                        if (type == 0) {
                            showLoadingDialog()
                            // The request carries the same identity and location fields as the
                            // settlement call, plus the routerFees list built above.
                            apiService.finishService(
                                    ReqFinishService(
                                            userId,
                                            orderId,
                                            DeviceInfoModel.getUniqueID(this@FeeSettlementActivity),
                                            DBUtil.getLatitude()!!.toDouble(),
                                            DBUtil.getLongitude()!!.toDouble(),
                                            99999,
                                            "",
                                            DBUtil.getSign(),
                                            DBUtil.getToken(),
                                            createBaseRequest(),
                                            routerFees
                                    )
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxResultHelper.handleDecryResult()).subscribe(object : BaseObserver<Any>() {
                                override fun onSuccess(t: Any?) {
                                    var item = t as DecryptBean?
                                    dismissLoadingDialog()

                                    var decryptData = AESUtils.decrypt(item?.data, DBUtil.getRandom())
                                    println(decryptData)
                                    // Only code and desc of the generic BaseResponse are read;
                                    // code 0 means success.
                                    var bean = Gson().fromJson(decryptData, BaseResponse::class.java) as BaseResponse
                                    if (bean.code == 0) {
                                        //语音提示
                                        val ringBundle = Bundle()
                                        // A Bundle with type "2" is handed to
                                        // EventBusUtil.getRing.
                                        ringBundle.putString("type", "2")
                                        EventBusUtil.getRing(ringBundle)
                                        // Forwards the order identifiers to
                                        // SettlementConfirmationActivity, together with the status
                                        // name used for a finished service.
                                        val bundle = Bundle()
                                        bundle.putString("userId", userId)
                                        bundle.putString("orderId", orderId)
                                        bundle.putString("paymentMainOrderId", paymentMainOrderId)
                                        bundle.putInt("orderState", orderState!!)
                                        bundle.putString("statusName", "服务已结束")
                                        launchActivity(this@FeeSettlementActivity, SettlementConfirmationActivity::class.java, bundle, 0)
                                        //通知订单列表刷新
                                        EventBusUtil.getUpdate()
                                        //关闭服务
                                        DBUtil.setSwitch(false);
                                        // The switch is set off in DBUtil before getShut is
                                        // posted, so that the stored flag already reads false when
                                        // the event is sent.
                                        EventBusUtil.getShut()

                                        // The stored run, order and user ids are reset to empty
                                        // strings only on the finish path; the pause path keeps
                                        // them.
                                        DBUtil.setRunid("");
                                        DBUtil.setOrderid("");
                                        DBUtil.setUserid("");

                                        // getFinish is posted before this activity finishes
                                        // itself.
                                        EventBusUtil.getFinish()
                                        finish()
                                    } else {
                                        showToast(bean.desc)
                                    }
                                }

                                override fun showError(error: String?) {
                                    showToast(error!!)
                                    dismissLoadingDialog()
                                }
                            })
                        } else if (type == 1) {
                            showLoadingDialog()
                            // Pausing sends the same ReqFinishService body to pauseService. On
                            // success it opens OrderDetailsActivity instead of the confirmation
                            // screen, plays no ring, and leaves the stored ids in DBUtil
                            // untouched.
                            apiService.pauseService(
                                    ReqFinishService(
                                            userId,
                                            orderId,
                                            DeviceInfoModel.getUniqueID(this@FeeSettlementActivity),
                                            DBUtil.getLatitude()!!.toDouble(),
                                            DBUtil.getLongitude()!!.toDouble(),
                                            99999,
                                            "",
                                            DBUtil.getSign(),
                                            DBUtil.getToken(),
                                            createBaseRequest(),
                                            routerFees
                                    )
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxResultHelper.handleDecryResult()).subscribe(object : BaseObserver<Any>() {
                                override fun onSuccess(t: Any?) {
                                    var item = t as DecryptBean?
                                    dismissLoadingDialog()

                                    var decryptData = AESUtils.decrypt(item?.data, DBUtil.getRandom())
                                    println(decryptData)
                                    var bean = Gson().fromJson(decryptData, BaseResponse::class.java) as BaseResponse
                                    if (bean.code == 0) {
                                        val bundle = Bundle()
                                        bundle.putString("userId", userId)
                                        bundle.putString("orderId", orderId)
                                        bundle.putString("paymentMainOrderId", paymentMainOrderId)
                                        bundle.putInt("orderState", orderState!!)
                                        // This status name is the one handed to
                                        // OrderDetailsActivity for a paused service.
                                        bundle.putString("statusName", "服务中（暂停计费）")
                                        launchActivity(this@FeeSettlementActivity, OrderDetailsActivity::class.java, bundle, 0)
                                        //通知订单列表刷新
                                        EventBusUtil.getUpdate()
                                        //关闭服务
                                        DBUtil.setSwitch(false);
                                        EventBusUtil.getShut()
                                        EventBusUtil.getFinish()
                                        finish()
                                    } else {
                                        showToast(bean.desc)
                                    }
                                }

                                override fun showError(error: String?) {
                                    showToast(error!!)
                                    dismissLoadingDialog()
                                }
                            })
                        }
                    }

                    // Progress reports are ignored for this dialog.
                    override fun onProgress(progress: Int) {

                    }

                    // Dismissing here closes the confirmation dialog through the shared field,
                    // whichever way the dialog ends.
                    override fun onFinish() {
                        dialog?.dismiss()
                    }
                })
                // The dialog is assigned after the listener is built; the listener reads the field
                // when called, so it dismisses this dialog.
                dialog = DialogUtil.ShowSure(this, dialogContact)
                dialog?.show()
            }
        }
    }

    /**
     * All of the rules run in onTextChanged. Each setText re-enters the watcher with the new text,
     * so a correction is checked again against the earlier rules. For example, typing "." into an
     * empty field becomes "0." with the caret at 2.
     */
    fun addDecimalWatcher(edit: EditText) {
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // at most two digits after the decimal point
                if (text.toString().contains(".")) {
                    // Counts the characters after the point: "1.234" has length 5 and the point at
                    // index 1, so 5 - 1 - 1 = 3 is over 2 and the text is cut to "1.23".
                    if (text!!.length - 1 - text.toString().indexOf(".") > 2) {
                        val limited = text.toString().subSequence(0,
                                text.toString().indexOf(".") + 2 + 1)
                        edit.setText(limited)
                        edit.setSelection(limited.length)
                    }
                }
                // substring(0) is the whole trimmed text, so only a field holding just "." is
                // prefixed with a zero.
                if (text.toString().trim().substring(0) == ".") {
                    val withZero = "0$text"
                    edit.setText(withZero)
                    edit.setSelection(2)
                }

                // A leading zero not followed by a point is dropped, so "05" becomes "5" and "0123"
                // becomes "123". The return skips the remaining checks because setText has
                // already re-run the watcher on the new text.
                if (text.toString().startsWith("0")
                        && text.toString().trim().length > 1) {
                    // "0." and "0.5" are kept, because their second character is the point.
                    if (text.toString().substring(1, 2) != ".") {
                        edit.setText(text.toString().substring(1))
                        // The caret is placed at 1 rather than at the end, so "0123" becomes "123"
                        // with the caret after "1".
                        edit.setSelection(1)
                        return
                    }
                }

                // at most seven digits before the decimal point
                if (text.toString().contains(".")) {
                    // Takes the text from the point to the end, so its length is 1 plus the number
                    // of decimals; that length picks the branch below.
                    val subSequence = text.toString().subSequence(
                            text.toString().indexOf("."), text.toString().length)
                    if (subSequence.length == 1) {
                        // "12345678." has length 9, which is over 8, so it becomes "1234567." with
                        // the caret at 7, just before the point.
                        if (text!!.length > 8) {
                            val left = text.toString().subSequence(0, 7)
                            edit.setText(left.toString() + ".")
                            edit.setSelection(left.length)
                        }
                    } else if (subSequence.length == 2) {
                        // Keeps the first seven integer digits and the point with its digit, and
                        // puts the caret at index 7.
                        if (text!!.length > 9) {
                            val left = text.toString().subSequence(0, 7)
                            val right = subSequence
                            var merged = left.toString()
                            merged += right.toString()
                            edit.setText(merged)
                            edit.setSelection(left.length)
                        }
                    } else if (subSequence.length == 3) {
                        // Keeps the first seven integer digits and the point with its two digits,
                        // and puts the caret at index 7.
                        if (text!!.length > 10) {
                            val left = text.toString().subSequence(0, 7)
                            val right = subSequence

                            var merged = left.toString()
                            merged += right.toString()
                            edit.setText(merged)
                            edit.setSelection(left.length)
                        }
                    }
                } else {
                    // With no point, "12345678" becomes "1234567" and the caret moves to the end.
                    if (text!!.length > 7) {
                        val limited = text.toString().subSequence(0, 7)
                        edit.setText(limited)
                        edit.setSelection(limited.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
    override fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fee_settlement
    }

    /**
     * Every event is cast to EventBusStringTagEntry, so this handler relies on events of that
     * type; only the "Unicom" tag is acted on.
     */
    override fun onEventMode(entry: MessageEvent) {
        super.onEventMode(entry)
        val tagEntry = entry as EventBusStringTagEntry
        if (tagEntry.getTag() == "Unicom") {
            val bundle = tagEntry.bundle
            // The local orderId shadows the field, so the comparison below uses this.orderId for
            // the field.
            val orderId = bundle.getString("id")
            if (this.orderId == orderId) {
                if (!cancelDialogShown) {
                    cancelDialogShown = true
                    val dialogContact = DialogContact()
                    dialogContact.content = "订单已取消"
                    dialogContact.title = "提示"
                    dialogContact.setListener(object : LoadCallback {
                        // The dialog's onStart posts getFinish and then closes this activity; its
                        // other callbacks only dismiss the dialog.
                        override fun onStart() {
                            dialog?.dismiss()
                            EventBusUtil.getFinish()
                            finish()
                        }

                        override fun onProgress(progress: Int) {
                            dialog?.dismiss()
                        }

                        override fun onFinish() {
                            dialog?.dismiss()
                        }
                    })
                    // Overwrites the shared dialog field, so a confirmation dialog that is still
                    // open is no longer referenced by it.
                    dialog = DialogUtil.ShowSureOne(this, dialogContact)
                    dialog?.show()
                }

            }
        }
    }
}
