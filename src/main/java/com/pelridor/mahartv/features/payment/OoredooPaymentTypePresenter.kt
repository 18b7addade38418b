/*
 * Drives the payment and content-purchase screens: it loads terms and conditions, requests invoice
 * order IDs, sends and validates phone OTPs, opens an Ooredoo payment URL, records download or
 * streaming transactions, and posts ratings, surveys and download reports. Most methods check
 * NetworkUtils.isConnected, build a Gson JsonObject, wrap it in an okhttp RequestBody, call one
 * DataManager stream composed with SchedulerUtils.ioToMain, and route the outcome to
 * OoredooPaymentTypeView callbacks. Invoice methods hand the returned order_id to view callbacks,
 * and the payment and OTP methods take an orderId or trans_id of the same kind. Most failures are
 * sorted into a socket timeout, a parsed HTTP error body, or a "Token has expired" error, and each
 * leads to its own view call.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.CheckSurvey
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.InvoiceModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PaymentSuccessOoredoo
import com.pelridor.mahartv.data.model.response.RestorePurchaseModel
import com.pelridor.mahartv.data.model.response.SurveyModel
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
 * The view and isViewAttached used throughout come from BasePresenter. The only state held here is
 * the injected DataManager and a log tag, so no call depends on an earlier one; the order of steps
 * lives in the view callbacks that each result triggers.
 */
class OoredooPaymentTypePresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<OoredooPaymentTypeView>() {

    /**
     * Prefix for the debugLog lines written by the download-transaction and OTP flows.
     */
    private val tagName = "PaymentTypePresenter"

