/*
 * Shows the logged-in driver's profile tab and handles logout. initData sets up the static header,
 * the avatar and the settings shortcut. It also wires the logout button to a confirmation dialog
 * whose callback sends the logout request and, on success, clears the stored session values and
 * closes the host activity. onResume fetches the driver's encrypted details, decrypts them with
 * the stored random value and fills the profile fields. The dialog field is shared between the
 * button handler and the dialog callbacks so that either path can dismiss it.
 */
package app.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.callback.LoadCallback
import app.network.BaseObserver
import app.network.RxResultHelper
import app.ui.base.BaseFragment
import app.ui.base.MessageEvent
import app.common.helper.outline.OutlineHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bralera.ynn.driver.MyApplication
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.DialogContact
import com.bralera.ynn.driver.bean.DriverInfoBean
import com.bralera.ynn.driver.bean.Req.ReqDriverInfo
import com.bralera.ynn.driver.bean.Req.ReqLogout
import com.bralera.ynn.driver.module.AboutActivity
import com.bralera.ynn.driver.module.MainActivity
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.DBUtil
import com.bralera.ynn.driver.utils.DialogUtil
import com.bralera.ynn.driver.utils.StringUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileFragment : BaseFragment() {

    /**
     * Holds the most recently created logout confirmation dialog. It is assigned before it is
     * shown, so the callback's onStart and onFinish can dismiss it.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title).text = "我的"
        requireView().findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color.main_text_color3))
        // Fails if the fragment has no host activity at this point.
        val host = hostActivity!!
        // The avatar is a bundled drawable, not a remote image, cropped to a circle with caching
        // turned off.
        Glide.with(host).load(R.drawable.ic_profile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(requireView().findViewById<ImageView>(R.id.img_avatar))
        requireView().findViewById<ImageView>(R.id.iv_setting).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener{
            // The cast requires the fragment's context to be a MainActivity; any other host throws
            // ClassCastException.
            launchActivity(context as MainActivity, AboutActivity::class.java, null, 0)
        }

        requireView().findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            // Callback handed to the confirmation dialog. onStart runs the logout, while onFinish
            // only closes the dialog without sending any request.
            var listener = object : LoadCallback {
                override fun onProgress(progress: Int) {

                }

                override fun onStart() {
                    // Closes the confirmation dialog before the loading indicator is shown.
                    dialog?.dismiss()
                    showLoading()
                    apiService.logout(ReqLogout("", DBUtil.getSign(), DBUtil.getToken(), buildBaseRequest()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxResultHelper.handleDecryResult())
                        .subscribe(object : BaseObserver<DecryptBean?>() {
                            override fun onSuccess(bean: DecryptBean?) {
                                dismissLoading()
                                showToast("退出成功")
                                // Stored session values are cleared only after the server confirms
                                // the logout. On error they stay, so the driver remains logged in.
                                DBUtil.setRandom("")
                                DBUtil.setSign("")
                                DBUtil.setTimestamp("")
                                DBUtil.setToken("")

                                // Both cached disposables are released, if present, before the
                                // host activity finishes.
                                MyApplication.firstCache?.dispose()
                                MyApplication.secondCache?.dispose()


                                hostActivity?.finish();
                            }

                            override fun showError(s: String?) {
                                dismissLoading()
                                showToast(s!!)
                            }
                        })
                }

                override fun onFinish() {
                    dialog?.dismiss()
                }

            }
            var entity = DialogContact()
            entity.content = "是否退出登录"
            entity.setListener(listener)

            dialog = DialogUtil.ShowSure(hostActivity, entity)
            dialog?.show()
        }


    }

    override fun onEventMode(entry: MessageEvent) {
        super.onEventMode(entry)
    }

    /**
     * Runs on every resume, so returning to this tab always refetches, and each fetch shows the
     * loading indicator. A reply that arrives after the view is destroyed is dropped.
     */
    override fun onResume() {
        super.onResume()

        // Shown before the request; both onSuccess and showError dismiss it.
        showLoading()

        apiService.getDriverInfo(ReqDriverInfo(DBUtil.getId(), "", DBUtil.getSign(), DBUtil.getToken(), buildBaseRequest()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxResultHelper.handleDecryResult())
            .to(RxLife.to(viewLifecycleOwner))
            .subscribe(object : BaseObserver<DecryptBean?>() {
                override fun onSuccess(bean: DecryptBean?) {
                    dismissLoading()


                    // The response data is encrypted. It is decrypted with the random value kept
                    // in DBUtil, read when the reply arrives, and the plain text is parsed into
                    // DriverInfoBean.
                    val random = DBUtil.getRandom()
                    val strResult = bean?.getData()
                    val decrypted = AESUtils.decrypt(strResult, random)
                    val result = OutlineHelper.parseJson(decrypted, OutlineHelper.printLine(System.out, decrypted), DriverInfoBean::class.java)
                    // A code of 0 fills the profile fields. Any other code shows the server's
                    // description and leaves the fields as they were.
                    if (result.getCode() == 0) {
                        requireView().findViewById<TextView>(R.id.tv_name).setText(result.getData().getName())
                        requireView().findViewById<TextView>(R.id.tv_phoneNumber).setText(result.getData().getPhoneNumber())

                        // Only a sex value of 1 shows male. Every other value, including 0 or
                        // unknown codes, shows female.
                        if(result.getData().getSex() == 1){
                            requireView().findViewById<TextView>(R.id.tv_sex).setText("男")
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_sex).setText("女")
                        }

                        requireView().findViewById<TextView>(R.id.tv_licenceName).setText(result.getData().getLicenceName())
                        requireView().findViewById<TextView>(R.id.tv_cityName).setText(result.getData().getCityName())
                        requireView().findViewById<TextView>(R.id.tv_companyName).setText(result.getData().getCompanyName())
                        // The birthday is not a separate field; it is derived from the ID card
                        // number by StringUtils.
                        requireView().findViewById<TextView>(R.id.tv_birthday)
                            .setText(StringUtils.extractYearMonthDayOfIdCard(result.getData().getCardId()))
                    } else {
                        showToast(result.getDesc())
                    }
                }

                override fun showError(s: String?) {
                    showToast(s!!)
                    dismissLoading()
                }
            })
    }

    /**
     * Dismissing here covers the case where the fetch from onResume is dropped after the view goes
     * away, because that fetch's own callbacks would then never hide the indicator.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
    }
}
