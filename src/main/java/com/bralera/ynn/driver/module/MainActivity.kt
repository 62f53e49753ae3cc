/*
 * Hosts two tabs, an order list and a profile, and switches between them by hiding and showing
 * fragments inside frag_container. initData starts LatLngService, asks for phone-state and
 * location permissions, and wires the two tab buttons. onResume starts a 5-second timer, kept in
 * MyApplication.secondCache, that polls the order list. onDestroy stops both the service and the
 * timer. Each successful poll decrypts the reply and posts the first order's id through
 * EventBusUtil, and a second Back press while exitPressed is true closes every activity.
 */
package com.bralera.ynn.driver.module

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.driver.task.ClearFlagTask
import app.driver.order.ui.OrderListFragment2
import app.ui.profile.ProfileFragment
import app.network.BaseObserver
import app.network.RxResultHelper
import app.ui.base.MessageEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.bralera.ynn.driver.MyApplication
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.OrderListBean
import com.bralera.ynn.driver.bean.Req.ReqOrderList
import com.bralera.ynn.driver.service.LatLngService
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.ActivityHelper
import com.bralera.ynn.driver.utils.DBUtil
import com.bralera.ynn.driver.utils.EventBusUtil
import com.bralera.ynn.driver.utils.ImageLoader
import com.bralera.ynn.driver.utils.StatusBarUtil
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * The fragment now visible; null only before the first showFragment call.
     */
    private var currentFragment: Fragment? = null
    /**
     * Indexed by tab: 0 is OrderListFragment2 and 1 is ProfileFragment, the indices the tab
     * listeners pass.
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * 切换到指定碎片
     */
    private fun showFragment(currentIndex: Int) {
        val from = fragmentList[currentIndex]
        val transaction = supportFragmentManager.beginTransaction()
        // Example: moving from tab 0 to tab 1 for the first time hides the order list and adds the
        // profile tagged "1"; going back to 0 hides the profile and shows the order list, which is
        // already added. Choosing the tab already shown commits nothing.
        if (currentFragment != null) {
            if (currentFragment != from) {
                if (!from.isAdded) {   // 先判断是否被add过
                    transaction.hide(currentFragment!!).add(R.id.frag_container, from, "" + currentIndex).commit() // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(currentFragment!!).show(from).commit()  // 隐藏当前的fragment，显示下一个
                }
            }
        } else {
            // On the first call there is nothing to hide, so the fragment is added without a tag.
            transaction.add(R.id.frag_container, from).commit()
        }
        currentFragment = from
    }

    override fun onEventMode(entry: MessageEvent) {
        super.onEventMode(entry)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarColor(this, R.color.c_1)
        //开启服务
        val intent1 = Intent(this@MainActivity, LatLngService::class.java)
        startService(intent1)

        val supportFragmentManager = supportFragmentManager
        // Asks for all three permissions with code 256 without checking which are already granted;
        // the answer reaches onRequestPermissionsResult below, which only passes it to super.
        ActivityCompat.requestPermissions(this,
            listOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
            PERMISSION_REQUEST_CODE)

        // Fragments the manager restored on a recreation go, so only the fresh ones below show.
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        fragmentList.add(OrderListFragment2())
        fragmentList.add(ProfileFragment())

        savedInstanceState?.getInt("STATE_FRAGMENT_SHOW", 0)
        // The order tab always shows first.
        showFragment(0)

        // switch the tab and update both tab icons
        findViewById<LinearLayout>(R.id.linear_order).setOnClickListener {
            showFragment(0)
            ImageLoader.load(this, findViewById<ImageView>(R.id.img_order), R.drawable.icon_tab_order)
            ImageLoader.load(this, findViewById<ImageView>(R.id.img_my), R.drawable.icon_tab_my_nor)
        }
        findViewById<LinearLayout>(R.id.linear_my).setOnClickListener {
            showFragment(1)
            ImageLoader.load(this, findViewById<ImageView>(R.id.img_order), R.drawable.icon_tab_order_nor)
            ImageLoader.load(this, findViewById<ImageView>(R.id.img_my), R.drawable.icon_tab_my)
        }
    }

    override fun onDestroy() {
        val intent1 = Intent(this@MainActivity, LatLngService::class.java)
        // The service started in initData stops together with this activity.
        stopService(intent1)
        // Disposing the timer and setting it to null lets the next onResume start a fresh one,
        // because its null check would otherwise keep the old timer.
        if (MyApplication.secondCache != null) {
            MyApplication.secondCache!!.dispose()
            MyApplication.secondCache = null
        }
        super.onDestroy()
    }

    /**
     * No-op body handed to doOnComplete in onResume.
     */
    private class EmptyAction : Action {
        @Throws(Exception::class)
        override fun run() {
        }
    }

    private fun loadOrders() {
        // Credentials come from DBUtil and the other arguments are literals. The request runs on
        // the io scheduler, and the result comes back on the main thread after
        // RxResultHelper.handleDecryResult().
        getApiService()
                .getOrderList(ReqOrderList(DBUtil.getId(), 4, 1, 20, "", DBUtil.getSign(),
                        DBUtil.getToken(), createBaseRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleDecryResult())
                .subscribe(object : BaseObserver<DecryptBean?>() {

                    override fun onSuccess(bean: DecryptBean?) {
                        // The payload is AES-decrypted with the key from DBUtil.getRandom() and
                        // parsed as OrderListBean. Example: if the first order has id 42, the
                        // posted bundle holds id "42"; an empty list posts "idnull" instead.
                        val beanTwo = Gson().fromJson(AESUtils.decrypt(bean?.data, DBUtil.getRandom()), OrderListBean::class.java)
                        if (beanTwo.code == 0) {
                            val bundle = Bundle()
                            if (beanTwo.data.dataList.size == 0) {
                                bundle.putString("id", "idnull")
                            } else {
                                bundle.putString("id", beanTwo.data.dataList[0].orderId.toString())
                            }
                            EventBusUtil.getUnicom(bundle)
                        } else {
                            // A non-zero code shows the server's desc text as a toast.
                            showToast(beanTwo.desc)
                        }
                    }

                    // Errors show no message and start no retry; the next timer tick calls
                    // loadOrders again.
                    override fun showError(s: String?) {

                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps at most one subscription in secondCache across resumes. Each value
        // handed to the Consumer<Long> handler triggers loadOrders().
        if (MyApplication.secondCache == null) {
            // Observable.interval first emits 5 seconds after subscription and runs on RxJava's
            // computation scheduler, so loadOrders starts off the main thread.
            MyApplication.secondCache = Observable.interval(5, TimeUnit.SECONDS).doOnComplete(EmptyAction()).subscribe(Consumer<Long> {
                loadOrders()
            })
        }
    }

    companion object {

        /**
         * Process-wide flag shared by every instance; the first Back press in onKeyDown sets it.
         */
        @JvmField
        var exitPressed: Boolean? = false
        /**
         * The same value that PermissionDescActivity uses as a literal for its own request.
         */
        const val PERMISSION_REQUEST_CODE = 256
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPressed == false) {
                exitPressed = true
                showToast("再按一次退出程序")
                // ClearFlagTask runs on the main looper 2000 ms later.
                Handler(Looper.getMainLooper()).postDelayed(ClearFlagTask(), 2000)
            } else {
                ActivityHelper.destoryActivitys()
            }
        }
        // Returns false for every key, Back included, so no key is reported as consumed.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
