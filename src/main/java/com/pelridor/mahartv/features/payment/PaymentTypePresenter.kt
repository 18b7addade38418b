/*
 * Turns payment-screen actions into DataManager requests and reports each outcome to a
 * PaymentTypeView. Public methods mostly check NetworkUtils.isConnected, build a JSON body or pass
 * ids, compose the call with SchedulerUtils.ioToMain, then map the reply or failure to view calls
 * and string keys such as "unknown_error" or "network_error". A purchase moves through stages: an
 * invoice's order id goes to a view payment step, an OTP request stores a transaction id with
 * setTranId, and a validation call routes its reply through handlePurchaseType. Error bodies are
 * read through ErrorUtils models or raw org.json objects, and the presenter holds no mutable state
 * of its own.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.ErrorModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.SMSCodeConfirmError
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
 * Gets DataManager by injection and inherits view and isViewAttached from BasePresenter. Replies
 * arrive after the sending method has returned, so handlers that test isViewAttached skip view
 * calls once the screen is detached; several handlers below call the view without that test.
 */
class PaymentTypePresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<PaymentTypeView>() {

    /**
     * Prefix for the debugLog lines written by the OTP, web payment, validation and
     * download-transaction handlers.
     */
    private val tagName = "PaymentTypePresenter";

    /**
     * Loads payment terms for paymentType "ppv_payment", "package_payment" or "dinger_payment" and
     * passes the reply to displayPaymentTermsAndConditions after hiding the bar. The bar is turned
     * on before the type is matched, and any other paymentType sends no request. packageId is read
     * only in the package branch.
     */
    fun getTermsAndCondition(auth: String, token: String, paymentType: String, packageId: Int?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            when (paymentType) {
                "ppv_payment" -> {
                    // Only auth and token are sent here; ioToMain is composed before subscribe, as
                    // in every request of this class.
                    dataManager.laravelGetPPVPaymentTAndC(auth, token).compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                // When the view has detached, the success reply is dropped
                                // entirely, bar update included.
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if (isViewAttached) {
                                    // On failure the bar is cleared only while attached, but the
                                    // view calls in the try below run regardless; any exception
                                    // they throw is caught and printed.
                                    view.showProgressBarLoading(false)
                                }
                                // A missing response or error body makes the !! below throw; the
                                // catch only prints the trace, so after the bar is hidden the user
                                // sees no message.
                                try {
                                    // Timeouts go to errorTimeOutError and any non-HTTP failure to
                                    // "unknown_error"; only an HttpException has its body parsed.
                                    when {
                                        it is SocketTimeoutException -> view.errorTimeOutError()
                                        it is HttpException -> {
                                            val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                            // errorMessage is tested before error, so a model with
                                            // errorMessage set gives "unknown_error" even if error
                                            // reports token expiry. Example: errorMessage null and
                                            // error "Token has expired" opens the dialog; error
                                            // "Bad" with no errorMessage gives "unknown_error".
                                            when {
                                                objError.errorMessage != null -> view.showError("unknown_error")
                                                objError.error != null -> when {
                                                    objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                                    else -> view.showError("unknown_error")
                                                }
                                                else -> view.showError("unknown_error")
                                            }
                                        }
                                        else -> view.showError("unknown_error")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            })
                }
                "package_payment" -> {
                    // packageId!! throws NullPointerException when a caller passes null here,
                    // after the bar was turned on and before any request exists.
                    dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId!!).compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                try {
                                    when {
                                        it is SocketTimeoutException -> view.errorTimeOutError()
                                        it is HttpException -> {
                                            val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                            when {
                                                objError.errorMessage != null -> view.showError("unknown_error")
                                                objError.error != null -> when {
                                                    objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                                    else -> view.showError("unknown_error")
                                                }
                                                else -> view.showError("unknown_error")
                                            }
                                        }
                                        else -> view.showError("unknown_error")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            })
                }
                "dinger_payment" -> {
                    // Reply and error handling are identical to the two branches above; only the
                    // endpoint differs and packageId is not used.
                    dataManager.laravelGetDingerPaymentTAndC(auth, token).compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                try {
                                    when {
                                        it is SocketTimeoutException -> view.errorTimeOutError()
                                        it is HttpException -> {
                                            val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                            when {
                                                objError.errorMessage != null -> view.showError("unknown_error")
                                                objError.error != null -> when {
                                                    objError.error == "Token has expired" -> {
                                                        view.showTokenExpiredDialog()
                                                    }
                                                    else -> view.showError("unknown_error")
                                                }
                                                else -> view.showError("unknown_error")
                                            }
                                        }
                                        else -> view.showError("unknown_error")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            })
                }
            }
        } else {
            // Offline, the bar is cleared and "network_error" shown without an isViewAttached
            // test, and DataManager is never called.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Fetches an invoice with auth and token and, when it has an order_id, calls the view's
     * callLocalPurchase with purchaseToken, that id, price and purchaseType. Unlike most methods
     * here, the whole body, offline branch included, is skipped when no view is attached. A null
     * order_id ends with no view call.
     */
    fun generateInvoiceNumberLocal(auth: String, token: String, purchaseToken: String, price: String, purchaseType: String) {
        if (isViewAttached) {
            // The when on a Boolean covers true and false, so every attached call takes exactly
            // one branch.
            when (NetworkUtils.isConnected()) {
                true -> {
                    view.showProgressBarLoading(true)
                    dataManager.getInviceModel(auth, token).compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (isViewAttached) {
                                    if (it.order_id != null) {
                                        view.callLocalPurchase(purchaseToken, it.order_id, price, purchaseType)
                                    }
                                }
                            }, {
                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }
                                // No body parsing here: a timeout gives errorTimeOutError and
                                // every other failure, HTTP errors included, gives
                                // "unknown_error".
                                try {
                                    when {
                                        it is SocketTimeoutException -> view.errorTimeOutError()
                                        else -> view.showError("unknown_error")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            })
                }
                false -> {
                    view.showProgressBarLoading(false)
                    view.showError("network_error")
                }
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth: String, token: String, purchaseToken: String, orderId: String, contentId: String, price: String, type: String, package_id: Int?) {
        // Turns the bar on and derives hashKey from type with
        // MyHmacSha1Signature.calculateRFC2104HMAC.
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            var hashKey: String = ""
            // type is compared ignoring case. "mahar_local_video" signs price and one stored Hawk
            // value joined by a comma; the monthly product id signs two stored Hawk values joined
            // by a comma; any other type keeps the initial hashKey. Hawk.get returns the given
            // default when a key is absent.
            if (type.equals("mahar_local_video", true)) {
                hashKey = MyHmacSha1Signature.calculateRFC2104HMAC(price + "," + ((Hawk.get<String>("LoremIpsum2", ""))), "YOUR_HMAC_SECRET")
            } else if (type.equals("com.pelridor.mahartv.monthly", true)) {
                hashKey = MyHmacSha1Signature.calculateRFC2104HMAC((Hawk.get<String>("LoremIpsum3", "")) + "," + (Hawk.get<String>("LoremIpsum4", "")), "YOUR_HMAC_SECRET")
            }
        } else {
            // Offline, the view is updated only while attached.
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Sends a restore request for purchaseToken and package_id; the bar is not turned on here,
     * only off on failure. A successful reply's message is passed to showError.
     */
    fun callLocalRestorePurchase(auth: String, token: String, purchaseToken: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {
            dataManager.callLocalRestorePurchase(auth, token, purchaseToken, package_id).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showError(it.message)
                        }
                    }, {
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            when {
                                // A timeout gives errorTimeOutError and a non-HTTP failure
                                // "unknown_error".
                                it is SocketTimeoutException -> view.errorTimeOutError()
                                it is HttpException -> {
                                    when {
                                        // Only status 422 is parsed, showing the model's
                                        // errorMessage; any other HTTP status makes no view call
                                        // beyond hiding the bar. Example: a 422 shows the server
                                        // text, a 500 shows nothing.
                                        it.response()!!.code() == 422 -> {
                                            val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                            view.showError(objError.errorMessage)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                else -> view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            // Offline shows "network_error" only while attached.
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Creates an invoice from the session token and passes its order_id to the view step chosen by
     * type. Labels match exactly, so "WAVEPAY" must be upper case while the rest are lower case;
     * an unlisted type or a null order_id gives no view call after success. The bar is not hidden
     * on success here.
     */
    fun generateInvoiceNumber(auth: String, token: String, type: String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // This outer attachment test already covers each branch; the inner tests
                        // repeat it.
                        if (isViewAttached) {
                            when (type) {
                                "dinger" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithDinger(it.order_id)
                                        }
                                    }

                                }
                                "package" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.showAllPackage(it.order_id)
                                        }
                                    }
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithDinger(it.order_id)
                                        }
                                    }
                                }
                                "free" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.freeProcess(it.order_id)
                                        }
                                    }
                                }
                                "cinema500_payment", "cinema700_payment", "mpt_payment" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithMpt(it.order_id, type)
                                        }
                                    }
                                }
                                "mpt_package_payment" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithMpt(it.order_id, type)
                                        }
                                    }
                                }
                                "telenor_payment" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithTelenor(it.order_id)
                                        }
                                    }
                                }
                                "WAVEPAY" -> {
                                    if (it.order_id != null) {
                                        if (isViewAttached) {
                                            view.paymentProcessWithWave(it.order_id, type)
                                        }
                                    }
                                }
                            }
                        }
                    }, {
                        // The message is logged first; the mapping then matches
                        // getTermsAndCondition: timeout, token expiry, otherwise "unknown_error".
                        debugLog.l("INVOICE ERROR :: " + it.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            when {
                                it is SocketTimeoutException -> view.errorTimeOutError()
                                it is HttpException -> {
                                    val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                    when {
                                        objError.errorMessage != null -> view.showError("unknown_error")
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> view.showError("unknown_error")
                                        }
                                        else -> view.showError("unknown_error")
                                    }
                                }
                                else -> view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            // The offline path calls the view without checking attachment.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Fetches a new invoice for a phone-number resend. Success always hides the bar and calls
     * resendPhoneNumber with isResend, paymentType and order_id unchanged, even when order_id is
     * null; failures follow the same mapping as generateInvoiceNumber.
     */
    fun reGenerateInvoiceNumber(token: String, isResend: Boolean, paymentType: String) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.resendPhoneNumber(isResend, paymentType, it.order_id)
                        }
                    }, {
                        debugLog.l("INVOICE ERROR :: " + it.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            when {
                                it is SocketTimeoutException -> view.errorTimeOutError()
                                it is HttpException -> {
                                    val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                    when {
                                        objError.errorMessage != null -> view.showError("unknown_error")
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> view.showError("unknown_error")
                                        }
                                        else -> view.showError("unknown_error")
                                    }
                                }
                                else -> view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Posts user_id, content_id, series_id fixed at 0, rating and review as JSON, with no
     * connectivity test. Success calls successRating without an isViewAttached test and logs the
     * reply's message; a failure is only logged, so the view is not told.
     */
    fun sendRating(token: String, userId: String, contentId: String, rating: Int, review: String) {
        val obj: JsonObject = JsonObject()
        obj.addProperty("user_id", userId)
        obj.addProperty("content_id", contentId)
        obj.addProperty("series_id", 0)
        obj.addProperty("rating", rating)
        obj.addProperty("review", review)

        // Serialises the Gson object to JSON text and sends it as application/json; every JSON
        // body in this class is built this way.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
        dataManager.laravelSendRating(token, body).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    view.successRating()
                    debugLog.l("SUCCESS :: " + it["message"]!!)
                }, {
                    debugLog.l("FAIL :: " + it)
                })
    }

    /**
     * Requests unsubscription with only the language in the body, using showLoading rather than
     * showProgressBarLoading and no connectivity test. Success hides loading and shows the success
     * view without an attachment test; a failure, only while attached, hides loading and maps a
     * timeout to errorTimeOutError and anything else to "unknown_error".
     */
    fun unsubscribePackage(token: String, language: String) {
        view.showLoading(true)
        val obj: JsonObject = JsonObject()
        obj.addProperty("language", language)

        val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
        dataManager.laravelUnsubscribePackage(token, body).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    view.showLoading(false)
                    view.showUnsubscribeSuccess()
                }, {
                    if (isViewAttached) {
                        view.showLoading(false)
                        when {
                            it is SocketTimeoutException -> view.errorTimeOutError()
                            else -> view.showError("unknown_error")
                        }
                    }
                })
    }

    /**
     * Checks whether contentId may be downloaded, sending type fixed to "content" and isWifi; the
     * type argument only chooses the route in handleForPaidMovie. The handlers turn the bar off,
     * but nothing here turns it on.
     */
    fun checkDownload(auth: String, sessionToken: String, id: String, contentId: String, type: String, isWifi: Boolean) {
        if (NetworkUtils.isConnected()) {
            val obj = JsonObject()
            obj.addProperty("user_id", id)
            obj.addProperty("content_id", contentId)
            obj.addProperty("type", "content")
            obj.addProperty("is_wifi", isWifi)

            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.laravelCheckDownloadRequest(sessionToken, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // Success routing, hiding the bar included, is done by handleForPaidMovie.
                        handleForPaidMovie(it, type)
                    }, {
                        try {
                            when {
                                // A timeout shows "timeout_error", a different key from the other
                                // methods, and leaves the bar as it was.
                                it is SocketTimeoutException -> view.showError("timeout_error")
                                it is HttpException -> {
                                    val objError = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                    // errorMessage is checked before error. The unpaid-video text
                                    // only hides the bar; token expiry hides it and opens the
                                    // dialog; any other value of either field makes no view call;
                                    // a model with neither field, or a non-HTTP failure, hides the
                                    // bar and shows "unknown_error".
                                    when {
                                        objError.errorMessage != null -> when {
                                            objError.errorMessage == "You didn't payment for this video" -> view.showProgressBarLoading(false)
                                            else -> {
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> {
                                                view.showProgressBarLoading(false)
                                                view.showTokenExpiredDialog()
                                            }
                                            else -> {
                                            }
                                        }
                                        else -> {
                                            view.showProgressBarLoading(false)
                                            view.showError("unknown_error")
                                        }
                                    }
                                }
                                else -> {
                                    view.showProgressBarLoading(false)
                                    view.showError("unknown_error")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    })
        } else {
            // Offline shows "network_error" without an attachment test.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Posts form_id, start_url, content_id and hash_value with the token and, while attached,
     * passes the reply to showCheckSurvey. Offline nothing happens at all. A failure is logged;
     * for an HttpException only an error of "Token has expired" with no errorMessage reaches the
     * view.
     */
    fun getCheckSurvey(formid: Int, contentid: Int, starturl: String, token: String, hash: String) {
        if (NetworkUtils.isConnected()) {
            val obj = JsonObject()
            obj.addProperty("form_id", formid)
            obj.addProperty("start_url", starturl)
            obj.addProperty("content_id", contentid)
            obj.addProperty("hash_value", hash)


            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.getCheckSurvey(body, token).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) view.showCheckSurvey(it)
                    }, {
                        debugLog.l("HOLY :: " + it)
                        // Only an HttpException carries an error body, so any other failure stops
                        // here after the log line.
                        if (it !is HttpException) return@subscribe
                        val objError = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                        when {
                            objError.errorMessage != null -> {
                            }
                            objError.error != null -> when {
                                objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                else -> {
                                }
                            }
                            else -> {
                            }
                        }
                    })
        }
    }

    /**
     * Fetches a survey with the token and passes it to showSuccessSurvey while attached; offline
     * and failure behaviour match getCheckSurvey.
     */
    fun getSurvey(token: String) {
        if (NetworkUtils.isConnected()) {
            dataManager.getSurvey(token).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) view.showSuccessSurvey(it)
                    }, {
                        debugLog.l("HOLY :: " + it)
                        if (it !is HttpException) return@subscribe
                        val objError = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                        when {
                            objError.errorMessage != null -> {
                            }
                            objError.error != null -> when {
                                objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                else -> {
                                }
                            }
                            else -> {
                            }
                        }
                    })
        }
    }

    /**
     * Posts content_id and order_id for the payment and sends the reply through handleForPaidMovie
     * with requestType, which chooses between the streaming and download views. Nothing happens
     * offline, and the bar is not turned on here.
     */
    fun dingerProcess(session: String, contentId: String, orderId: String, requestType: String) {
        if (NetworkUtils.isConnected()) {
            val obj: JsonObject = JsonObject()
            obj.addProperty("content_id", contentId)
            obj.addProperty("order_id", orderId)

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            // The log line holds only the request type, content id and order id.
            debugLog.l("REQUEST TYPE :: " + requestType + " :: " + obj)
            dataManager.laravelDingerPayment(session, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // The reply has the same CheckDownloadRequestModel type as
                        // checkDownload's, so one router serves both.
                        handleForPaidMovie(it, requestType)
                    }, {
                        debugLog.l("HOLY :: " + it)
                        // A non-HTTP failure hides the bar and shows "unknown_error" while
                        // attached; return@subscribe then skips the parsing, which needs an
                        // HttpException.
                        if (it !is HttpException) {
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                            return@subscribe
                        }
                        val objError = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                        // For HTTP errors only token expiry reaches the view; the bar is not
                        // hidden on this path.
                        when {
                            objError.errorMessage != null -> {
                            }
                            objError.error != null -> when {
                                objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                else -> {
                                }
                            }
                            else -> {
                            }
                        }
                    })
        }
    }

    /**
     * Reports a download of id at path for device_id using auth and sess, with no connectivity
     * test. Any failure, timeout or not, calls errorTimeOutError, and the empty catch swallows an
     * exception thrown from that view call.
     */
    fun sendDownloadCout(auth: String, sess: String, id: String, path: String, device_id: String) {
        dataManager.sendDownloadCount(auth, sess, id, path, device_id).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {

                    }
                }, {
                    try {
                        view.errorTimeOutError()
                    } catch (e: Exception) {
                    }
                })
    }

    /**
     * Always hides the bar first, without an attachment test, then routes by requestType:
     * "streaming" shows a free streaming model, "download" and "mpt_payment" both pass the raw
     * reply to downloadMptMovie, and any other value stops there. Example: requestType
     * "mpt_payment" calls downloadMptMovie with the reply.
     */
    private fun handleForPaidMovie(it: CheckDownloadRequestModel, requestType: String) {
        view.showProgressBarLoading(false)
        when (requestType) {
            "streaming" -> {
                // Only the four streaming links are copied from the check reply; the new model's
                // other fields keep the values DownloadTransactionModel's constructor gives them.
                val model: DownloadTransactionModel = DownloadTransactionModel();
                model.streamingLowLink = it.streamingLowLink
                model.stramingMediumLink = it.stramingMediumLink
                model.streamingHighLink = it.streamingHighLink
                model.streamingLink = it.streamingLink

                view.showFreeStreamingMovie(model)
            }
            "download" -> {
                // "download" and "mpt_payment" below lead to the same view call with the
                // unmodified reply.
                view.downloadMptMovie(it)
            }

            "mpt_payment" -> {
                view.downloadMptMovie(it)
            }
        }
    }

    fun deleteTransaction(auth: String, token: String, userId: String, transactionId: String) {
        dataManager.deleteMptDownloadList(auth, token, userId, transactionId).compose(SchedulerUtils.ioToMain())
                .subscribe({

                }, {

                })
    }

    /**
     * Registers a transaction for contentId and orderId with type fixed to "content" and
     * episode_id 0. On success the reply's rel picks the route: "download" passes it to
     * handleFreeMovieDownloadOrStream with the caller's type, and any other rel opens
     * showPaymentView at href. The bar is not turned on here.
     */
    fun downloadTransaction(auth: String, sess: String, orderId: String, userId: String, price: String, contentId: String, type: String) {
        if (NetworkUtils.isConnected()) {

            val obj = JsonObject()
            obj.addProperty("user_id", userId)
            obj.addProperty("content_id", contentId)
            obj.addProperty("order_id", orderId)
            obj.addProperty("type", "content")
            obj.addProperty("episode_id", 0)

            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.laravelDownloadTransaction(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // The bar is hidden before routing, without an attachment test.
                        view.showProgressBarLoading(false)
                        when {
                            // Example: rel "download" with type "streaming" calls
                            // showFreeStreamingMovie; rel "download" with a type other than
                            // "streaming" or "download" makes no further call.
                            it.rel == "download" -> handleFreeMovieDownloadOrStream(it, type)
                            else -> {
                                view.showPaymentView(it.href)
                            }
                        }
                    }, {
                        debugLog.l(tagName + " :: GG :: " + it)
                        try {
                            when {
                                it is SocketTimeoutException -> {
                                    view.showProgressBarLoading(false)
                                    view.errorTimeOutError()
                                }
                                // errorMessage is tested before error. The unpaid text hides the
                                // bar, and any other errorMessage makes no view call; token expiry
                                // opens the dialog without hiding the bar; other error values, a
                                // model with neither field and non-HTTP failures go to
                                // showDownloadTransactionError.
                                it is HttpException -> {
                                    val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                    when {
                                        objError.errorMessage != null -> when {
                                            objError.errorMessage == "You didn't payment for this video" -> view.showProgressBarLoading(false)
                                            else -> {
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> showDownloadTransactionError()
                                        }
                                        else -> {
                                            showDownloadTransactionError()
                                        }
                                    }
                                }
                                else -> {
                                    showDownloadTransactionError()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            // Offline uses the same helper as server failures, so both show "network_error".
            showDownloadTransactionError()
        }
    }

    /**
     * Hides the bar and shows "network_error"; downloadTransaction uses it for offline and for
     * unmatched server failures.
     */
    private fun showDownloadTransactionError() {
        view.showProgressBarLoading(false)
        view.showError("network_error")
    }

    /**
     * Only "streaming" and "download" make a view call; any other type does nothing.
     */
    private fun handleFreeMovieDownloadOrStream(model: DownloadTransactionModel, type: String) {
        when {
            type == "streaming" -> view.showFreeStreamingMovie(model)
            type == "download" -> view.downloadMovie(model)
        }
    }

    /**
     * Requests an OTP for a package purchase, sending phone_no, trans_id from orderId, language,
     * resend, package_id and a fixed token value. On success a non-empty transcationId is stored
     * with setTranId, and only a first send opens the SMS input dialog.
     */
    fun generatePackageOTP(sess: String, phone: String, orderId: String, language: String, isResend: Boolean,
                           paymentType: String, packageId: Int, isParkingMobile: Boolean) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", orderId)
            obj.addProperty("language", language)
            obj.addProperty("resend", isResend)
            obj.addProperty("package_id", packageId)
            // The token property is fixed text, the same text validatePackageOTP sends.
            obj.addProperty("token", "YOUR_PACKAGE_TOKEN")


            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.laravelPackageGenerateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            // A null id passes the first test but fails the second, so the !! only
                            // ever sees a non-null, non-empty value.
                            if (it.transcationId != "" && it.transcationId != null) {
                                view.setTranId(it.transcationId!!)
                            }
                            view.showProgressBarLoading(false)
                            // Only a first send (isResend false) opens the dialog, passing null,
                            // false and paymentType.
                            if (!isResend) {
                                view.showSmsInputDialog(null, false, paymentType)

                            }
                        }
                        // This log line sits outside the attachment test, so it runs even when the
                        // view is gone.
                        debugLog.l(tagName + "generate otp success  order id " + it.transcationId + it)
                    }, {
                        debugLog.l("PACKAGE ERROR 1:: " + it)
                        debugLog.l(tagName + "generate otp error " + it.localizedMessage)
                        // The bar is hidden without an attachment test, before the failure type is
                        // checked.
                        view.showProgressBarLoading(false)
                        try {
                            when {
                                // A timeout shows "mpt_p_time_out_error" and a non-HTTP failure
                                // "mpt_p_server_error".
                                it is SocketTimeoutException -> view.showError("mpt_p_time_out_error")
                                it is HttpException -> {
                                    val objError: SMSCodeConfirmError = ErrorUtils.getSmSConfirmError(it.response()!!.errorBody())
                                    // message is tested before error. Type "grace" sends message
                                    // and messageMy to showPackageGrace; "parking" also passes
                                    // phone and paymentType to showPackageParking; any other or
                                    // missing type shows only the two known phone-number texts,
                                    // the second matched ignoring case. error is read only when
                                    // message is null. Example: message "Invalid Phone Number!"
                                    // with a null type shows that text.
                                    when {
                                        objError.message != null -> when {
                                            objError.type != null -> when {
                                                objError.type == "grace" -> view.showPackageGrace(objError.message, objError.messageMy)
                                                objError.type == "parking" -> view.showPackageParking(objError.message, objError.messageMy, phone, paymentType)
                                                else -> when {
                                                    objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                    objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                    else -> {
                                                    }
                                                }
                                            }
                                            else -> when {
                                                objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                else -> {
                                                }
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> {
                                            }
                                        }
                                    }
                                }
                                else -> view.showError("mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Cinema form of generatePackageOTP: posts phone_no, trans_id, language and content_id to the
     * cinema endpoint, with no resend, package_id or token in the body. isResend still decides
     * whether the SMS dialog opens, and success and failure handling are the same.
     */
    fun generateCinemaPackageOTP(sess: String, phone: String, orderId: String, language: String, isResend: Boolean,
                                 paymentType: String, packageId: Int, isParkingMobile: Boolean, contentId: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", orderId)
            obj.addProperty("language", language)
            obj.addProperty("content_id", contentId)

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.cinemaPackageGenerateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            if (it.transcationId != "" && it.transcationId != null) {
                                view.setTranId(it.transcationId!!)
                            }
                            view.showProgressBarLoading(false)
                            if (!isResend) {
                                view.showSmsInputDialog(null, false, paymentType)

                            }
                        }
                        debugLog.l(tagName + "generate otp success  order id " + it.transcationId + it)
                    }, {
                        debugLog.l("PACKAGE ERROR 1:: " + it)
                        debugLog.l(tagName + "generate otp error " + it.localizedMessage)
                        view.showProgressBarLoading(false)
                        try {
                            when {
                                it is SocketTimeoutException -> view.showError("mpt_p_time_out_error")
                                it is HttpException -> {
                                    val objError: SMSCodeConfirmError = ErrorUtils.getSmSConfirmError(it.response()!!.errorBody())
                                    when {
                                        objError.message != null -> when {
                                            objError.type != null -> when {
                                                objError.type == "grace" -> view.showPackageGrace(objError.message, objError.messageMy)
                                                objError.type == "parking" -> view.showPackageParking(objError.message, objError.messageMy, phone, paymentType)
                                                else -> when {
                                                    objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                    objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                    else -> {
                                                    }
                                                }
                                            }
                                            else -> when {
                                                objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                else -> {
                                                }
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> {
                                            }
                                        }
                                    }
                                }
                                else -> view.showError("mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Requests an OTP for a single purchase with phone_no, trans_id, language and resend. Unlike
     * the package forms, success always opens the SMS dialog, even on a resend, then calls
     * logGetOTPFromSever. Its error mapping has no grace or parking branch: a non-null message is
     * matched only against the two phone-number texts.
     */
    fun sendMptPhNo(sess: String, phone: String, orderId: String, language: String, isResend: Boolean, paymentType: String) {
        debugLog.l(tagName + "phone generate OTP orderId" + orderId + "phone " + phone + "language " + language + "resend " + isResend)
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", orderId)
            obj.addProperty("language", language)
            obj.addProperty("resend", isResend)

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.laravelGenerateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            if (it.transcationId != "" && it.transcationId != null) {
                                view.setTranId(it.transcationId!!)
                            }
                            view.showProgressBarLoading(false)
                            view.showSmsInputDialog(null, false, paymentType)
                            view.logGetOTPFromSever()
                        }
                        debugLog.l(tagName + "generate otp success  order id " + it.transcationId + it)
                    }, {
                        debugLog.l(tagName + "generate otp error " + it.localizedMessage)
                        view.showProgressBarLoading(false)
                        try {
                            when {
                                it is SocketTimeoutException -> view.showError("mpt_p_time_out_error")
                                it is HttpException -> {
                                    val objError: SMSCodeConfirmError = ErrorUtils.getSmSConfirmError(it.response()!!.errorBody())
                                    when {
                                        objError.message != null -> when {
                                            objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                            objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                            else -> {
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> {
                                            }
                                        }
                                    }
                                }
                                else -> view.showError("mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Confirms a package OTP with phone, trans_id, code, content, status, package_id, a fixed
     * token, type and episode_id. On success, an errorDesc is shown as an error and ends the flow;
     * otherwise any message is shown, then the option page closes for "features.home.HomeActivity"
     * or handlePurchaseType routes by status.
     */
    fun validatePackageOTP(sess: String, phone: String, tranId: String, language: String, code: String, contentId: String, status: String, packageId: Int, type: String, episodeId: String, activityName: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", tranId)
            obj.addProperty("language", language)
            obj.addProperty("code", code)
            obj.addProperty("content_id", contentId)
            obj.addProperty("status", status)
            obj.addProperty("package_id", packageId)
            obj.addProperty("token", "YOUR_PACKAGE_TOKEN")
            obj.addProperty("type", type)
            // episodeId must parse as an Int: toInt throws NumberFormatException here, after the
            // bar is on and before anything is sent.
            obj.addProperty("episode_id", episodeId.toInt())

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.laravelPackageValidateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        // An errorDesc in a successful reply is treated as a failure and no
                        // purchase routing follows; this and the calls below run without an
                        // attachment test.
                        if (it.errorDesc != null) {
                            view.showError(it.errorDesc)
                        } else {
                            if (it.message != null) {
                                // messageMm is passed first and message second.
                                view.showPaymentSuccessMessage(it.messageMm, it.message)
                            }
                            // activityName is compared as an exact string; any other value,
                            // including a differently written class name, goes to
                            // handlePurchaseType.
                            when (activityName) {
                                "features.home.HomeActivity" -> {
                                    view.closePaymentOptionPage()
                                }
                                else -> {
                                    handlePurchaseType(it, status)
                                }
                            }
                        }
                    }, {
                        debugLog.l("PACKAGE ERROR :: " + it)
                        try {
                            when {
                                it is HttpException -> {
                                    // The error body is read once into an org.json object, since
                                    // string() consumes the stream; keys are then tested by name.
                                    val body = it.response()!!.errorBody()!!
                                    val jObjError = JSONObject(body.string())
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    if (jObjError.has("error")) {
                                        // Token expiry opens the dialog but does not return, so
                                        // errorDesc and error_code are still examined.
                                        if (jObjError["error"] == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                    var isOtpInvalid = false
                                    val errorDes = jObjError.has("errorDesc")
                                    if (errorDes) {
                                        // Every errorDesc is shown first. "Invalid OTP code!" then
                                        // also calls showOTPInvalid with errorDesc_mm and returns;
                                        // if errorDesc_mm is missing, getString throws
                                        // JSONException, the catch prints it, and showOTPInvalid
                                        // is not called.
                                        view.showError(jObjError.getString("errorDesc"))

                                        if (jObjError["errorDesc"] == "Invalid OTP code!") {
                                            view.showOTPInvalid(jObjError.getString("errorDesc"),jObjError.getString("errorDesc_mm"))
                                            isOtpInvalid = true
                                            return@subscribe
                                        }
                                    }
                                    if (!isOtpInvalid) {
                                        if (jObjError.has("error_code")) {
                                            // SAA and SP show package errors, and SP also saves
                                            // the phone as the parking number. OTP-FAIL and OTP-TO
                                            // show the invalid-OTP error with that code. PDD
                                            // closes the package flow with both descriptions. Any
                                            // other code adds nothing to the errorDesc shown above,
                                            // or shows "unknown_error" when there is none.
                                            when {
                                                jObjError["error_code"] == "SAA" -> view.showPackageError("SAA")
                                                jObjError["error_code"] == "SP" -> {
                                                    view.saveParkingMobileNo(phone)
                                                    view.showPackageError("SP")
                                                }
                                                jObjError["error_code"] == "OTP-FAIL" -> view.showInvalidOTPError("OTP-FAIL")
                                                jObjError["error_code"] == "OTP-TO" -> view.showInvalidOTPError("OTP-TO")
                                                // A PDD reply without errorDesc matches this branch
                                                // but calls nothing.
                                                jObjError["error_code"] == "PDD" -> if (jObjError.has("errorDesc")) {
                                                    view.closeMptPackage(jObjError.getString("errorDesc"),jObjError.getString("errorDesc_mm"))
                                                    return@subscribe
                                                }
                                                else -> {
                                                    if (!jObjError.has("errorDesc")) view.showError("unknown_error")
                                                    return@subscribe
                                                }
                                            }
                                        }
                                    }
                                }
                                // Timeouts and other failures hide the bar while attached, then
                                // show the matching "mpt_p_" key without an attachment test.
                                it is SocketTimeoutException -> {
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    view.showError("mpt_p_time_out_error")
                                }
                                else -> {
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    view.showError("mpt_p_server_error")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    /**
     * Confirms a single-purchase OTP, sending status both as status and as movie_status. On
     * success an errorDesc is shown as an error; otherwise logOtpSuccess runs, and
     * "features.home.HomeActivity" closes the option page and shows any success message, while
     * other callers get handlePurchaseType by status and no message from here.
     */
    fun validOTPCode(sess: String, phone: String, tranId: String, language: String, code: String, contentId: String, status: String, type: String, episodeId: String, activityName: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", tranId)
            obj.addProperty("language", language)
            obj.addProperty("code", code)
            obj.addProperty("content_id", contentId)
            obj.addProperty("status", status)
            obj.addProperty("type", type)
            obj.addProperty("movie_status", status)

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            // the OTP code is kept out of the log
            val logObj = obj.deepCopy()
            // deepCopy leaves obj untouched, so removing code from the copy does not change the
            // request body built above.
            logObj.remove("code")
            debugLog.l(tagName + " :: " + logObj)
            dataManager.laravelValidateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        // As in validatePackageOTP, errorDesc in a successful reply stops the flow
                        // before any success logging.
                        if (it.errorDesc != null) {
                            view.showError(it.errorDesc)

                        } else {
                            view.logOtpSuccess()
                            when (activityName) {
                                "features.home.HomeActivity" -> {
                                    view.closePaymentOptionPage()
                                    if (it.message != null) {
                                        view.showPaymentSuccessMessage(it.messageMm, it.message)
                                    }
                                }
                                else -> {
                                    handlePurchaseType(it, status)

                                }
                            }
                        }

                    }, {
                        try {
                            when {
                                it is HttpException -> {
                                    val body = it.response()!!.errorBody()!!
                                    val jObjError = JSONObject(body.string())
                                    // Holds errorDesc only for the plain-error display below.
                                    var errError = ""
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    if (jObjError.has("error")) {
                                        if (jObjError["error"] == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                    var isOtpInvalid = false
                                    if (jObjError.has("errorDesc")) {
                                        errError = jObjError.getString("errorDesc")
                                        // An invalid code shows the prompt and sets isOtpInvalid,
                                        // so the error_code dispatch below is skipped. Any other
                                        // errorDesc is shown as a plain error, and the dispatch
                                        // still runs.
                                        if (jObjError["errorDesc"] == "Invalid OTP code!") {
                                            view.showOTPInvalid(jObjError.getString("errorDesc"),jObjError.getString("errorDesc_mm"))
                                            isOtpInvalid = true
                                        } else {
                                            view.showError(errError)
                                        }
                                    }
                                    // Example: errorDesc "Expired" with error_code "OTP-TO" shows
                                    // "Expired" through showError and then calls
                                    // showInvalidOTPError("OTP-TO"); "Invalid OTP code!" never
                                    // reaches the dispatch.
                                    if (!isOtpInvalid) {
                                        if (jObjError.has("error_code")) {
                                            when {
                                                jObjError["error_code"] == "SAA" -> view.showPackageError("SAA")
                                                jObjError["error_code"] == "SP" -> {
                                                    view.saveParkingMobileNo(phone)
                                                    view.showPackageError("SP")
                                                }
                                                jObjError["error_code"] == "OTP-FAIL" -> view.showInvalidOTPError("OTP-FAIL")
                                                jObjError["error_code"] == "OTP-TO" -> view.showInvalidOTPError("OTP-TO")
                                                jObjError["error_code"] == "PDD" -> if (jObjError.has("errorDesc")) {
                                                    view.closeMptPackage(jObjError.getString("errorDesc"),jObjError.getString("errorDesc_mm"))
                                                    return@subscribe
                                                }
                                                else -> {
                                                    if (!jObjError.has("errorDesc")) view.showError("unknown_error")
                                                    return@subscribe
                                                }
                                            }
                                        }
                                    }
                                }
                                // A timeout shows "mpt_p_time_out_error" and any non-HTTP failure
                                // "mpt_p_server_error", each after hiding the bar while attached.
                                it is SocketTimeoutException -> {
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    view.showError("mpt_p_time_out_error")
                                }
                                else -> {
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    view.showError("mpt_p_server_error")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    })
        }
    }

    /**
     * Cinema form of validOTPCode: posts to the cinema validation endpoint, sends status only as
     * movie_status and leaves out type. Success handling is the same. The error when has a branch
     * only for HttpException, so a timeout or other failure makes no view call and leaves the bar
     * as it was.
     */
    fun validOTPCodeForCinema(sess: String, phone: String, tranId: String, language: String, code: String, contentId: String, status: String, type: String, episodeId: String, activityName: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("phone_no", phone)
            obj.addProperty("trans_id", tranId)
            obj.addProperty("language", language)
            obj.addProperty("code", code)
            obj.addProperty("content_id", contentId)
            obj.addProperty("movie_status", status)

            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            // the OTP code is kept out of the log
            val logObj = obj.deepCopy()
            // deepCopy keeps the request body intact while the log copy loses the code.
            logObj.remove("code")
            debugLog.l(tagName + " :: " + logObj)
            dataManager.cinemaPackageValidateOTP(sess, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        if (it.errorDesc != null) {
                            view.showError(it.errorDesc)

                        } else {
                            view.logOtpSuccess()
                            when (activityName) {
                                "features.home.HomeActivity" -> {
                                    view.closePaymentOptionPage()
                                    if (it.message != null) {
                                        view.showPaymentSuccessMessage(it.messageMm, it.message)
                                    }
                                }
                                else -> {
                                    handlePurchaseType(it, status)

                                }
                            }
                        }

                    }, {
                        try {
                            when {
                                it is HttpException -> {
                                    val body = it.response()!!.errorBody()!!
                                    val jObjError = JSONObject(body.string())
                                    var errError = ""
                                    if (isViewAttached) view.showProgressBarLoading(false)
                                    if (jObjError.has("error")) {
                                        if (jObjError["error"] == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                    var isOtpInvalid = false
                                    // Each errorDesc ends in showOTPInvalid, with errorDesc
                                    // standing in when errorDesc_mm is missing. Only a text other
                                    // than "Invalid OTP code!" first goes to showError and sets
                                    // isOtpInvalid, so the error_code dispatch runs for "Invalid
                                    // OTP code!" or when no errorDesc exists. Example: "Invalid
                                    // OTP code!" with error_code "OTP-FAIL" calls showOTPInvalid,
                                    // then showInvalidOTPError("OTP-FAIL").
                                    if (jObjError.has("errorDesc")) {
                                        errError = jObjError.getString("errorDesc")
                                        if (jObjError["errorDesc"] == "Invalid OTP code!") {
                                            if (jObjError.has("errorDesc_mm"))
                                                view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                            else view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc"))
                                        } else {
                                            view.showError(errError)
                                            if (jObjError.has("errorDesc_mm"))
                                                view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                            else view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc"))
                                            isOtpInvalid = true
                                        }
                                    }
                                    if (!isOtpInvalid) {
                                        if (jObjError.has("error_code")) {
                                            when {
                                                jObjError["error_code"] == "SAA" -> view.showPackageError("SAA")
                                                jObjError["error_code"] == "SP" -> {
                                                    view.saveParkingMobileNo(phone)
                                                    view.showPackageError("SP")
                                                }
                                                jObjError["error_code"] == "OTP-FAIL" -> view.showInvalidOTPError("OTP-FAIL")
                                                jObjError["error_code"] == "OTP-TO" -> view.showInvalidOTPError("OTP-TO")
                                                // PDD closes the package flow with errorDesc_mm, or
                                                // errorDesc twice when errorDesc_mm is missing;
                                                // without errorDesc it makes no call.
                                                jObjError["error_code"] == "PDD" -> if (jObjError.has("errorDesc")) {
                                                    if (jObjError.has("errorDesc_mm"))
                                                        view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                                    else view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc"))
                                                    return@subscribe
                                                }
                                                else -> {
                                                    // For an unlisted code this shows errorDesc; when
                                                    // there is none, getString throws JSONException and
                                                    // the catch prints it.
                                                    view.showError(jObjError.getString("errorDesc"))
                                                    return@subscribe
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    })
        }
    }

    /**
     * Routes a validated reply by the status string received as type: "package", "download" or
     * "streaming"; any other value makes no view call. The validate methods call it when
     * activityName is not the home activity.
     */
    private fun handlePurchaseType(request: MptSingleRequest, type: String) {
        when (type) {
            "package" -> {
                //for package
                view.showSuccessPurchaseMptPackage(request)
            }
            "download" -> {
                view.showMptSingleDownload(request)
            }
            "streaming" -> {
                view.showSuccessStreamingMovie(request)
            }
        }
    }

    /**
     * Public routing with the same three cases as handlePurchaseType, for a reply the caller
     * already holds; no request is sent.
     */
    fun handleMptNightPackage(mptSingleRequest: MptSingleRequest, type: String) {


        when (type) {

            "package" -> {
                //for package
                view.showSuccessPurchaseMptPackage(mptSingleRequest)

            }
            "download" -> {

                view.showMptSingleDownload(mptSingleRequest)
            }
            "streaming" -> {

                view.showSuccessStreamingMovie(mptSingleRequest)
            }
        }
    }

    /**
     * Calls DataManager.checkMptNetwork and, while attached, hides the bar and alerts when the
     * reply's error field is the string "true"; messageMm fills the first slot when present,
     * otherwise messageEn fills both. Any other error value only hides the bar.
     */
    fun checkMptNetwork(downloadLink: String, photoUrl: String, title: String, expireDate: String, b: Boolean) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }
            dataManager.checkMptNetwork().compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            // error is a string here, so only the exact text "true" triggers the
                            // alert.
                            if (it.error == "true") {
                                when {
                                    it.messageMm != null -> view.showErrorAlert(it.messageMm!!, it.messageEn)
                                    else -> view.showErrorAlert(it.messageEn, it.messageEn)
                                }
                            }
                        }
                    }, {
                        // Any failure hides the bar and shows "unknown_error" before the HTTP body
                        // is read.
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showError("unknown_error")
                        }
                        try {
                            when {
                                it is HttpException -> {
                                    val body = it.response()!!.errorBody()!!
                                    val jObjError = JSONObject(body.string())

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    /**
     * Posts a caller-built JSON object with a nullable token. Success hides the bar and shows the
     * downloaded-movie list while attached. On failure, 422 shows the parsed errorMessage; other
     * HTTP codes and non-HTTP failures show "unknown_error", and a timeout calls
     * errorTimeOutError.
     */
    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token, body).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        debugLog.l("send downloaded movie into server")
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }
                    }, {
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            when {
                                it is SocketTimeoutException -> view.errorTimeOutError()
                                it is HttpException -> {
                                    when {
                                        (it.response()!!.code() == 422) -> {
                                            // errorBody() is passed here without !!, so a null
                                            // body reaches ErrorUtils as null.
                                            val objError: ErrorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody())
                                            view.showError(objError.errorMessage)
                                        }
                                        else -> {
                                            view.showError("unknown_error")
                                        }
                                    }
                                }
                                else -> view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    fun loadWaveView(packgeID: String, contentId: String) {

    }

    /**
     * Requests a web payment with packageId and orderId as DataManager arguments and, while
     * attached, hides the bar and opens goToWebPaymentActivity with the reply. Failure mapping
     * follows generatePackageOTP, except that type "parking" makes no view call.
     */
    fun mptWebPayment(sess: String, orderId: String, packageId: Int) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("trans_id", orderId)
            obj.addProperty("package_id", packageId)
            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.mptWebPayment(sess, packageId, orderId).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            debugLog.l("MPT Payment Response::" + it)
                            view.goToWebPaymentActivity(it)
                        }
                    }, {
                        debugLog.l("PACKAGE ERROR 1:: " + it)
                        debugLog.l(tagName + "generate otp error " + it.localizedMessage)
                        view.showProgressBarLoading(false)
                        try {
                            when {
                                it is SocketTimeoutException -> view.showError("mpt_p_time_out_error")
                                it is HttpException -> {
                                    val objError: SMSCodeConfirmError = ErrorUtils.getSmSConfirmError(it.response()!!.errorBody())
                                    when {
                                        objError.message != null -> when {
                                            objError.type != null -> when {
                                                objError.type == "grace" -> view.showPackageGrace(objError.message, objError.messageMy)
                                                objError.type == "parking" -> {
                                                }
                                                else -> when {
                                                    objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                    objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                    else -> {
                                                    }
                                                }
                                            }
                                            else -> when {
                                                objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                else -> {
                                                }
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> {
                                            }
                                        }
                                    }
                                }
                                else -> view.showError("mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Same flow as mptWebPayment, keyed by contentId instead of packageId, with identical failure
     * mapping.
     */
    fun mptPpvWebPayment(sess: String, orderId: String, contentId: String) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached) {
                view.showProgressBarLoading(true)
            }

            val obj: JsonObject = JsonObject()
            obj.addProperty("trans_id", orderId)
            obj.addProperty("content_id", contentId)
            val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.mptPpvWebPayment(sess, contentId, orderId).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            debugLog.l("MPT PPV Payment Response::" + it)
                            view.goToWebPaymentActivity(it)
                        }
                    }, {
                        debugLog.l("PPV ERROR 1:: " + it)
                        debugLog.l(tagName + "generate otp error " + it.localizedMessage)
                        view.showProgressBarLoading(false)
                        try {
                            when {
                                it is SocketTimeoutException -> view.showError("mpt_p_time_out_error")
                                it is HttpException -> {
                                    val objError: SMSCodeConfirmError = ErrorUtils.getSmSConfirmError(it.response()!!.errorBody())
                                    when {
                                        objError.message != null -> when {
                                            objError.type != null -> when {
                                                objError.type == "grace" -> view.showPackageGrace(objError.message, objError.messageMy)
                                                objError.type == "parking" -> {
                                                }
                                                else -> when {
                                                    objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                    objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                    else -> {
                                                    }
                                                }
                                            }
                                            else -> when {
                                                objError.message == "Invalid Phone Number!" -> view.showError("Invalid Phone Number!")
                                                objError.message.equals("Phone Number has already been used.", true) -> view.showError("Phone Number has already been used.")
                                                else -> {
                                                }
                                            }
                                        }
                                        objError.error != null -> when {
                                            objError.error == "Token has expired" -> view.showTokenExpiredDialog()
                                            else -> {
                                            }
                                        }
                                    }
                                }
                                else -> view.showError("mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }
}
