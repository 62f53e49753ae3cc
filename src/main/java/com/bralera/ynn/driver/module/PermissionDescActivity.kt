/*
 * Explains the permissions the app uses and then always moves on to LoginActivity. Cancel goes
 * straight to login. Confirm first asks, on Android M and newer, for whichever of phone-state and
 * the two location permissions are still denied, and onRequestPermissionsResult then goes to login
 * whatever the user chose. Every route through proceedToLogin records in shared preferences that
 * the permission step has run, while Back ends the whole process.
 */
package com.bralera.ynn.driver.module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.permission2.PermissionHelper
import com.bralera.ynn.driver.R
import com.bralera.ynn.driver.base.BaseActivity
import com.bralera.ynn.driver.module.login.LoginActivity
import com.bralera.ynn.driver.utils.ActivityHelper
import com.bralera.ynn.driver.utils.IntentUtils
import com.bralera.ynn.driver.utils.SharedPreferenceUtil
import com.bralera.ynn.driver.utils.VersionUtil

class PermissionDescActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_desc
    }

    override fun initData(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_activity_permission_desc_cancel).setOnClickListener(View.OnClickListener {
            proceedToLogin()
        })
        findViewById<TextView>(R.id.tv_activity_permission_desc_comfirm).setOnClickListener {
            requestRequiredPermissions()
        }
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    companion object {

        fun start(content: Context, intent: Intent?, hasNewPrivacy: Boolean?) {
            val intentFirst = Intent(content, PermissionDescActivity::class.java)
            if (intent != null && intent.data != null) {
                intentFirst.data = intent.data
            }
            intentFirst.putExtra("extra_key_has_new_privacy", hasNewPrivacy)
            content.startActivity(intentFirst)
        }
    }

    override fun onBackPressed() {
        AppCleaner.clear()
        ActivityHelper.destoryActivitys()
        // Ends the process without calling super, so the normal handling of Back never runs.
        System.exit(0)
    }

    private fun proceedToLogin() {
        //sp本地存一个标志位
        SharedPreferenceUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true)
        // The privacy flag defaults to true when the extra is missing; finish() removes this
        // screen so that Back from login does not return to it.
        LoginActivity.launch(this, IntentUtils.getBooleanExtra(intent,
                "extra_key_has_new_privacy", true))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 256) {
            // The grant results are not read, so denied permissions still lead to login.
            proceedToLogin()
        }
    }

    private fun requestRequiredPermissions() {
        if (VersionUtil.hasMarshmallow()) {
            val permsNeeded = PermissionHelper.findDenied(this, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Example: if only ACCESS_FINE_LOCATION is denied, the dialog asks for that one
            // permission alone.
            if (permsNeeded.isEmpty()) {
                // 所有权限都已同意
                proceedToLogin()
            } else {
                // 权限需求
                ActivityCompat.requestPermissions(this,
                        permsNeeded.toTypedArray(),
                        256)
            }
        } else {
            proceedToLogin()
        }
    }
}