    /**
     * Picks the terms endpoint from paymentType. dinger_payment and ppv_payment need only auth and
     * token, and package_payment also needs packageId. Any other value matches no branch, so no
     * request is made. Each branch shows the loaded TermsAndConditionsModel through
     * displayPaymentTermsAndConditions and shares the same error mapping.
     */
    fun getTermsAndCondition(auth:String, token: String, paymentType: String,packageId:Int?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            when (paymentType) {
                "dinger_payment" -> {
                    // Success and error both hide the progress bar first, but only while a view is
                    // attached, so a result arriving after the screen has gone does not touch it.
                    dataManager.laravelGetDingerPaymentTAndC(auth,token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ result ->
                                val model = result as TermsAndConditionsModel
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }
                            }) { e ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                // This error mapping is shared by several methods in this class. A
                                // SocketTimeoutException calls errorTimeOutError. For an
                                // HttpException, ErrorUtils parses the error body, and only a body
                                // with no errorMessage and an error of "Token has expired" opens
                                // the token-expired dialog. Every other case shows
                                // "unknown_error", including a body whose errorMessage is set even
                                // when its error says the token expired. Anything thrown while
                                // parsing or calling the view is caught and printed, so it does
                                // not escape the Rx error consumer.
                                try {
                                    if (e is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if (e is HttpException) {
                                        // The !! on response() and errorBody() throw inside the
                                        // try, so a missing body ends up printed by the catch
                                        // instead of being shown to the user.
                                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired")
                                                    view.showTokenExpiredDialog()
                                                else
                                                    view.showError("unknown_error")
                                            } else
                                                view.showError("unknown_error")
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
                }
                "package_payment" -> {
                    // packageId must be non-null for package_payment. The !! throws on null before
                    // any request is made.
                    dataManager.laravelGetPackagePaymentTAndC(auth,token,packageId!!)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ result ->
                                val model = result as TermsAndConditionsModel
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }
                            }) { e ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                try {
                                    // Same timeout, HTTP-body and token-expired mapping as the
                                    // dinger_payment branch above.
                                    if (e is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if (e is HttpException) {
                                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired")
                                                    view.showTokenExpiredDialog()
                                                else
                                                    view.showError("unknown_error")
                                            } else
                                                view.showError("unknown_error")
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
                }
                "ppv_payment" -> {
                    // The ppv_payment endpoint takes no package id. Results and errors are handled
                    // exactly as in the other two branches.
                    dataManager.laravelGetPPVPaymentTAndC(auth,token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ result ->
                                val model = result as TermsAndConditionsModel
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }
                            }) { e ->
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                try {
                                    if (e is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if (e is HttpException) {
                                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired")
                                                    view.showTokenExpiredDialog()
                                                else
                                                    view.showError("unknown_error")
                                            } else
                                                view.showError("unknown_error")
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
                }
            }
        } else {
            // Offline, the progress bar is hidden and "network_error" is shown without an
            // isViewAttached check, unlike the result callbacks.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Fetches an order ID for an in-app purchase and forwards it, together with the caller's
     * unchanged purchaseToken, price and purchaseType, to the view's callLocalPurchase callback.
     * The whole method does nothing while no view is attached. On success the progress bar is not
     * hidden here, and an InvoiceModel whose order_id is null produces no callback at all.
     */
    fun generateInvoiceNumberLocal(auth:String, token: String, purchaseToken: String, price: String, purchaseType: String) {
        if (isViewAttached) {
            if (NetworkUtils.isConnected()) {
                view.showProgressBarLoading(true)
                dataManager.getInviceModel(auth,token)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({ result ->
                            val model = result as InvoiceModel
                            if (isViewAttached) {
                                if (model.order_id != null)
                                    view.callLocalPurchase(purchaseToken, model.order_id!!, price, purchaseType)
                            }
                        }) { e ->
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                            }
                            // There are only two outcomes on failure: errorTimeOutError for a
                            // socket timeout, otherwise "unknown_error". HTTP bodies are not
                            // parsed here, so an expired token is not told apart in this flow.
                            try {
                                if (e is SocketTimeoutException) {
                                    view.errorTimeOutError()
                                } else {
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
    }

    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth:String, token: String, purchaseToken: String, orderId: String, contentId: String, price: String, type: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            if (type.equals("mahar_local_video", ignoreCase = true)) {
                // For mahar_local_video the signed text is the price, a comma, then the string
                // stored in Hawk under LoremIpsum2. With price "1500" and a stored value "abc",
                // the input is "1500,abc".
                val requestBody = price + "," + Hawk.get("LoremIpsum2", "")
                val digest = MyHmacSha1Signature.calculateRFC2104HMAC(requestBody, "BILLING_HMAC_KEY_PLACEHOLDER")

            } else if (type.equals("com.pelridor.mahartv.monthly", true)) {
                // For the monthly product id the signed text joins the two Hawk values LoremIpsum3
                // and LoremIpsum4 with a comma, so the price plays no part in this digest.
                val requestBody = Hawk.get<String>("LoremIpsum3", "") + "," + Hawk.get<String>("LoremIpsum4", "")
                val digest = MyHmacSha1Signature.calculateRFC2104HMAC(requestBody, "BILLING_HMAC_KEY_PLACEHOLDER")

            }
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Asks the server to restore a purchase from purchaseToken and package_id, then shows the
     * server's message through showError. Here showError carries success text as well as errors.
     * No progress bar is shown when the request starts.
     */
    fun callLocalRestorePurchase(auth:String,token: String, purchaseToken: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {
            dataManager.callLocalRestorePurchase(auth,token, purchaseToken, package_id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as RestorePurchaseModel
                        if (isViewAttached) {
                            view.showError(model.getMessage())
                        }
                    }) { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                // Only HTTP 422 is mapped, to the parsed errorMessage, and other
                                // HTTP status codes show nothing. Non-HTTP failures other than a
                                // timeout show "unknown_error".
                                if (e.response()!!.code() == 422) {
                                    val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                    view.showError(errorModel.errorMessage)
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

    /**
     * Creates an invoice, then picks the next payment step from type using the returned order_id.
     * "package" calls showAllPackage and then paymentProcessWithDinger with the same ID, and
     * "dinger" calls only the latter. "telenor_payment" and "free" have their own callbacks. Both
     * "mpt_payment" and "mpt_package_payment" call paymentProcessWithMpt with type passed on, so
     * the view can tell them apart. An unknown type or a null order_id leads to no callback, and
     * the progress bar is not hidden on success here. Only the token is sent to
     * laravelGenerateInvoice.
     */
    fun generateInvoiceNumber(auth:String,token: String, type: String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as InvoiceModel
                        // Each branch checks order_id and isViewAttached itself. With type
                        // "package" two callbacks run in order, and a detached view receives none.
                        when (type) {
                            "package" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.showAllPackage(model.order_id!!)
                                }
                                if (model.order_id != null && isViewAttached) {
                                    view.paymentProcessWithDinger(model.order_id!!)
                                }
                            }
                            "dinger" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.paymentProcessWithDinger(model.order_id!!)
                                }
                            }
                            "telenor_payment" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.paymentProcessWithTelenor(model.order_id!!)
                                }
                            }
                            "mpt_payment" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.paymentProcessWithMpt(model.order_id!!,type)
                                }
                            }
                            "free" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.freeProcess(model.order_id!!)
                                }
                            }
                            "mpt_package_payment" -> {
                                if (model.order_id != null && isViewAttached) {
                                    view.paymentProcessWithMpt(model.order_id!!,type)
                                }

                            }
                        }
                        }, { e ->
                        debugLog.l("INVOICE ERROR :: " + e.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        // Same timeout, HTTP-body and token-expired mapping as
                        // getTermsAndCondition.
                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                        else
                                            view.showError("unknown_error")
                                    } else
                                        view.showError("unknown_error")
                                } else {
                                    view.showError("unknown_error")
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
     * Fetches a fresh order ID and hands it to resendPhoneNumber, with isResend and paymentType
     * passed through unchanged. Unlike generateInvoiceNumber, success hides the progress bar
     * before the callback, and order_id is asserted non-null with !! instead of being checked
     * first.
     */
    fun reGenerateInvoiceNumber(token: String,isResend:Boolean,paymentType:String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as InvoiceModel
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.resendPhoneNumber(isResend,paymentType,model.order_id!!)
                        }
                    }, { e ->
                        debugLog.l("INVOICE ERROR :: " + e.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        // Same error mapping as the other invoice methods: a timeout, a
                        // token-expired HTTP body, or "unknown_error" for everything else.
                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                        else
                                            view.showError("unknown_error")
                                    } else
                                        view.showError("unknown_error")
                                } else {
                                    view.showError("unknown_error")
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
     * Posts a rating and review for contentId as JSON, with series_id fixed at 0. There is no
     * connectivity check or progress indicator. Success calls successRating without an
     * isViewAttached check and then logs the response's message entry, and a failure is only
     * logged. The !! on result["message"] throws if that entry is absent, after successRating has
     * already run.
     */
    fun sendRating(token: String, userId: String, contentId: String, rating: Int, review: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id", userId)
        jsonObject.addProperty("content_id", contentId)
        jsonObject.addProperty("series_id", 0)
        jsonObject.addProperty("rating", rating)
        jsonObject.addProperty("review", review)

        // okhttp's create(MediaType, String) encodes the body as UTF-8 when the media type names
        // no charset, as here.
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        dataManager.laravelSendRating(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ result ->
                    view.successRating()
                    debugLog.l("SUCCESS :: " + result["message"]!!)

                }, { e ->
                    debugLog.l("FAIL :: " + e)
                }
                )
    }

