/*
 * Drives the payment screens of the app: it fetches terms and conditions, creates invoice order
 * ids, runs phone-number OTP purchase flows, starts download or streaming transactions, and sends
 * ratings, surveys and download records. Most public methods first check connectivity with
 * NetworkUtils, then build a JSON RequestBody from a Gson JsonObject and call a DataManager stream
 * composed with SchedulerUtils.ioToMain, so the callbacks run on the main thread. Results and
 * errors are routed to the attached MyTelPaymentView, and most callbacks check isViewAttached
 * before using it. The OTP request methods give the view transaction ids through setTranId and
 * setRefTranId, and validMytelOTPCode takes a tranId and refTranId as arguments. HTTP failures are
 * read by shared patterns that look for a "Token has expired" error to show the token dialog.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.MyHmacSha1Signature
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk

import java.net.SocketTimeoutException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.HttpException

/**
 * The DataManager is injected and the view comes from BasePresenter. The presenter keeps no state
 * of its own beyond the log tag, and the Disposable returned by each subscribe call is not stored.
 */
class MyTelPaymentPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<MyTelPaymentView>() {

    /**
     * Serves only as a prefix for debug log lines in the download transaction and OTP methods.
     */
    private val tagName = "PaymentTypePresenter"

    /**
     * The paymentType string picks one of three terms endpoints. Any other value matches no
     * branch, so no request is made after the progress bar is shown. packageId must be non-null
     * for "package_payment" because it is unwrapped with !!. All three branches share
     * termsAndConditionError for failures.
     */
    fun getTermsAndCondition(auth: String, token: String, paymentType: String, packageId: Int?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            when (paymentType) {
                "dinger_payment" -> {

                    // The success lambda declares the model as nullable, so it is forced with !!
                    // before it reaches the view.
                    dataManager.laravelGetDingerPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model: TermsAndConditionsModel? ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model!!)
                                }
                            }, { e -> termsAndConditionError(e)
                            })
                }
                "package_payment" -> {

                    // With a null packageId this line throws before any request is built.
                    dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId!!)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }
                            }, { e -> termsAndConditionError(e) })

                }

                "ppv_payment" -> {

                    dataManager.laravelGetPPVPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }
                            }, { e -> termsAndConditionError(e) })
                }
            }
        } else {
            // Offline case: the progress bar is hidden and the "network_error" key is passed to
            // the view instead of a message text.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Maps a failed terms request to a view message. A timeout goes to errorTimeOutError. For an
     * HttpException the error body is parsed: if errorMessage is present, the generic
     * "unknown_error" key is shown and the server text is not used; if not, and error equals
     * "Token has expired", the token dialog opens; every other case shows "unknown_error". For
     * example, a body whose error field is "Token has expired" and whose errorMessage is absent
     * leads to showTokenExpiredDialog.
     */
    private fun termsAndConditionError(e: Throwable) {
        if (isViewAttached) {
            view.showProgressBarLoading(false)
        }
        // If the HTTP response or its error body is null, the !! below throws and this catch only
        // prints the stack trace, so no message reaches the view.
        try {
            if (e is SocketTimeoutException) {
                view.errorTimeOutError()
            } else if (e is HttpException) {
                // ErrorUtils turns the raw error body into an object whose errorMessage and error
                // fields drive the checks below.
                val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                errorResponse.errorMessage?.let {
                    view.showError("unknown_error")
                } ?: run {
                    errorResponse.error?.let {
                        // The check is an exact, case-sensitive string match against the server
                        // text.
                        if (it == "Token has expired") {
                            view.showTokenExpiredDialog()
                        } else {
                            view.showError("unknown_error")
                        }
                    } ?: run {
                        view.showError("unknown_error")
                    }
                }
            } else {
                view.showError("unknown_error")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike the other methods, the whole body, including the offline branch, runs only while a
     * view is attached. On success with a non-null order_id, the purchase token, the new order id,
     * the price and the purchase type are handed back to the view's callLocalPurchase. A null
     * order_id leads to no callback. The success path does not hide the progress bar.
     */
    fun generateInvoiceNumberLocal(auth: String, token: String, purchaseToken: String, price: String, purchaseType: String) {
        if (isViewAttached) {
            if (NetworkUtils.isConnected()) {
                view.showProgressBarLoading(true)
                // getInviceModel is called with both auth and token, while generateInvoiceNumber
                // uses laravelGenerateInvoice with the token only.
                dataManager.getInviceModel(auth, token)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({ model ->
                            if (isViewAttached && model.order_id != null) {
                                view.callLocalPurchase(purchaseToken, model.order_id!!, price, purchaseType)
                            }
                        }, { e ->
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                            }

                            // Any failure other than a timeout, HTTP errors included, maps to the
                            // generic "unknown_error" key.
                            try {
                                if (e is SocketTimeoutException) {
                                    view.errorTimeOutError()
                                } else {
                                    view.showError("unknown_error")
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        })
            } else {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    // Only the signature is computed here; no purchase request is sent.
    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth: String, token: String, purchaseToken: String, orderId: String, contentId: String, price: String, type: String, package_id: Int?) {
        // The type is compared case-insensitively, so "MAHAR_LOCAL_VIDEO" takes the first branch.
        // The input is the text "value,currency". For example, price "1000" with no currency
        // stored under the key gives "1000,", because Hawk returns the "" default. Types that
        // match neither branch compute nothing. Exceptions from calculateRFC2104HMAC propagate to
        // the caller, as @Throws declares.
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            if (type.equals("mahar_local_video", true)) {
                val currency = Hawk.get<String>("LoremIpsum2", "")
                MyHmacSha1Signature.calculateRFC2104HMAC("$price,$currency", "HMAC_KEY_PLACEHOLDER")
            } else if (type.equals("com.pelridor.mahartv.monthly", true)) {
                // The monthly branch ignores the price argument and reads both the price and the
                // currency from Hawk storage, each with "" as the default.
                val monthlyPrice = Hawk.get("LoremIpsum3", "")
                val currency = Hawk.get("LoremIpsum4", "")
                MyHmacSha1Signature.calculateRFC2104HMAC("$monthlyPrice,$currency", "HMAC_KEY_PLACEHOLDER")
            }
        } else {
            // Offline errors reach the view only when it is attached. The connected path shows the
            // progress bar without that check.
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * No progress bar is shown when the request starts, though failures hide it. On success the
     * server's message text is passed to showError, which acts as the way the result is shown.
     */
    fun callLocalRestorePurchase(auth: String, token: String, purchaseToken: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {
            dataManager.callLocalRestorePurchase(auth, token, purchaseToken, package_id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        if (isViewAttached) {
                            view.showError(model.getMessage())
                        }
                    }, { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {

                                // Only a 422 response shows the server's errorMessage. Any other
                                // HTTP status is caught here but shows nothing.
                                if (e.response()!!.code() == 422) {
                                    val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                    view.showError(errorResponse.errorMessage)
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    })
        } else if (isViewAttached) {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * The type string chooses which view step receives the new order id: "dinger",
     * "telenor_payment", "package", "mpt_payment", "free" and "mytel_package_payment" each have a
     * branch. An unknown type, or a null order_id, produces no callback. The auth argument is not
     * passed to laravelGenerateInvoice. On success the progress bar is left showing for the next
     * step.
     */
    fun generateInvoiceNumber(auth: String, token: String, type: String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->

                        if (isViewAttached) {
                            // Each branch checks order_id for null before using !!, so a missing
                            // id skips the view call.
                            when (type) {
                                "dinger" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithDinger(model.order_id!!)
                                        }
                                    }
                                }
                                "telenor_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithTelenor(model.order_id!!)
                                        }
                                    }
                                }
                                "package" -> {
                                    // For "package" the view receives both showAllPackage and then
                                    // paymentProcessWithDinger with the same order id.
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.showAllPackage(model.order_id!!)
                                        }
                                    }
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithDinger(model.order_id!!)
                                        }
                                    }
                                }
                                "mpt_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            // The original type string is passed along so the view
                                            // can tell the "mpt_payment" and
                                            // "mytel_package_payment" cases apart.
                                            view.paymentProcessWithMyTel(model.order_id!!, type)
                                        }
                                    }
                                }
                                "free" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.freeProcess(model.order_id!!)
                                        }
                                    }
                                }
                                "mytel_package_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithMyTel(model.order_id!!, type)
                                        }
                                    }
                                }
                            }
                        }
                    }, { e ->
                        debugLog.l("INVOICE ERROR :: " + e.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                // This uses the same error mapping as termsAndConditionError: a
                                // present errorMessage shows "unknown_error", and "Token has
                                // expired" in error opens the token dialog.
                                val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                errorResponse.errorMessage?.let {
                                    view.showError("unknown_error")
                                } ?: run {
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } ?: run {
                                        view.showError("unknown_error")
                                    }
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Requests a fresh order id for resending the OTP. isResend and paymentType are not sent to
     * the server; they are passed unchanged to resendPhoneNumber together with the new id. A null
     * order_id fails at the !! inside the success lambda.
     */
    fun reGenerateInvoiceNumber(token: String, isResend: Boolean, paymentType: String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::$dataManager")
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.resendPhoneNumber(isResend, paymentType, model.order_id!!)
                        }
                    }, { e ->
                        debugLog.l("INVOICE ERROR :: " + e.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                errorResponse.errorMessage?.let {
                                    view.showError("unknown_error")
                                } ?: run {
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } ?: run {
                                        view.showError("unknown_error")
                                    }
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Posts a rating body with series_id fixed at 0. On success the view's successRating runs
     * without an attachment check, and the "message" entry of the response map is read for the
     * log. Failures are only logged and leave the view unchanged.
     */
    fun sendRating(token: String, userId: String, contentId: String, rating: Int, review: String) {
        val productObject = JsonObject()
        productObject.addProperty("user_id", userId)
        productObject.addProperty("content_id", contentId)
        productObject.addProperty("series_id", 0)
        productObject.addProperty("rating", rating)
        productObject.addProperty("review", review)
        // With okhttp3, a String body whose media type names no charset is encoded as UTF-8.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), productObject.toString())
        dataManager.laravelSendRating(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ map ->
                    view.successRating()
                    val message = map["message"]
                    debugLog.l("SUCCESS :: " + message as String)
                }) { e -> debugLog.l("FAIL :: $e") }
    }

    /**
     * This method uses showLoading rather than showProgressBarLoading, and there is no
     * connectivity check. The success callback runs without checking isViewAttached, while the
     * error callback does check it.
     */
    fun unsubscribePackage(token: String, language: String) {
        view.showLoading(true)
        val packageObject = JsonObject()
        packageObject.addProperty("language", language)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), packageObject.toString())
        dataManager.laravelUnsubscribePackage(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ model ->
                    view.showLoading(false)
                    view.showUnsubscribeSuccess()
                }) { e ->
                    if (isViewAttached) {
                        view.showLoading(false)
                        view.showError("unknown_error")
                    }
                }
    }


    /**
     * Checks whether a content item may be downloaded. The body's "type" field is fixed to
     * "content". The type argument is not sent and only chooses how handleForPaidMovie treats the
     * result. isWifi is sent as a JSON boolean.
     */
    fun checkDownload(auth: String, sessionToken: String, id: String, contentId: String, type: String, isWifi: Boolean) {
        if (NetworkUtils.isConnected()) {
            val data = JsonObject()
            data.addProperty("user_id", id)
            data.addProperty("content_id", contentId)
            data.addProperty("type", "content")
            data.addProperty("is_wifi", isWifi)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        handleForPaidMovie(model, type)
                    }) { e ->
                        try {
                            if (e is SocketTimeoutException) {
                                // A timeout shows the "timeout_error" key, which differs from the
                                // errorTimeOutError call used elsewhere.
                                view.showError("timeout_error")
                            } else if (e is HttpException) {
                                val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                // An errorMessage of "You didn't payment for this video" only
                                // hides the progress bar and shows no message. Any other
                                // errorMessage leads to no view change at all.
                                errorResponse.errorMessage?.let {
                                    if (it == "You didn't payment for this video") {
                                        view.showProgressBarLoading(false)
                                    }
                                } ?: run {
                                    // If error is present but is not the token-expiry text,
                                    // nothing is shown. Only a body with neither field reaches the
                                    // generic error below.
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showProgressBarLoading(false)
                                            view.showTokenExpiredDialog()
                                        }
                                    } ?: run {
                                        view.showProgressBarLoading(false)
                                        view.showError("unknown_error")
                                    }
                                }
                            } else {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Posts the survey form id, start URL, content id and hash. There is no offline branch, so
     * nothing happens without a network. Only HttpException failures are examined, and among those
     * only a token-expiry error reaches the view. An errorMessage, if present, is ignored.
     */
    fun getCheckSurvey(formid: Int, contentid: Int, starturl: String, token: String, hash: String) {
        if (NetworkUtils.isConnected()) {
            val data = JsonObject()
            data.addProperty("form_id", formid)
            data.addProperty("start_url", starturl)
            data.addProperty("content_id", contentid)
            data.addProperty("hash_value", hash)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            dataManager.getCheckSurvey(requestBody, token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ survey ->
                        if (isViewAttached) {
                            view.showCheckSurvey(survey)
                        }
                    }) { e ->
                        debugLog.l("HOLY :: $e")
                        // Failures other than HTTP errors, such as timeouts, end here after the
                        // log line.
                        if (e !is HttpException) return@subscribe
                        val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        errorResponse.errorMessage?.let {

                        } ?: run {
                            errorResponse.error?.let {
                                if (it == "Token has expired") {
                                    view.showTokenExpiredDialog()
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Fetches the survey with only the session token. Its error handling matches getCheckSurvey:
     * only token expiry is shown, and only for HTTP failures.
     */
    fun getSurvey(token: String) {
        if (NetworkUtils.isConnected()) {
            dataManager.getSurvey(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        if (isViewAttached) {
                            view.showSuccessSurvey(model)
                        }
                    }) { e ->
                        debugLog.l("HOLY :: $e")
                        if (e !is HttpException) return@subscribe
                        val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        errorResponse.errorMessage?.let {

                        } ?: run {
                            errorResponse.error?.let {
                                if (it == "Token has expired") {
                                    view.showTokenExpiredDialog()
                                }
                            }
                        }
                    }
        }
    }


    /**
     * Confirms a Dinger payment by posting the content id and order id. The result goes to
     * handleForPaidMovie, keyed by requestType, which also hides the progress bar. Non-HTTP
     * failures show the generic error. HTTP failures only react to token expiry, so other server
     * errors leave the progress bar as it was.
     */
    fun dingerProcess(session: String, contentId: String, orderId: String, requestType: String) {
        if (NetworkUtils.isConnected()) {
            val data = JsonObject()
            data.addProperty("content_id", contentId)
            data.addProperty("order_id", orderId)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            debugLog.l("REQUEST TYPE :: $requestType :: $data")
            dataManager.laravelDingerPayment(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        handleForPaidMovie(model, requestType)
                    }) { e ->
                        debugLog.l("HOLY :: $e")
                        if (e !is HttpException) {
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                            return@subscribe
                        }
                        val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        errorResponse.errorMessage?.let {

                        } ?: run {
                            errorResponse.error?.let {
                                if (it == "Token has expired") {
                                    view.showTokenExpiredDialog()
                                }
                            }
                        }
                    }
        }
    }


    /**
     * Reports a download to the server. The success result is ignored, and there is no
     * connectivity check. Every failure, whatever its cause, is reported as a timeout through
     * errorTimeOutError. Any exception from that view call is caught and dropped.
     */
    fun sendDownloadCout(auth : String ,sess: String, id: String, path: String, device_id: String) {
        dataManager.sendDownloadCount(auth,sess, id, path, device_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ model ->
                    if (isViewAttached) {
                    }
                }) {
                    e ->
                    try {
                        view.errorTimeOutError()
                    } catch (ex: Exception) {

                    }
                }
    }

    /**
     * Hides the progress bar first, then routes by type. "mpt_payment" and "download" both pass
     * the raw check model to downloadMptMovie. "streaming" copies the four streaming links into a
     * new DownloadTransactionModel so that showFreeStreamingMovie, which takes that model type,
     * can be reused, and the other fields keep their defaults. Any other type only hides the
     * progress bar.
     */
    private fun handleForPaidMovie(model: CheckDownloadRequestModel, type: String) {
        view.showProgressBarLoading(false)
        when (type) {
            "mpt_payment" -> {
                view.downloadMptMovie(model)
            }
            "streaming" -> {

                val transactionModel = DownloadTransactionModel()
                transactionModel.streamingLowLink = model.streamingLowLink
                transactionModel.stramingMediumLink = model.stramingMediumLink
                transactionModel.streamingHighLink = model.streamingHighLink
                transactionModel.streamingLink = model.streamingLink

                view.showFreeStreamingMovie(transactionModel)
            }
            "download" -> {
                view.downloadMptMovie(model)
            }
        }
    }

    /**
     * Deletes a download record as fire-and-forget. Both the result and any error are ignored, and
     * there is no connectivity or view check.
     */
    fun deleteTransaction(auth: String, token: String, userId: String, transactionId: String) {
        dataManager.deleteMptDownloadList(auth, token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ _ ->
                }) { _ -> }
    }

    /**
     * Starts a download or stream transaction with the body type fixed to "content" and episode_id
     * fixed to 0. A response whose rel is "download" means the content is available directly. For
     * example, rel "download" with type "streaming" leads to showFreeStreamingMovie. Any other rel
     * opens the returned href in the payment view. Offline mode and most failures share
     * showDownloadTransactionError.
     */
    fun downloadTransaction(auth: String,sess: String, orderId: String, userId: String, price: String, contentId: String, type: String) {
        if (NetworkUtils.isConnected()) {
            val data = JsonObject()
            data.addProperty("user_id", userId)
            data.addProperty("content_id", contentId)
            data.addProperty("order_id", orderId)
            data.addProperty("type", "content")
            data.addProperty("episode_id", 0)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            dataManager.laravelDownloadTransaction(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        view.showProgressBarLoading(false)
                        if (model.rel == "download") {
                            handleFreeMovieDownloadOrStream(model, type)
                        } else {
                            view.showPaymentView(model.href)
                        }
                    }) { e ->
                        debugLog.l("$tagName :: GG :: $e")
                        try {
                            if (e is SocketTimeoutException) {
                                view.showProgressBarLoading(false)
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                // The unpaid message only hides the progress bar. Other
                                // errorMessage values fall through with no view change, because
                                // the ?: branch runs only when errorMessage is null.
                                errorResponse.errorMessage?.let {
                                    if (it == "You didn't payment for this video") {
                                        view.showProgressBarLoading(false)
                                    }
                                } ?: run {
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else {
                                            showDownloadTransactionError()
                                        }
                                    } ?: run {
                                        showDownloadTransactionError()
                                    }
                                }
                            } else {
                                showDownloadTransactionError()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        } else {
            showDownloadTransactionError()
        }
    }

    /**
     * Used for offline, unknown HTTP and non-HTTP failures alike, so all of them show the
     * "network_error" key.
     */
    private fun showDownloadTransactionError() {
        view.showProgressBarLoading(false)
        view.showError("network_error")
    }

    /**
     * A type other than "streaming" or "download" leaves the view unchanged.
     */
    private fun handleFreeMovieDownloadOrStream(model: DownloadTransactionModel, type: String) {
        if (type == "streaming") {
            view.showFreeStreamingMovie(model)
        } else if (type == "download") {
            view.downloadMovie(model)
        }
    }

    /**
     * Requests a package OTP for a phone number. The body carries the phone, the order id as
     * trans_id, the language, the resend flag, the package id and a fixed token string, while the
     * session goes to DataManager separately. On success, a non-empty transaction id is given to
     * the view. The SMS input dialog opens only on a first request; a resend only refreshes the
     * id. The isParkingMobile argument is not sent.
     */
    fun generatePackageOTP(sess: String, phone: String, orderId: String, language: String, isResend: Boolean, paymentType: String, packageId: Int, isParkingMobile: Boolean) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val data = JsonObject()

            data.addProperty("phone_no", phone)
            data.addProperty("trans_id", orderId)
            data.addProperty("language", language)
            data.addProperty("resend", isResend)
            data.addProperty("package_id", packageId)
            data.addProperty("token", "MPT_TOKEN_PLACEHOLDER")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            dataManager.laravelPackageGenerateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        if (isViewAttached) {
                            // An empty or null transaction id leaves whatever id the view already
                            // holds.
                            if (model.transcationId != "" && model.transcationId != null) {
                                view.setTranId(model.transcationId)
                            }
                            view.showProgressBarLoading(false)

                            if (!isResend) {
                                view.showSmsInputDialog(null, false, paymentType)

                            }
                        }
                        debugLog.l("$tagName" + "generate otp success  order id " + model.transcationId + model)
                    }) { e ->
                        debugLog.l("PACKAGE ERROR 1:: $e")

                        debugLog.l("$tagName" + "generate otp error " + e.localizedMessage)
                        // The progress bar is hidden here without an isViewAttached check, unlike
                        // in the success path.
                        view.showProgressBarLoading(false)

                        try {
                            if (e is SocketTimeoutException) {
                                view.showError("mpt_p_time_out_error")
                            } else if (e is HttpException) {
                                // getSmSConfirmError reads message, messageMy, type and error from
                                // the body. With no message, only token expiry is acted on. With a
                                // type, "grace" and "parking" open their own dialogs; "parking"
                                // also passes the phone and paymentType so the flow can continue.
                                // Otherwise the phone messages are checked. For example, message
                                // "Invalid Phone Number!" with no type shows "Invalid MYTEL Phone
                                // Number!".
                                val errorResponse = ErrorUtils.getSmSConfirmError(e.response()!!.errorBody())
                                if (errorResponse.message == null) {
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                } else if (errorResponse.type != null) {
                                    if (errorResponse.type == "grace") {
                                        view.showPackageGrace(errorResponse.message, errorResponse.messageMy)
                                    } else if (errorResponse.type == "parking") {
                                        view.showPackageParking(errorResponse.message, errorResponse.messageMy, phone, paymentType)
                                    } else if (errorResponse.message == "Invalid Phone Number!") {
                                        view.showError("Invalid MYTEL Phone Number!")
                                    } else if (errorResponse.message.equals("Phone Number has already been used.", true)) {
                                        view.showError("Phone Number has already been used.")
                                    }
                                } else if (errorResponse.message == "Invalid Phone Number!") {
                                    view.showError("Invalid MYTEL Phone Number!")
                                } else if (errorResponse.message.equals("Phone Number has already been used.", true)) {
                                    view.showError("Phone Number has already been used.")
                                }
                            } else {
                                view.showError("mpt_p_server_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Sends the phone number and package id to request an OTP. orderId, language and isResend
     * appear only in the log and are not sent. Unlike generatePackageOTP, the SMS dialog opens on
     * every success. The phone is saved as the parking number even when no view is attached.
     */
    fun sendMyTelPhNo(sess: String, phone: String, orderId: String, language: String, isResend: Boolean, paymentType: String, packageId: Int) {
        debugLog.l("$tagName" + "phone "
                + "generate OTP " + "orderId" + orderId + "phone " + phone + "language " + language + "resend " + isResend)
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val data = JsonObject()
            data.addProperty("phone_no", phone)
            data.addProperty("package_id", packageId)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            dataManager.generateMyTelOtp(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ response ->

                        if (isViewAttached) {
                            // result is forced with !!. When the transaction id is non-empty,
                            // refTransactionId must also be non-null, or the !! on the next line
                            // but one throws inside the callback.
                            if (response.result!!.transactionId != "" && response.result!!.transactionId != null) {

                                view.setTranId(response.result!!.transactionId!!)
                                view.setRefTranId(response.result!!.refTransactionId!!)
                            }
                            view.showProgressBarLoading(false)

                            view.showSmsInputDialog(null, false, paymentType)

                            view.logGetOTPFromSever()
                        }
                        view.saveParkingMobileNo(phone)
                        debugLog.l("$tagName" + "generate otp success  order id " + response.result!!.transactionId + response)
                    }) { e ->
                        debugLog.l("$tagName" + "generate otp error " + e.localizedMessage)
                        view.showProgressBarLoading(false)

                        try {
                            if (e is SocketTimeoutException) {
                                view.showError("mpt_p_time_out_error")
                            } else if (e is HttpException) {
                                val errorResponse = ErrorUtils.getSmSConfirmError(e.response()!!.errorBody())
                                // A message that is neither known phone text shows nothing. Token
                                // expiry is checked only when message is null.
                                errorResponse.message?.let {
                                    if (it == "Invalid Phone Number!") {
                                        view.showError("Invalid MYTEL Phone Number!")
                                    } else if (it.equals("Phone Number has already been used.", true)) {
                                        view.showError("Phone Number has already been used.")
                                    }
                                } ?: run {
                                    errorResponse.error?.let {
                                        if (it == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                }
                            } else {
                                view.showError("mpt_p_server_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Sends the user's OTP code with the transaction id and reference id from the OTP request.
     * status is sent twice, as "status" and "movie_status", and later chooses the success path.
     * episodeId must be a decimal integer string, because toInt throws NumberFormatException
     * before any request is made.
     */
    fun validMytelOTPCode(sess: String, phone: String, tranId: String, language: String,
                          code: String, contentId: String, status: String, type: String,
                          episodeId: String, refTranId: String, packageId: Int, activityName: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val data = JsonObject()
            data.addProperty("refTransactionId", refTranId)
            data.addProperty("transactionId", tranId)
            data.addProperty("otpValue", code)
            data.addProperty("phone_no", phone)
            data.addProperty("content_id", contentId)
            data.addProperty("type", type)
            data.addProperty("episode_id", episodeId.toInt())
            data.addProperty("package_id", packageId)
            data.addProperty("status", status)
            data.addProperty("movie_status", status)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString())
            // The OTP is left out of the log
            val logData = data.deepCopy()
            logData.remove("otpValue")
            debugLog.l("$tagName :: $logData")
            // A successful HTTP response can still carry a failure: a non-null errorDesc is shown
            // as an error and the success steps are skipped.
            dataManager.validateMyTelOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ mptRequest ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)

                            if (mptRequest.errorDesc != null) {
                                view.showError(mptRequest.errorDesc)
                            } else {
                                view.logOtpSuccess()
                                // When called from the home screen, success shows the server's
                                // message pair, or closes the payment page if there is no message.
                                // From any other screen, the status value picks the purchase
                                // callback.
                                if (activityName != "features.home.HomeActivity") {
                                    handlePurchaseType(mptRequest, status)
                                } else {
                                    if (mptRequest.message != null) {
                                        view.showPaymentSuccessMessage(mptRequest.messageMm, mptRequest.message)
                                    } else {
                                        view.closePaymentOptionPage()
                                    }
                                }

                            }
                        }
                    }) { e ->

                        try {
                            if (e is HttpException) {
                                val response = e.response()

                                // The raw error body is read once with string() and parsed with
                                // org.json. An empty or non-JSON body throws, which is caught at
                                // the end of this lambda.
                                val jObjError = JSONObject(response!!.errorBody()!!.string())

                                var isCancel = false

                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }

                                // The phone is saved as the parking number on every HTTP failure,
                                // before the body fields are examined.
                                view.saveParkingMobileNo(phone)

                                if (jObjError.has("message")) {
                                    // "Invalid OTP" shows the OTP dialog and still falls through
                                    // to the error_code checks. Any other message shows an alert
                                    // and skips them. A missing "message_mm" is passed as "".
                                    if (jObjError.get("message") == "Invalid OTP") {
                                        view.showOTPInvalid(jObjError.getString("message"), jObjError.optString("message_mm"))
                                    } else {
                                        view.showErrorAlert(jObjError.optString("message_mm"), jObjError.getString("message"))
                                        isCancel = true
                                    }
                                }

                                if (!isCancel) {
                                    // Maps the server error_code to a view call. For example,
                                    // {"message":"Invalid OTP","error_code":"OTP-FAIL"} calls
                                    // showOTPInvalid and then showInvalidOTPError("OTP-FAIL"). A
                                    // non-"Invalid OTP" message sets isCancel, so the code is not
                                    // checked. A body with neither field shows nothing.
                                    if (jObjError.has("error_code")) {
                                        when {
                                            jObjError.get("error_code") == "SAA" ->
                                                view.showPackageError("SAA")
                                            jObjError.get("error_code") == "SP" -> {
                                                view.saveParkingMobileNo(phone)
                                                view.showPackageError("SP")
                                            }
                                            jObjError.get("error_code") == "OTP-FAIL" ->
                                                view.showInvalidOTPError("OTP-FAIL")

                                            jObjError.get("error_code") == "OTP-TO" -> {
                                                view.showInvalidOTPError("OTP-TO")
                                            }

                                            // "PDD" closes the package only when errorDesc is
                                            // present. errorDesc_mm is read with getString, so a
                                            // missing errorDesc_mm throws JSONException, which is
                                            // caught below.
                                            jObjError.get("error_code") == "PDD" -> {
                                                if (jObjError.has("errorDesc")) {
                                                    view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                                }
                                            }

                                            else -> view.showError(jObjError.getString("errorDesc"))
                                        }
                                    }
                                }
                            } else {
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                // Non-HTTP failures are split into a timeout key and a generic
                                // server key, both specific to this carrier flow.
                                view.showError(if (e is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        }
    }

    /**
     * Maps the status value sent with the OTP to the matching success callback. "package",
     * "streaming" and "download" each have one, and any other value leads to no call.
     */
    private fun handlePurchaseType(mptSingleRequest: MptSingleRequest, type: String) {
        when (type) {
            "package" -> {
                view.showSuccessPurchaseMptPackage(mptSingleRequest)
            }
            "streaming" -> {
                view.showSuccessStreamingMovie(mptSingleRequest)
            }
            "download" -> {
                view.showMptSingleDownload(mptSingleRequest)
            }
        }
    }

    /**
     * This has the same mapping as the private handlePurchaseType but is public, so a caller
     * outside the presenter can deliver an MptSingleRequest result.
     */
    fun handleMptNightPackage(mptSingleRequest: MptSingleRequest, type: String) {
        when (type) {
            "package" -> {
                view.showSuccessPurchaseMptPackage(mptSingleRequest)
            }
            "streaming" -> {
                view.showSuccessStreamingMovie(mptSingleRequest)
            }
            "download" -> {
                view.showMptSingleDownload(mptSingleRequest)
            }
        }
    }


    /**
     * Queries the carrier network check. The download, photo, title, date and flag arguments are
     * not used by the request. The error flag arrives as the string "true", not a boolean. When
     * messageMm is null, the English message is passed for both alert texts. Any failure shows the
     * generic error, and there is no offline branch.
     */
    fun checkMptNetwork(downloadLink: String, photoUrl: String, title: String, expireDate: String, b: Boolean) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ network ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            if (network.error == "true") {
                                network.messageMm?.let {
                                    view.showErrorAlert(it, network.messageEn)
                                } ?: run {
                                    view.showErrorAlert(network.messageEn, network.messageEn)
                                }
                            }
                        }
                    }) { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showError("unknown_error")
                        }
                        try {
                            if (e is HttpException) {
                                val response = e.response()

                                JSONObject(response!!.errorBody()!!.string())

                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        }
    }

    /**
     * Posts the caller's JsonObject as it is, serialized to a JSON body. On success the view is
     * told to show its downloaded movie list. A 422 response shows the server's errorMessage,
     * other HTTP statuses and other failures show the generic key, and a timeout uses
     * errorTimeOutError.
     */
    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ response ->
                        debugLog.l("send downloaded movie into server")
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()

                        }
                    }) { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                if (e.response()!!.code() == 422) {
                                    val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody())
                                    view.showError(errorResponse.errorMessage)
                                } else {
                                    view.showError("unknown_error")
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }


}
