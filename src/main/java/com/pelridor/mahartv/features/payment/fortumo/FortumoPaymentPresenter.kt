/*
 * Sends a Fortumo payment request. When the device is connected, it builds a JSON body that holds
 * package_id as an integer, shows progress, and calls DataManager.fortumoPayment with the token.
 * On the main thread it then passes the raw response text to the view; on failure it only hides
 * progress and logs the error.
 */
package com.pelridor.mahartv.features.payment.fortumo

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class FortumoPaymentPresenter @Inject constructor(val dataManager: DataManager):BasePresenter<FortumoPaymentView>() {

    fun fortumoPayment(token: String, packageId: String) {
        // When offline nothing is sent and the view gets no callback at all.
        if (NetworkUtils.isConnected()) {
            val `object` = JsonObject()
            // Integer.parseInt throws NumberFormatException for a non-numeric id such as an empty
            // string, before progress is shown.
            `object`.addProperty("package_id", Integer.parseInt(packageId))
            view.showProgressBarLoading(true)
            val body = RequestBody.create(MediaType.parse("application/json"), `object`.toString())
            dataManager
                    .fortumoPayment(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ response ->
                        if (isViewAttached) {
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                                view.showFortumoPaymentResponse(response.string())
                            }
                        }
                    }) { throwable ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        debugLog.l("PACKAGE ERROR :: $throwable")

                    }
        }
    }

}