    /**
     * There is no connectivity check, and this flow uses showLoading rather than
     * showProgressBarLoading. The error consumer keeps a failure from surfacing as unhandled,
     * hides the loading indicator and shows an error.
     */
    fun unsubscribePackage(token: String,language:String) {
        view.showLoading(true)
        val jsonObject = JsonObject()
        // The body carries only language; the token goes to DataManager as a separate argument.
        jsonObject.addProperty("language", language)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        dataManager.laravelUnsubscribePackage(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ unsubscribeModel ->
                    view.showLoading(false)
                    // The success callback ignores the returned model and calls the view without
                    // an isViewAttached check, while the error path checks it.
                    view.showUnsubscribeSuccess()
                }) { e ->
                    if (isViewAttached) {
                        view.showLoading(false)
                        view.showError("unknown_error")
                    }
                }
    }

    /**
     * Checks whether the user may download or stream contentId. The request carries the user id,
     * type, is_wifi, and downOrStream as movie_status. On success the same downOrStream value
     * picks the branch in handleForPaidMovie, so it must match one of that method's cases for the
     * view to be called. No progress bar is shown when the request starts, but failures hide it.
     */
    fun checkDownload(auth:String,sessionToken: String, id: String, contentId: String, downOrStream: String, type: String, isWifi: Boolean) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", id)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("type", type)
            jsonObject.addProperty("movie_status", downOrStream)
            jsonObject.addProperty("is_wifi", isWifi)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as CheckDownloadRequestModel
                        handleForPaidMovie(model, downOrStream)
                    }) { e ->
                        view.showProgressBarLoading(false)
                        try {
                            // A timeout shows the "timeout_error" key here, not errorTimeOutError
                            // as in most other methods.
                            if (e is SocketTimeoutException)
                                view.showError("timeout_error")
                            else if (e is HttpException) {
                                val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                // With no errorMessage, a token-expired error opens the dialog,
                                // any other error value shows nothing more, and no error at all
                                // shows "unknown_error". An errorMessage of "You didn't payment
                                // for this video" shows the Please_Wait alert instead. Any other
                                // errorMessage shows nothing beyond the hidden progress bar.
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired") {
                                            view.showProgressBarLoading(false)
                                            view.showTokenExpiredDialog()
                                        }
                                    } else {
                                        view.showProgressBarLoading(false)
                                        view.showError("unknown_error")
                                    }
                                } else if (errorModel.errorMessage == "You didn't payment for this video") {
                                    view.showProgressBarLoading(false)
                                    view.showAlertWaitToDownload("Please_Wait")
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
     * Posts form_id, start_url, content_id and hash_value, then shows the returned CheckSurvey. It
     * does nothing offline and never shows a progress bar. On failure, only an HTTP body with no
     * errorMessage and an error of "Token has expired" reaches the view; everything else is just
     * logged.
     */
    fun getCheckSurvey(formid:Int, contentid:Int, starturl:String, token: String,hash: String){
        if (NetworkUtils.isConnected()){
            val jsonObject = JsonObject()
            jsonObject.addProperty("form_id",formid)
            jsonObject.addProperty("start_url",starturl)
            jsonObject.addProperty("content_id",contentid)
            jsonObject.addProperty("hash_value",hash)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.getCheckSurvey(requestBody,token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({result ->
                        val model = result as CheckSurvey
                        if (isViewAttached){
                            view.showCheckSurvey(model)
                        }
                    }) { e ->
                        debugLog.l("HOLY :: " + e)

                        // return@subscribe leaves only the error lambda, so non-HTTP failures end
                        // after the log line.
                        if (e !is HttpException) return@subscribe
                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        if (errorModel.errorMessage == null) {
                            if (errorModel.error != null) {
                                if (errorModel.error == "Token has expired")
                                    view.showTokenExpiredDialog()
                            }
                        }
                    }
        }
    }

    /**
     * Fetches the SurveyModel for the token and shows it through showSuccessSurvey. Offline calls
     * are skipped silently, and errors get the same token-expired-only handling as getCheckSurvey.
     */
    fun getSurvey(token:String){
        if (NetworkUtils.isConnected()){

            dataManager.getSurvey(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({result ->
                        val model = result as SurveyModel
                        if (isViewAttached){
                            view.showSuccessSurvey(model)
                        }
                    }) { e ->
                        debugLog.l("HOLY :: " + e)

                        if (e !is HttpException) return@subscribe
                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        if (errorModel.errorMessage == null) {
                            if (errorModel.error != null) {
                                if (errorModel.error == "Token has expired")
                                    view.showTokenExpiredDialog()
                            }
                        }
                    }
        }
    }

    /**
     * Sends content_id and order_id to the Dinger payment endpoint. The response is a
     * CheckDownloadRequestModel that handleForPaidMovie handles with requestType as the branch
     * key: "streaming" builds a streaming model and "download" calls downloadMptMovie. Non-HTTP
     * failures hide the progress bar and show "unknown_error" while a view is attached. HTTP
     * failures only open the token-expired dialog when that is the error, and they leave the
     * progress bar as it was. Offline calls do nothing.
     */
    fun dingerProcess(session: String, contentId: String, orderId: String, requestType: String) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("order_id", orderId)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            debugLog.l("REQUEST TYPE :: " + requestType + " :: " + jsonObject)
            dataManager.laravelDingerPayment(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as CheckDownloadRequestModel
                        handleForPaidMovie(model, requestType)
                    }) { e ->
                        debugLog.l("HOLY :: " + e)
                        if (e !is HttpException) {
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                            return@subscribe
                        }
                        val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                        if (errorModel.errorMessage == null) {
                            if (errorModel.error != null) {
                                if (errorModel.error == "Token has expired")
                                    view.showTokenExpiredDialog()
                            }
                        }
                    }
        }
    }

    /**
     * Reports a download of id at path for device_id, with no connectivity check. Nothing is done
     * with a successful response. Any failure, whatever its type, calls errorTimeOutError, and
     * exceptions from that call are swallowed by the empty catch.
     */
    fun sendDownloadCout(auth:String,sess: String, id: String, path: String, device_id: String) {

        dataManager.sendDownloadCount(auth,sess, id, path, device_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ downloadCountModel ->
                    if (isViewAttached) {

                    }
                }) { error ->
                    try {
                        view.errorTimeOutError()
                    } catch (ex: Exception) {
                    }
                }
    }//end send download count

    /**
     * Hides the progress bar, then branches on type. "download" and "mpt_payment" both pass the
     * model to downloadMptMovie. "streaming" copies the low, medium, high and default streaming
     * links into a new DownloadTransactionModel for showFreeStreamingMovie. Any other type stops
     * after hiding the progress bar. The view is called without an isViewAttached check.
     */
    fun handleForPaidMovie(model: CheckDownloadRequestModel, type: String) {
        view.showProgressBarLoading(false)

        when (type) {
            "download" -> view.downloadMptMovie(model)
            "streaming" -> {
                // Only the four streaming link fields are set on the new model before it is handed
                // to the view.
                val downloadTransactionModel = DownloadTransactionModel()
                downloadTransactionModel.streamingLowLink = model.streamingLowLink
                downloadTransactionModel.stramingMediumLink = model.stramingMediumLink
                downloadTransactionModel.streamingHighLink = model.streamingHighLink
                downloadTransactionModel.streamingLink = model.streamingLink

                view.showFreeStreamingMovie(downloadTransactionModel)
            }
            "mpt_payment" -> view.downloadMptMovie(model)
        }
    }

    /**
     * Deletes transactionId for userId without waiting for an outcome. Both the result and any
     * error are discarded, the view is never told, and there is no connectivity check.
     */
    fun deleteTransaction(auth:String, token: String, userId: String, transactionId: String) {
        dataManager.deleteMptDownloadList(auth,token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ /* do not need to do anything */ }) {}
    }

    /**
     * Records a download or stream of contentId against orderId. The caller's type is sent as
     * movie_status, while the body's own type is fixed to "content" and episode_id to 0. On
     * success, a rel of "download" goes to handleFreeMovieDownloadOrStream with the caller's type.
     * Any other rel opens the payment page at href.
     */
    fun downloadTransaction(auth:String, sess: String, orderId: String, userId: String, price: String, contentId: String, type: String) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", userId)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("order_id", orderId)
            jsonObject.addProperty("type", "content")
            jsonObject.addProperty("episode_id", 0)
            jsonObject.addProperty("movie_status", type)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelDownloadTransaction(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as DownloadTransactionModel
                        view.showProgressBarLoading(false)
                        // href is asserted non-null whenever rel is anything but "download", so a
                        // response lacking both throws inside this callback.
                        if (model.rel == "download")
                            handleFreeMovieDownloadOrStream(model, type)
                        else
                            view.showPaymentView(model.href!!)
                    }) { error ->
                        debugLog.l(tagName + " :: GG :: " + error)
                        try {
                            if (error is SocketTimeoutException) {
                                view.showProgressBarLoading(false)
                                view.errorTimeOutError()
                            } else if (error is HttpException) {
                                // For HTTP errors, token expiry opens the dialog. Any other error,
                                // or no error and no errorMessage, goes to
                                // showDownloadTransactionError. The "You didn't payment for this
                                // video" message only hides the progress bar, and other messages
                                // show nothing.
                                val errorModel = ErrorUtils.getErrorResponse(error.response()!!.errorBody()!!)
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                        else
                                            showDownloadTransactionError()
                                    } else
                                        showDownloadTransactionError()
                                } else if (errorModel.errorMessage == "You didn't payment for this video") {
                                    view.showProgressBarLoading(false)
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
     * Hides the progress bar and shows "network_error". downloadTransaction uses it both offline
     * and for its non-timeout server failures, and ooredooPayment uses it offline, so those server
     * failures also read as "network_error".
     */
    private fun showDownloadTransactionError() {
        view.showProgressBarLoading(false)
        view.showError("network_error")
    }

    /**
     * Only "streaming" and "download" reach the view; any other type is ignored after the caller
     * has already hidden the progress bar.
     */
    private fun handleFreeMovieDownloadOrStream(model: DownloadTransactionModel, type: String) {
        if (type == "streaming")
            view.showFreeStreamingMovie(model)
        else if (type == "download")
            view.downloadMovie(model)
    }

    /**
     * send phone number to server for sending OTP
     */

    fun generatePackageOTP(sess: String, phone: String, orderId: String, language: String, isResend: Boolean, paymentType: String,packageId:Int,isParkingMobile:Boolean) {
        // Starts the carrier package OTP. The body sends phone_no, orderId as trans_id, language,
        // the resend flag, package_id and a fixed token string. On success a usable transcationId
        // is handed to setTranId, and the SMS input dialog opens only on a first send; it is not
        // reopened when isResend is true.
        if (NetworkUtils.isConnected()) {
            if (isViewAttached)
                view.showProgressBarLoading(true)
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", orderId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("resend", isResend)
            jsonObject.addProperty("package_id", packageId)
            jsonObject.addProperty("token", "PACKAGE_API_TOKEN_PLACEHOLDER")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelPackageGenerateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ sendPhoneModel ->
                        if (isViewAttached) {
                            // Both blank and null IDs are skipped. The null test runs second,
                            // which Kotlin's == tolerates because comparing null with "" simply
                            // yields false.
                            if (sendPhoneModel.transcationId != "" && sendPhoneModel.transcationId != null)
                                view.setTranId(sendPhoneModel.transcationId)
                            view.showProgressBarLoading(false)
                            if (!isResend)
                                view.showSmsInputDialog(null, false, paymentType)
                        }
                        debugLog.l("${tagName}generate otp success  order id ${sendPhoneModel.transcationId}$sendPhoneModel")
                    }) { e ->
                        debugLog.l("PACKAGE ERROR 1:: $e")

                        debugLog.l("${tagName}generate otp error ${e.localizedMessage}")
                        // The progress bar is hidden on every failure without checking
                        // isViewAttached.
                        view.showProgressBarLoading(false)
                        try {
                            // A timeout shows the carrier key "mpt_p_time_out_error", and non-HTTP
                            // failures show "mpt_p_server_error", instead of the generic keys used
                            // by the invoice methods.
                            if (e is SocketTimeoutException) {
                                view.showError("mpt_p_time_out_error")
                            } else if (e is HttpException) {
                                // getSmSConfirmError may return null, hence the ?. calls. A null
                                // model, or one with neither a message nor a token-expired error,
                                // shows nothing.
                                val erroModel = ErrorUtils.getSmSConfirmError(e.response()!!.errorBody())
                                if (erroModel?.message == null) {
                                    if (erroModel?.error != null) {
                                        if (erroModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                    }
                                } else {
                                    // When a message is present, type "grace" calls
                                    // showPackageGrace and "parking" calls showPackageParking with
                                    // the phone and paymentType; both pass the message and
                                    // messageMy texts. Otherwise two known messages are echoed:
                                    // "Invalid Phone Number!" must match exactly, and "Phone
                                    // Number has already been used." is matched ignoring case. A
                                    // null type with message "phone number has already been used."
                                    // still shows the used-number error, while any unlisted
                                    // message shows nothing.
                                    if (erroModel.type != null) {
                                        if (erroModel.type == "grace")
                                            view.showPackageGrace(erroModel.message!!, erroModel.messageMy!!)
                                        else if (erroModel.type == "parking") {
                                            view.showPackageParking(erroModel.message!!,erroModel.messageMy!!,phone,paymentType)
                                        }else if (erroModel.message == "Invalid Phone Number!")
                                            view.showError("Invalid Phone Number!")
                                        else if (erroModel.message.equals("Phone Number has already been used.", true))
                                            view.showError("Phone Number has already been used.")
                                    } else {
                                        if (erroModel.message == "Invalid Phone Number!")
                                            view.showError("Invalid Phone Number!")
                                        else if (erroModel.message.equals("Phone Number has already been used.", true))
                                            view.showError("Phone Number has already been used.")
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
     * Sends the same OTP request as generatePackageOTP, without package_id or the fixed token. On
     * success the SMS input dialog opens even when isResend is true, and logGetOTPFromSever is
     * called after it. The inputs are written to debugLog before the connectivity check.
     */
    fun sendMptPhNo(sess: String, phone: String, orderId: String, language: String, isResend: Boolean, paymentType: String) {
        debugLog.l("${tagName}phone generate OTP orderId${orderId}phone ${phone}language ${language}resend $isResend")
        if (NetworkUtils.isConnected()) {
            if (isViewAttached)
                view.showProgressBarLoading(true)
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", orderId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("resend", isResend)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelGenerateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ sendPhoneModel ->
                        if (isViewAttached) {
                            if (sendPhoneModel.transcationId != "" && sendPhoneModel.transcationId != null)
                                view.setTranId(sendPhoneModel.transcationId)
                            view.showProgressBarLoading(false)
                            view.showSmsInputDialog(null, false, paymentType)
                            view.logGetOTPFromSever()
                        }
                        debugLog.l("${tagName}generate otp success  order id ${sendPhoneModel.transcationId}$sendPhoneModel")
                    }) { e ->
                        debugLog.l("${tagName}generate otp error ${e.localizedMessage}")
                        view.showProgressBarLoading(false)
                        try {

                            if (e is SocketTimeoutException)
                                view.showError("mpt_p_time_out_error")
                            else if (e is HttpException) {
                                // Error handling is the message-only subset of generatePackageOTP.
                                // There is no grace or parking type here, and only the two
                                // phone-number messages reach the view.
                                val erroModel = ErrorUtils.getSmSConfirmError(e.response()!!.errorBody())
                                if (erroModel?.message == null) {
                                    if (erroModel?.error != null) {
                                        if (erroModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                    }
                                } else {
                                    if (erroModel.message == "Invalid Phone Number!")
                                        view.showError("Invalid Phone Number!")
                                    else if (erroModel.message.equals("Phone Number has already been used.", true))
                                        view.showError("Phone Number has already been used.")
                                }

                            } else
                                view.showError("mpt_p_server_error")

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
     * Confirms a package OTP by posting code, tranId as trans_id, phone, language, contentId,
     * status, package_id and the fixed token. On success the payment option page closes while a
     * view is attached. Then a non-null errorDesc in the MptSingleRequest is shown; otherwise
     * status picks the success callback in handlePurchaseType, so "package" calls
     * showSuccessPurchaseMptPackage. Those last calls run without an isViewAttached check. Offline
     * calls do nothing.
     */
    fun validatePackageOTP(sess: String, phone: String, tranId: String, language: String, code: String, contentId: String, status: String, packageId:Int) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", tranId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("code", code)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("status", status)
            jsonObject.addProperty("package_id", packageId)
            jsonObject.addProperty("token","PACKAGE_API_TOKEN_PLACEHOLDER")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelPackageValidateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val mptSingleRequest = result as MptSingleRequest
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()
                        }

                        // An errorDesc on a successful response is treated as a failure message,
                        // shown after the payment option page has already closed.
                        if (mptSingleRequest.errorDesc != null)
                            view.showError(mptSingleRequest.errorDesc)
                        else
                            handlePurchaseType(mptSingleRequest, status)

                    }) { e ->
                        debugLog.l("PACKAGE ERROR :: $e")
                        // Other failures hide the progress bar and show a timeout or server error.
                        // getString throws JSONException when errorDesc_mm is missing, or when
                        // errorDesc is missing in the last branch. The catch below only prints it,
                        // after the progress bar has already been hidden.
                        if (isViewAttached && e !is HttpException) {
                            view.showProgressBarLoading(false)
                            view.showError(if (e is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                        }
                        try {
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()

                                // ResponseBody.string() consumes the error stream, so the body can
                                // be read only once. A body that is not a JSON object makes
                                // JSONObject throw, and the catch prints it.
                                val jsonObject1 = JSONObject(body!!.string())

                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                // A token-expired error does not end handling; the errorDesc and
                                // error_code checks below still run on the same body.
                                if (jsonObject1.has("error")) {
                                    if (jsonObject1["error"] == "Token has expired")
                                        view.showTokenExpiredDialog()
                                }
                                var isError = false
                                // Here showError runs for every errorDesc before the invalid-OTP
                                // test, so "Invalid OTP code!" produces both showError and
                                // showOTPInvalid. In validOTPCode the two are exclusive. isError
                                // then skips the error_code dispatch.
                                if (jsonObject1.has("errorDesc")) {
                                    view.showError(jsonObject1.getString("errorDesc"))
                                    if (jsonObject1["errorDesc"] == "Invalid OTP code!") {
                                        view.showOTPInvalid(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                        isError = true
                                    }
                                }

                                if (!isError) {
                                    // SAA shows a package error, and SP first saves the phone as a
                                    // parking number and then shows its package error. OTP-FAIL
                                    // and OTP-TO show invalid-OTP errors, and PDD closes the
                                    // package with both descriptions only when errorDesc exists.
                                    // Any other code shows "unknown_error" only when no errorDesc
                                    // was already shown: {"error_code":"X"} gives "unknown_error",
                                    // while {"error_code":"X","errorDesc":"D"} only shows "D".
                                    if (jsonObject1.has("error_code")) {
                                        when {
                                            jsonObject1["error_code"] == "SAA" ->
                                                view.showPackageError("SAA")
                                            jsonObject1["error_code"] == "SP" -> {
                                                view.saveParkingMobileNo(phone)
                                                view.showPackageError("SP")
                                            }
                                            jsonObject1["error_code"] == "OTP-FAIL" ->
                                                view.showInvalidOTPError("OTP-FAIL")
                                            jsonObject1["error_code"] == "OTP-TO" ->
                                                view.showInvalidOTPError("OTP-TO")
                                            jsonObject1["error_code"] == "PDD" -> {
                                                if (jsonObject1.has("errorDesc")) {
                                                    view.closeMptPackage(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                                }
                                            }
                                            else -> if (!jsonObject1.has("errorDesc")) view.showError("unknown_error")
                                        }
                                    }
                                }
                            }

                        } catch (ex: Exception) {
                            ex.printStackTrace()

                        }
                    }
        }
    }

    /**
     * Confirms a non-package OTP, posting the same fields as validatePackageOTP without package_id
     * or the fixed token, and logs the body. On success the page closes while a view is attached,
     * then errorDesc is shown if present. Otherwise logOtpSuccess is recorded before
     * handlePurchaseType routes on status. Offline calls do nothing.
     */
    fun validOTPCode(sess: String, phone: String, tranId: String, language: String, code: String, contentId: String, status: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", tranId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("code", code)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("status", status)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            debugLog.l("$tagName :: $jsonObject")
            dataManager.laravelValidateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val mptSingleRequest = result as MptSingleRequest
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()
                        }
                        if (mptSingleRequest.errorDesc != null)
                            view.showError(mptSingleRequest.errorDesc)
                        else {
                            view.logOtpSuccess()
                            handlePurchaseType(mptSingleRequest, status)
                        }

                    }) { e ->
                        if (isViewAttached && e !is HttpException) {
                            // Non-HTTP failures are reported only while attached: a timeout shows
                            // "mpt_p_time_out_error" and anything else "mpt_p_server_error".
                            view.showProgressBarLoading(false)
                            view.showError(if (e is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                        }
                        try {
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()

                                val jsonObject1 = JSONObject(body!!.string())

                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                if (jsonObject1.has("error")) {
                                    if (jsonObject1["error"] == "Token has expired")
                                        view.showTokenExpiredDialog()
                                }
                                var isError = false
                                if (jsonObject1.has("errorDesc")) {
                                    // An "Invalid OTP code!" description calls showOTPInvalid and
                                    // sets isError, so error_code is skipped. Any other errorDesc
                                    // calls showError, and error_code is still examined below.
                                    if (jsonObject1["errorDesc"] == "Invalid OTP code!") {
                                        view.showOTPInvalid(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                        isError = true
                                    } else
                                        view.showError(jsonObject1.getString("errorDesc"))
                                }
                                // Same error_code dispatch as validatePackageOTP, reached only
                                // when errorDesc was absent or was not "Invalid OTP code!".
                                if (!isError) {
                                    if (jsonObject1.has("error_code")) {
                                        when {
                                            jsonObject1["error_code"] == "SAA" -> view.showPackageError("SAA")
                                            jsonObject1["error_code"] == "SP" -> {
                                                view.saveParkingMobileNo(phone)
                                                view.showPackageError("SP")
                                            }
                                            jsonObject1["error_code"] == "OTP-FAIL" -> view.showInvalidOTPError("OTP-FAIL")
                                            jsonObject1["error_code"] == "OTP-TO" -> view.showInvalidOTPError("OTP-TO")
                                            jsonObject1["error_code"] == "PDD" -> {
                                                if (jsonObject1.has("errorDesc"))
                                                    view.closeMptPackage(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                            }
                                            else -> if (!jsonObject1.has("errorDesc")) view.showError("unknown_error")
                                        }
                                    }
                                }


                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()

                        }

                    }
        }
    }

    /**
     * Maps the status string, which was also sent in the OTP body, to a success callback.
     * "package", "streaming" and "download" each have one. Any other value calls nothing, so the
     * closed payment page is the only visible result.
     */
    private fun handlePurchaseType(mptSingleRequest: MptSingleRequest, type: String) {
        when (type) {
            "package" ->
                view.showSuccessPurchaseMptPackage(mptSingleRequest)
            "streaming" ->
                //success confirm streaming
                view.showSuccessStreamingMovie(mptSingleRequest)
            "download" ->
                //sucess confirm download
                view.showMptSingleDownload(mptSingleRequest)

        }
    }

    // ooredoo payment
    fun generateOoredooInvoiceNumber(token: String,packageId: String) {
        // Creates an invoice for an Ooredoo purchase and passes the order ID, together with the
        // caller's packageId, to paymentProcessWithOoredoo; ooredooPayment takes the same orderId
        // and packageId pair. A null order_id leaves the progress bar showing and calls nothing.
        // Errors use the shared timeout, HTTP-body and token-expired mapping.
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val model = result as InvoiceModel
                        if (isViewAttached && model.order_id != null) {
                            view.showProgressBarLoading(false)
                            view.paymentProcessWithOoredoo(model.order_id!!, packageId)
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
                                val errorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired")
                                            view.showTokenExpiredDialog()
                                        else
                                            view.showError("unknown_error")
                                    } else
                                        view.showError("unknown_error")
                                } else {
                                    view.showError("unknown_error")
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
     * Posts orderId as trans_id and packageId as a number, then opens the returned URL through
     * showOoredooUrl. Offline it falls back to showDownloadTransactionError, so the user sees
     * "network_error". On failure the progress bar is hidden first, and non-HTTP errors end there
     * with no message.
     */
    fun ooredooPayment(token: String, orderId: String, packageId: String) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("trans_id", orderId)
            // Integer.parseInt turns "12" into 12. A non-numeric packageId throws
            // NumberFormatException here, before the progress bar is shown or any request is sent.
            jsonObject.addProperty("package_id", Integer.parseInt(packageId))

            view.showProgressBarLoading(true)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.ooredooPayment(token, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        val ooredoo = result as PaymentSuccessOoredoo
                        if (isViewAttached && isViewAttached) {
                            view.showProgressBarLoading(false)
                            // url is asserted non-null, so a response without it throws inside the
                            // success callback.
                            view.showOoredooUrl(ooredoo.url!!)
                        }
                    }) { e ->
                        if (isViewAttached)
                            view.showProgressBarLoading(false)
                        debugLog.l("PACKAGE ERROR :: $e")
                        try {

                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()

                                val jsonObject2 = JSONObject(body!!.string())

                                var isError = false
                                // As in the OTP validators, a token-expired error does not stop
                                // the errorDesc and error_code checks. "Invalid OTP code!" is
                                // shown twice, through showError and showOTPInvalid, and it
                                // suppresses the error_code step.
                                if (jsonObject2.has("error")) {
                                    if (jsonObject2["error"] == "Token has expired")
                                        view.showTokenExpiredDialog()
                                }

                                if (jsonObject2.has("errorDesc")) {
                                    view.showError(jsonObject2.getString("errorDesc"))
                                    if (jsonObject2["errorDesc"] == "Invalid OTP code!") {
                                        view.showOTPInvalid(jsonObject2.getString("errorDesc"), jsonObject2.getString("errorDesc_mm"))
                                        isError = true
                                    }
                                }

                                if (!isError) {
                                    if (jsonObject2.has("error_code")) {
                                        // Unlike the OTP validators, every error_code here goes to
                                        // showPackageError. The five known codes pass themselves,
                                        // and any other code passes "", even when an errorDesc was
                                        // already shown.
                                        when {
                                            jsonObject2["error_code"] == "SAA" ->
                                                view.showPackageError("SAA")
                                            jsonObject2["error_code"] == "SP" ->
                                                view.showPackageError("SP")
                                            jsonObject2["error_code"] == "OTP-FAIL" ->
                                                view.showPackageError("OTP-FAIL")
                                            jsonObject2["error_code"] == "OTP-TO" ->
                                                view.showPackageError("OTP-TO")
                                             jsonObject2["error_code"] == "NON" ->
                                                 view.showPackageError("NON")
                                            else -> view.showPackageError("")
                                        }
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
        }else
            showDownloadTransactionError()
    }

    /**
     * Sends a caller-built JSON object describing a downloaded movie, passing a possibly null
     * token straight to DataManager, and on success calls showDownloadedMovieList. Offline, the
     * error is reported only while a view is attached.
     */
    fun sendDownloadMovie(token: String?,obj:JsonObject) {
        if (NetworkUtils.isConnected()){
            view.showProgressBarLoading(true)
            // obj.toString() serialises the caller's JsonObject as it is; this method adds no
            // fields of its own.
            val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        debugLog.l("send downloaded movie into server")
                        if (isViewAttached){
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }
                    }){ e ->
                        if (isViewAttached)
                            // The progress bar is hidden only while attached, but the error calls
                            // below are made regardless inside the try, which prints anything they
                            // throw.
                            view.showProgressBarLoading(false)
                        try{
                            if (e is SocketTimeoutException){
                                view.errorTimeOutError()
                            }else if (e is HttpException){
                                // Only HTTP 422 bodies are parsed for errorMessage. Other HTTP
                                // codes show "unknown_error".
                                if (e.response()!!.code() == 422) {
                                    val errorModel =  ErrorUtils.getErrorResponse(e.response()!!.errorBody())
                                    view.showError(errorModel.errorMessage)
                                } else
                                    view.showError("unknown_error")
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch ( ex:Exception){
                            ex.printStackTrace()
                        }
                    }
        } else if (isViewAttached){
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }
}
