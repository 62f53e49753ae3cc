/*
 * Requests an SMS verification code for a phone number and then opens the code-entry screen. The
 * phone watcher enables the request button only for numbers PhoneUtil accepts. On click, if DBUtil
 * lacks a stored sign or random key, a new random value is RSA-encrypted with the API public key
 * and exchanged for a sign, and that sign then requests the code; otherwise the stored sign is
 * used directly. The code reply is AES-decrypted with the same random key, so the sign and random
 * key kept in DBUtil must stay paired, and failures clear the random key so the next tap starts
 * over.
 */
package com.bralera.ynn.driver.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.net.api.ApiConfig
import app.privacy.CrashInitializer

import com.google.gson.Gson

import com.bralera.ynn.driver.MyApplication
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.bean.DecryptBean
import com.bralera.ynn.driver.bean.Req.ReqSign
import com.bralera.ynn.driver.bean.Req.ReqVerifyCode
import com.bralera.ynn.driver.bean.SignBean
import com.bralera.ynn.driver.bean.VerifyCodeBean
import com.bralera.ynn.driver.utils.AESUtils
import com.bralera.ynn.driver.utils.DBUtil
import com.bralera.ynn.driver.utils.DisplayUtil
import com.bralera.ynn.driver.utils.PhoneUtil
import com.bralera.ynn.driver.utils.RSAUtils
import com.bralera.ynn.driver.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData(extras: Bundle?) {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // Moves the placeholder down by the status bar height, because this screen draws under a
        // transparent status bar.
        params.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        linear_Placeholder.layoutParams = params
        img_back.visibility = View.GONE
        tv_title.text = "登录"
        tv_title.setTextColor(resources.getColor(R.color.colorFF808080))
        DBUtil.setSwitch(false)
        // The button starts disabled and dimmed, and only the watcher below enables it again.
        btn_verify.isEnabled = false
        btn_verify.alpha = 0.3f
        edit_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Alpha and enabled state come from the same check, e.g. an accepted number gives
                // alpha 1 and enabled, anything else gives 0.3 and disabled.
                if (PhoneUtil.isMobileNO(s.toString())) {
                    btn_verify.alpha = 1f
                } else {
                    btn_verify.alpha = 0.3f
                }
                btn_verify.isEnabled = PhoneUtil.isMobileNO(s.toString())
            }
        })
        btn_verify.setOnClickListener {
            val rn = edit_phone.text.toString().trim()
            // Empty and invalid input are checked again on click, each with its own toast, before
            // any request is sent.
            if (TextUtils.isEmpty(rn)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            var rn1 = edit_phone.text.toString().trim()
            if (!PhoneUtil.isMobileNO(rn1)) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            // getVerifyCode needs the sign, and its reply needs the random key to decrypt, so if
            // either one is empty both are rebuilt.
            if (TextUtils.isEmpty(DBUtil.getSign()) || TextUtils.isEmpty(DBUtil.getRandom()))
            {
                // No sign yet: send a new RSA-encrypted random key to obtain one, then request the code
                DBUtil.setRandom(StringUtils.genRandomNum(16))
                // Only the RSA-encrypted UTF-8 bytes of the random key are sent, Base64 encoded,
                // so the key later passed to AESUtils.decrypt never goes out in plain form.
                val key = RSAUtils.string2PublicKey(ApiConfig.instance.getPublicKey())
                val puk = DBUtil.getRandom().toByteArray(Charsets.UTF_8)
                val enpuk = RSAUtils.publicEncrypt(puk, key)
                showLoadingDialog()
                apiService.getSign(
                    ReqSign(
                        RSAUtils.byte2Base64(enpuk),
                        createBaseRequest()
                    ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        // ResponseBody.string() can be read only once; this reply is parsed
                        // directly as a SignBean, with no AES step.
                        val str=it.string()
                        val decryptBean = Gson().fromJson(str, SignBean::class.java)
                        // With code 0 the sign is stored and the item passes on to flatMap. Any
                        // other code shows desc, clears the random key and drops the item, so the
                        // success handler never runs and the dialog has to be dismissed here.
                        if (decryptBean.data.code == 0) {
                            DBUtil.setSign(decryptBean.data.data.sign)
                            true
                        } else {
                            showToast(decryptBean.data.desc)
                            DBUtil.setRandom("")
                            dismissLoadingDialog()
                            false
                        }
                    }
                    .flatMap {
                        // Reads the phone field again at this point and sends the sign that filter
                        // has just stored.
                        apiService.getVerifyCode(ReqVerifyCode(edit_phone.text.toString().trim(), DBUtil.getSign(), createBaseRequest()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()) }

                    .subscribe({
                        dismissLoadingDialog()
                        // The outer DecryptBean carries an encrypted data string, and decrypting
                        // it with the stored random key gives the VerifyCodeBean JSON.
                        val decryptBean = Gson().fromJson(it.string(), DecryptBean::class.java)
                        println("data : ${decryptBean.data}")
                        println(AESUtils.decrypt(decryptBean.data, DBUtil.getRandom()))
                        val decrData = Gson().fromJson(AESUtils.decrypt(decryptBean.data, DBUtil.getRandom()), VerifyCodeBean::class.java)
                        if (decrData.code ==0 ){
                            showToast("验证码已发送")
                            DBUtil.setPhone(edit_phone.text.toString().trim())
                            // On this path the login screen stays open under the new screen, while
                            // the stored-sign path below also calls finish.
                            launchActivity(this, VerificationCodeActivity::class.java, null, 0) }
                        else {
                            showToast(decrData.desc)
                            DBUtil.setRandom("")
                        }

                    }, { t ->
                        dismissLoadingDialog()
                        // An error anywhere in the chain clears the random key, so the next tap
                        // takes the first branch and gets a new sign.
                        DBUtil.setRandom("")
                        println("error:${t.message}")
                        showToast("获取验证码失败，请稍后重试!")
                    })

            } else {
                showLoadingDialog()
                // Both values are stored, so the code is requested straight away with the saved
                // sign and no new key exchange.
                apiService.getVerifyCode(ReqVerifyCode(edit_phone.text.toString().trim(), DBUtil.getSign(), createBaseRequest()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            dismissLoadingDialog()
                            val decryptBean = Gson().fromJson(it.string(), DecryptBean::class.java)
                            println("data : ${decryptBean.data}")
                            println(AESUtils.decrypt(decryptBean.data, DBUtil.getRandom()))
                            val decrData = Gson().fromJson(AESUtils.decrypt(decryptBean.data, DBUtil.getRandom()), VerifyCodeBean::class.java)
                            if (decrData.code ==0 ){
                                showToast("验证码已发送")
                                DBUtil.setPhone(edit_phone.text.toString().trim())
                                launchActivity(this, VerificationCodeActivity::class.java, null, 0)
                                finish() }
                            else {showToast(decrData.desc)
                                // Clearing only the random key is enough to force a new sign
                                // exchange, since the branch check above fails when either value
                                // is empty.
                                DBUtil.setRandom("")

                            }
                        }, { t ->
                            dismissLoadingDialog()
                            DBUtil.setRandom("")
                            println("error:${t.message}")
                            showToast("获取验证码失败，请稍后重试!")
                        })
            }
        }
    }

    companion object LoginLauncher {
        /**
         * When crashInit is true, CrashInitializer is set up with the application instance before
         * the login screen starts; when false, the screen just starts.
         */
        fun launch(context: Context, crashInit: Boolean) {
            if (crashInit) {
                CrashInitializer.INSTANCE.init(MyApplication.getInstance())
            }
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
