/*
 * Reads a device identifier and the network operator name, asking for READ_PHONE_STATE through
 * RxPermissions where needed, and builds a device description string. Results are kept in private
 * fields of the singleton. Each getter returns the field as it stands when the call ends, so a
 * value set later by a permission callback shows up only on a later call. When the user denies but
 * the system still allows a rationale, a message dialog is shown, and its OK button repeats the
 * same request.
 */
package com.pelridor.mahartv.utils.device

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.model.DialogModel
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.tbruyelle.rxpermissions2.RxPermissions

object DeviceUtils {
    /**
     * Last identifier read. It stays empty until one of the paths below sets it, and a denial
     * without rationale clears it again.
     */
    private var deviceId = ""
    private var carrierName = ""
    /**
     * Set to true only after a granted READ_PHONE_STATE result, and to false on a rationale
     * denial; the API 29+ path leaves it unchanged.
     */
    var canLogin = false

    fun requestPermission(activity: Activity): String {
        // From API 29 the identifier comes from Settings.Secure.ANDROID_ID without any permission
        // request, and the method returns at once.
        if (Build.VERSION.SDK_INT >= 29) {
            deviceId = Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            return deviceId
        }

        val utils = MMConvertUtils(activity)

        // requestEach emits a Permission result for the requested permission; the subscriber
        // updates the shared fields or shows the rationale dialog.
        RxPermissions(activity)
            .requestEach(Manifest.permission.READ_PHONE_STATE)
            .subscribe { permission ->
                if (permission.granted) {
                    val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    deviceId = if (Build.VERSION.SDK_INT >= 29) {
                        Settings.Secure.getString(
                            activity.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    } else {
                        // API 26 to 28 read the IMEI, and older versions read the legacy deviceId.
                        if (Build.VERSION.SDK_INT >= 26) tm.imei else tm.deviceId
                    }

                    debugLog.l("Splash Activity : DV ID $deviceId")
                    canLogin = true

                } else if (permission.shouldShowRequestPermissionRationale) {
                    canLogin = false

                    // Each text in the DialogModel is chosen by convertLanguage from a pair of
                    // string resources.
                    DialogUtils().showMessageDialog(
                        activity,
                        true,
                        true,
                        DialogModel(
                            utils.convertLanguage(
                                activity.getString(R.string.delete_v_title_mm),
                                activity.getString(R.string.warining)
                            ),

                            utils.convertLanguage(
                                activity.getString(R.string.imei_permission_error),
                                activity.getString(R.string.imei_permission_error)
                            ),

                            utils.convertLanguage(
                                activity.getString(R.string.OK_MM),
                                activity.getString(R.string.OK)
                            ),

                            ""
                        ),
                        object : DialogUtils.MessageDialogCallback {
                            override fun onPositiveBtnClick() {
                                // Asking again restarts the whole flow, including the API level
                                // check and a fresh permission request.
                                requestPermission(activity)
                            }

                            override fun onNegativeBtnClick() {

                            }
                        },
                        false
                    )

                } else deviceId = ""
            }

        // Returns the field as it is now; if the permission result is delivered after subscribe
        // returns, the new value is seen only by a later call.
        return deviceId
    }

    /**
     * Uses the same permission flow as requestPermission but stores the network operator name.
     * There is no API-level shortcut, so every call goes through RxPermissions.
     */
    fun getCarrierName(activity: Activity): String {

        val utils = MMConvertUtils(activity)

        RxPermissions(activity)
            .requestEach(Manifest.permission.READ_PHONE_STATE)
            .subscribe { permission ->
                if (permission.granted) {
                    val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    carrierName = tm.networkOperatorName

                } else if (permission.shouldShowRequestPermissionRationale) {

                    DialogUtils().showMessageDialog(
                        activity,
                        true,
                        true,
                        DialogModel(
                            utils.convertLanguage(
                                activity.getString(R.string.delete_v_title_mm),
                                activity.getString(R.string.warining)
                            ),

                            utils.convertLanguage(
                                activity.getString(R.string.imei_permission_error),
                                activity.getString(R.string.carrier_permission_error)
                            ),

                            utils.convertLanguage(
                                activity.getString(R.string.OK_MM),
                                activity.getString(R.string.OK)
                            ),

                            ""
                        ),
                        object : DialogUtils.MessageDialogCallback {
                            override fun onPositiveBtnClick() {
                                getCarrierName(activity)
                            }

                            override fun onNegativeBtnClick() {

                            }
                        },
                        false
                    )
                } else carrierName = ""
            }

        return carrierName
    }
    
    /**
     * When no VERSION_CODES field matches SDK_INT, the result ends with a trailing space. When
     * several fields share the value, the first one found by reflection is used.
     */
    fun getDeviceModel(): String {
        val builder = StringBuilder()
        // Joins manufacturer, model and release with spaces, then adds the name of the
        // VERSION_CODES field whose value equals SDK_INT.
        builder.append("${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} ${Build.VERSION_CODES::class.java.fields.firstOrNull { it.getInt(null) == Build.VERSION.SDK_INT }?.name ?: ""}")
        return builder.toString()
    }

}
