/*
 * Second login step: shows the phone number stored earlier and sends it with the stored sign and
 * the typed code. The reply body becomes a DecryptBean whose data is decrypted with
 * DBUtil.getRandom() and parsed as LoginBean. Success stores token and id and replaces this screen
 * with MainActivity; otherwise it shows desc or a generic toast.
 */
package com.bralera.ynn.driver.module.login

import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson

import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.LoginBean
import com.bralera.ynn.driver.bean.Req.ReqLogin
import com.bralera.ynn.driver.module.MainActivity
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.DBUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_verification_code.*

/**
 * Takes the SMS code for the phone LoginActivity stored and logs in with it.
 */
class VerificationCodeActivity : BaseActivity() {

    override fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verification_code
    }

    override fun initData(extras: Bundle?) {
        tv_phone.text = DBUtil.getPhone()
        btn_login.setOnClickListener {
            // Trimmed, so a code of only spaces counts as empty and stops before any request.
            val code = edit_Captcha.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            showLoadingDialog()
            apiService.login(ReqLogin(DBUtil.getPhone(), "", DBUtil.getSign(), code, createBaseRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoadingDialog()
                    // This parsing runs in the success lambda; if it throws, RxJava hands the
                    // error to the error lambda below, which shows the generic toast.
                    val decryptBean = Gson().fromJson(it.string(), DecryptBean::class.java)
                    val result = Gson().fromJson(AESUtils.decrypt(decryptBean.data, DBUtil.getRandom()), LoginBean::class.java)
                    if (result.code == 0) {
                        // Every later request carries the token, and the order lists the driver id.
                        DBUtil.setToken(result.data.token)
                        DBUtil.setId(result.data.id)
                        launchActivity(this, MainActivity::class.java, null, 0)
                        // finish removes this screen, so Back from MainActivity does not return to
                        // code entry.
                        finish()
                    } else {
                        showToast(result.desc)
                    }
                }, { t ->
                    dismissLoadingDialog()
                    println("error:${t.message}")
                    showToast("登录失败，请稍后重试!")
                })
        }
    }
}
