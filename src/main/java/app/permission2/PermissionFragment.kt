/*
 * Asks for runtime permissions from inside a fragment and reports the outcome to a
 * PermissionCallback. A caller sets the permission list and callback, through the constructor or
 * the setters, and then calls requestMissingPermissions(). Only the denied permissions are asked
 * for, and onRequestPermissionsResult answers with onGranted or onDenied. openAppSettings()
 * instead opens the system settings page, and on return onActivityResult checks every permission
 * again and reports onSettingsGranted or onSettingsDenied.
 */
package app.permission2

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment

class PermissionFragment() : Fragment() {
    /**
     * Held only in memory, not in arguments; retainInstance in onCreate keeps this instance, and
     * so the callback, across configuration changes.
     */
    private var callback: PermissionCallback? = null
    private var permissions: Array<String>? = null
    var scene: String? = null

    fun isSceneSet(): Boolean {
        return scene != null
    }

    fun setCallback(callback: PermissionCallback?) {
        this.callback = callback
    }

    fun shouldRequest(): Boolean {
        // True on any device at Android M or newer, whatever the list holds; below M only a
        // non-empty list makes it true. Example: on API 21 with an empty array it returns false,
        // so requestMissingPermissions reports onGranted at once.
        return (permissions != null && permissions!!.isNotEmpty() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    }

    fun hasCallback(): Boolean {
        return callback != null
    }

    val isActivityAlive: Boolean
        get() {
            // requireActivity() cannot throw here because activity was checked for null first.
            return if (activity != null && !requireActivity().isFinishing && isAdded) {
                true
            } else false
        }

    fun hasPermissions(): Boolean {
        return permissions != null
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestMissingPermissions() {
        if (!shouldRequest()) {
            if (callback != null) {
                callback!!.onGranted()
            }
            return
        }
        val permsForRequestLater = ArrayList<String>()

        val activity = activity
        // Denied permissions are gathered only when a host exists, the list is non-empty and
        // PermissionHelper.needsCheck() agrees; otherwise the list stays empty and the else branch
        // reports onGranted without asking.
        if (activity != null && permissions != null && (permissions!!.isNotEmpty()) && PermissionHelper.needsCheck()) {
            permsForRequestLater.addAll(PermissionHelper.findDenied(activity, *permissions!!))
        }
        if (permsForRequestLater.size > 0) {
            requestPermissions(permsForRequestLater.toTypedArray(), PERMISSION_REQUEST_CODE)
        } else {
            if (callback != null) {
                callback!!.onGranted()
            }
            return
        }
    }

    fun openAppSettings() {
        if (!shouldRequest()) {
            if (callback != null) {
                callback!!.onSettingsGranted()
            }
            return
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity?.packageName, null)
        // Started for a result so that coming back from settings lands in onActivityResult with
        // the same request code.
        startActivityForResult(intent, PERMISSION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //returning from settings
        if (isActivityAlive) {
            if (!shouldRequest()) {
                return
            }
            if (callback == null) {
                return
            }
            if (requestCode == PERMISSION_REQUEST_CODE) {
                val permissions = permissions ?: return
                //these permissions will already have been asked
                val permsForRequestLater = ArrayList<String>()

                //can be granted from another page in settings
                //check which of the asked permissions are still denied
                permissions.forEach { eachPerm ->
                    val activity = activity
                    // A permission switched on from any settings page now passes
                    // hasSelfPermissions and is left out. Example: CAMERA and LOCATION were asked,
                    // the user enables only CAMERA, and onSettingsDenied receives [LOCATION].
                    if (activity != null && !PermissionHelper.hasSelfPermissions(activity, eachPerm)) {
                        permsForRequestLater.add(eachPerm)
                    }
                }
                if (permsForRequestLater.isEmpty()) {
                    callback!!.onSettingsGranted()
                } else {
                    callback!!.onSettingsDenied(permsForRequestLater)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object, with its callback and permissions, when the activity is
        // rebuilt for a configuration change.
        retainInstance = true
    }

    constructor(callback: PermissionCallback?, permissions: Array<String>?) : this() {
        this.permissions = permissions
        this.callback = callback
    }

    fun setPermissions(permsForRequest: Array<String>?) {
        permissions = permsForRequest
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An interrupted request delivers empty arrays and reports nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && isActivityAlive && grantResults.isNotEmpty()) {
            val permsDenied = ArrayList<String>()
            // If the two arrays differ in length, permsDenied stays empty and onGranted is
            // reported.
            if (permissions.size == grantResults.size) {
                for (i in grantResults.indices) {
                    val perm = permissions[i]
                    val grantResult = grantResults[i]
                    // Example: permissions [CAMERA, RECORD_AUDIO] with grantResults
                    // [PERMISSION_GRANTED, PERMISSION_DENIED] give permsDenied [RECORD_AUDIO] and
                    // an onDenied call.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permsDenied.add(perm)
                    }
                }
            }

            //send it back to user
            if (permsDenied.isEmpty()) {
                if (callback != null) {
                    callback!!.onGranted()
                }
            } else {
                if (callback != null) {
                    callback!!.onDenied(permsDenied)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by the permission request and the settings activity; which framework callback
         * fires tells the two apart.
         */
        private const val PERMISSION_REQUEST_CODE = 666
    }
}
