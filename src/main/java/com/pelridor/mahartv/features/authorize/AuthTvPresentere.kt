/*
 * Sends a QR string to the TV authorization call on DataManager and reports loading, success or an
 * error string to the AuthTvView. The request is composed with SchedulerUtils.ioToMain before the
 * view callbacks run, and loading is switched off before either result is delivered. When the
 * device has no network connection nothing is sent and the view is not called.
 */
package com.pelridor.mahartv.features.authorize

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

class AuthTvPresentere @Inject constructor(val dataManager: DataManager) : BasePresenter<AuthTvView>() {

    fun authorizeTv(token : String?,qr : String?) {
        if (NetworkUtils.isConnected()) {
            val requestBody = JsonObject()
            requestBody.addProperty("qr_string", qr)
            // The body is the JSON object with one qr_string property; Gson stores a null qr as a
            // JSON null value.
            val body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString())
            view.showLoading(true)
            // The token goes as a bearer credential, so a token abc becomes Bearer abc, and a null
            // token becomes Bearer null.
            dataManager.authorizeTv("Bearer $token",body).compose(SchedulerUtils.ioToMain())
                .subscribe ({ model ->
                    view.showLoading(false)
                    view.successModel(model)
                },
                    {
                        throwable -> debugLog.l("HOLY :: $throwable")
                        view.showLoading(false)
                        try {
                            // Timeouts map to timeout_error, HTTP 422 to the server's
                            // errorMessage, and non-HTTP failures to unknown_error. Any exception
                            // while reading the error, such as a null response or body hit by !!,
                            // is caught and only printed.
                            if (throwable is SocketTimeoutException) {
                                view.showError("timeout_error")
                            }else {
                                if (throwable is HttpException) {
                                    if (throwable.response()!!.code() == 422) {
                                        val errorResponse = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody()!!)

                                        view.showError(errorResponse.errorMessage)
                                    }
                                } else {
                                    view.showError("unknown_error")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    })
        }
    }
}
