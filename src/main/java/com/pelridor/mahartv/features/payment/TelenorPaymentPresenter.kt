/*
 * Runs the payment, OTP, download and rating requests for a TelenorPaymentView. Most public
 * methods first check connectivity with NetworkUtils, show the loader, put a JSON body built with
 * Gson's JsonObject into an OkHttp RequestBody, and call one DataManager endpoint composed with
 * SchedulerUtils.ioToMain(). Success callbacks send the reply to view methods, often chosen by a
 * type string the caller passes in, through the private helpers handleForPaidMovie,
 * handleFreeMovieDownloadOrStream and handlePurchaseType. Failure callbacks sort the throwable
 * into timeout, Retrofit HttpException and anything else. They parse the error body through
 * ErrorUtils or org.json and turn known texts or error codes into dialogs, and everything else
 * into string keys such as "unknown_error" or "network_error". The presenter keeps no request
 * state of its own: order and transaction ids come back through view callbacks and return as
 * parameters.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentView
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.Global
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
 * The view and isViewAttached used throughout come from BasePresenter. The injected DataManager is
 * the only source of network calls, and every request here goes through it.
 */
class TelenorPaymentPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<TelenorPaymentView>() {

    /**
     * Used as a prefix in debug log lines in downloadTransaction, generatePackageOTP, sendMptPhNo
     * and validOTPCode, so those lines can be told apart.
     */
    private val tagName = "PaymentTypePresenter"

    /**
     * Chooses the terms-and-conditions endpoint by paymentType. Only "package_payment" uses
     * packageId. All three branches handle success and errors the same way, and a paymentType
     * outside the three starts no request. When offline, the loader is hidden and "network_error"
     * is shown directly, without an isViewAttached check.
     */
    fun getTermsAndCondition(auth:String, token:String, paymentType:String, packageId:Int?){
        if(NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            when(paymentType){
                "package_payment"->{
                    // packageId must be non-null for "package_payment": the !! throws
                    // NullPointerException synchronously here, after the loader has already been
                    // shown and before any request is made.
                    dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId!!)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                // The reply goes unchanged to displayPaymentTermsAndConditions. If
                                // the view has detached by then, the result is dropped and nothing
                                // is shown.
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }
                                // The try block also covers the !! calls below. A missing response
                                // or error body throws NullPointerException, which is caught here
                                // and only printed, so the user sees no message for that case.
                                try{
                                    if(it is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if(it is HttpException) {
                                        // response() can be null for an HttpException, and
                                        // errorBody() is null on some replies. Either case makes
                                        // !! throw into the catch below.
                                        val response = it.response()!!
                                        val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                        // Trace: a body whose model has errorMessage == null and
                                        // error == "Token has expired" opens the token-expired
                                        // dialog. If errorMessage is set, "unknown_error" is shown
                                        // even when error also reads "Token has expired". If error
                                        // is null or any other text, "unknown_error" is shown as
                                        // well.
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired") {
                                                    view.showTokenExpiredDialog()
                                                } else {
                                                    view.showError("unknown_error")
                                                }
                                            } else {
                                                view.showError("unknown_error")
                                            }
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            })
                }
                "dinger_payment"->{
                    // This branch needs no packageId. Its callbacks match the "package_payment"
                    // branch line for line.
                    dataManager.laravelGetDingerPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }
                                try{
                                    if(it is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if(it is HttpException) {
                                        val response = it.response()!!
                                        val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired") {
                                                    view.showTokenExpiredDialog()
                                                } else {
                                                    view.showError("unknown_error")
                                                }
                                            } else {
                                                view.showError("unknown_error")
                                            }
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            })
                }
                "ppv_payment"->{
                    // Same shape as the other two branches, against the pay-per-view terms
                    // endpoint. Only the token-expired text gets its own dialog here.
                    dataManager.laravelGetPPVPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(it)
                                }
                            }, {
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }
                                try{
                                    if(it is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if(it is HttpException) {
                                        val response = it.response()!!
                                        val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                        if (errorModel.errorMessage == null) {
                                            if (errorModel.error != null) {
                                                if (errorModel.error == "Token has expired") {
                                                    view.showTokenExpiredDialog()
                                                } else {
                                                    view.showError("unknown_error")
                                                }
                                            } else {
                                                view.showError("unknown_error")
                                            }
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            })
                }
            }
        }else{
            // Offline path: the view is called without checking isViewAttached, unlike the network
            // callbacks above.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    //local purchase
    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth:String, token:String, purchaseToken:String, orderId:String, contentId:String, price:String, type:String, package_id:Int?){
        // When connected, shows the loader and, for the two recognised types, builds a
        // comma-joined message and passes it with a key to
        // MyHmacSha1Signature.calculateRFC2104HMAC. The @Throws annotation declares that helper's
        // checked exceptions for Java callers. A type matching neither branch computes nothing.
        if(NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)

            when {
                // equals(..., true) ignores case, so "MAHAR_LOCAL_VIDEO" selects this branch too.
                type.equals("mahar_local_video", true) -> {
                    // Hawk.get falls back to "" when nothing is stored. Example: price "1500" with
                    // a stored value "ab" gives the message "1500,ab", and with nothing stored it
                    // gives "1500,".
                    val macAddress:String = Hawk.get("LoremIpsum2", "")
                    val computedMac = MyHmacSha1Signature.calculateRFC2104HMAC("${price},${macAddress}", "YOUR_HMAC_KEY")
                }
                type.equals("com.pelridor.mahartv.monthly", true) -> {
                    // Both values are read from Hawk with "" defaults and joined as
                    // "<first>,<second>". Two empty stores give the one-character message ",".
                    val consumedMac:String = Hawk.get("LoremIpsum3", "")
                    val macAddress:String = Hawk.get("LoremIpsum4", "")
                    val microPayloadHMAC = MyHmacSha1Signature.calculateRFC2104HMAC("${consumedMac},${macAddress}", "YOUR_HMAC_KEY")
                }
            }
        } else {
            // The offline message is shown only while the view is attached.
            if(isViewAttached!!) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    //Local restore purchase
    fun callLocalRestorePurchase(auth:String, token:String, purchaseToken:String, package_id:Int?){
        // Sends the purchase token and optional package id to the restore endpoint. No loader is
        // shown at the start, but the failure path hides it.
        if(NetworkUtils.isConnected()) {
            dataManager.callLocalRestorePurchase(auth, token, purchaseToken, package_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // On success, the server's message is displayed through showError, so the
                    // error display also carries the restore result text.
                    if(isViewAttached!!){
                        view.showError(it.message)
                    }
                },{
                    if(isViewAttached!!){
                        view.showProgressBarLoading(false)
                    }
                    // Error routing: a timeout calls errorTimeOutError; any other non-HTTP error
                    // shows "unknown_error". An HttpException shows a message only for code 422
                    // (see below); other HTTP codes only hide the loader.
                    try{
                        if(it is SocketTimeoutException){
                            view.errorTimeOutError()
                        }else if(it is HttpException){
                            val response = it.response()!!
                            // For a 422 reply, the errorMessage parsed by ErrorUtils is shown as
                            // is. Example: a 422 whose model holds errorMessage "Already restored"
                            // shows that text. A 500 reply shows nothing further.
                            if(response.code() == 422){
                                val errorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody()!!)
                                view.showError(errorModel.errorMessage)
                            }
                        }else{
                            view.showError("unknown_error")
                        }
                    }catch(e:Exception){ e.printStackTrace() }
                })
        } else {
            if(isViewAttached!!) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Requests a fresh invoice using only token, then routes the returned order_id to a view
     * method chosen by type. For every branch order_id must be non-null, otherwise that type does
     * nothing on success. An unknown type also does nothing on success.
     */
    fun generateInvoiceNumber(auth:String, token:String, type: String) {

        if(NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            // Logs the DataManager instance's string form, for debugging only.
            debugLog.l("DataManager::$dataManager")
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            when(type){
                                "package"->{
                                    // For "package", both calls receive the same order_id:
                                    // showAllPackage first, then paymentProcessWithDinger.
                                    if(it.order_id != null && isViewAttached){
                                        view.showAllPackage(it.order_id)
                                    }
                                    if(it.order_id != null && isViewAttached){
                                        view.paymentProcessWithDinger(it.order_id)
                                    }
                                }
                                "free"->{
                                    if(it.order_id != null && isViewAttached){
                                        view.freeProcess(it.order_id)
                                    }
                                }
                                "dinger"->{
                                    if(it.order_id != null && isViewAttached){
                                        view.paymentProcessWithDinger(it.order_id)
                                    }
                                }
                                "mpt_payment"->{
                                    // type is passed through, so the view receives "mpt_payment"
                                    // or "mpt_package_payment" from the same method and can tell
                                    // the two flows apart.
                                    if(it.order_id != null && isViewAttached){
                                        view.paymentProcessWithMpt(it.order_id,type )
                                    }
                                }
                                "mpt_package_payment"->{
                                    if(it.order_id != null && isViewAttached){
                                        view.paymentProcessWithMpt(it.order_id,type )
                                    }
                                }
                                "telenor_payment"->{
                                    if(it.order_id != null && isViewAttached){
                                    }
                                }
                            }
                        }
                    }, {
                        // Logs the throwable's message before classification. For an HttpException
                        // this is the status text, not the parsed body.
                        debugLog.l("INVOICE ERROR :: "+it.message)
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }

                        // The error handling is the same as in getTermsAndCondition. Only an
                        // ErrorUtils model with a null errorMessage and error exactly "Token has
                        // expired" gives the dialog; every other HTTP case, and every non-timeout
                        // error, shows "unknown_error".
                        try{
                            if(it is SocketTimeoutException){
                                view.errorTimeOutError()
                            }else if(it is HttpException){
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error == "Token has expired"){
                                            view.showTokenExpiredDialog()
                                        }else{
                                            view.showError("unknown_error")
                                        }
                                    }else{
                                        view.showError("unknown_error")
                                    }
                                }else{
                                    view.showError("unknown_error")
                                }
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Requests an invoice the same way as generateInvoiceNumber. On success it forwards the new
     * order_id, together with the caller's accountKitToken, packageId, type and episodeId
     * unchanged, to paymentProcessWithTelenor.
     */
    fun generateTelenorInvoiceNumber(token: String, accountKitToken: String, packageId: String, type: String, episodeId: String) {

        if(NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::$dataManager")
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            // The inner isViewAttached test repeats the outer one. A null order_id
                            // ends the success path with the loader still shown.
                            if(it.order_id != null && isViewAttached){
                                view.paymentProcessWithTelenor(it.order_id, accountKitToken, packageId,type , episodeId)
                            }
                        }
                    }, {
                        debugLog.l("INVOICE ERROR :: "+it.message)
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }
                        // Same token-expired / "unknown_error" mapping as the other invoice calls.
                        // A timeout calls errorTimeOutError instead.
                        try{
                            if(it is SocketTimeoutException){
                                view.errorTimeOutError()
                            }else if(it is HttpException){
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error == "Token has expired"){
                                            view.showTokenExpiredDialog()
                                        }else{
                                            view.showError("unknown_error")
                                        }
                                    }else{
                                        view.showError("unknown_error")
                                    }
                                }else{
                                    view.showError("unknown_error")
                                }
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Requests a new invoice but does not read the reply. Success only hides the loader, and
     * errors are mapped exactly as in generateInvoiceNumber.
     */
    fun reGenerateInvoiceNumber(token:String, isResend:Boolean, paymentType:String){

        if(NetworkUtils.isConnected()){
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::$dataManager")
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }
                    }, {
                        debugLog.l("INVOICE ERROR :: "+it.message)
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }

                        try{
                            if(it is SocketTimeoutException){
                                view.errorTimeOutError()
                            }else if(it is HttpException){
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error == "Token has expired"){
                                            view.showTokenExpiredDialog()
                                        }else{
                                            view.showError("unknown_error")
                                        }
                                    }else{
                                        view.showError("unknown_error")
                                    }
                                }else{
                                    view.showError("unknown_error")
                                }
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        }else{
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Sends a rating with no connectivity check and no loader. Success and failure are only
     * written to the debug log, so the view is never told the result.
     */
    fun sendRating(token:String, userId:String, contentId:String, rating:Int,review:String) {
        val requestJson = JsonObject()
        requestJson.addProperty("user_id", userId)
        requestJson.addProperty("content_id", contentId)
        // series_id is always sent as 0, whatever content is rated.
        requestJson.addProperty("series_id", 0)
        requestJson.addProperty("rating", rating)
        requestJson.addProperty("review", review)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
        dataManager.laravelSendRating(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // Reads "message" from the reply as a keyed lookup. The !! requires that entry
                    // to be present and non-null.
                    debugLog.l("SUCCESS :: "+it["message"]!!)
                },{
                    debugLog.l("FAIL :: $it")
                })
    }

    /**
     * showLoading(false) is called on success and on failure. A failure also shows "unknown_error".
     */
    fun unsubscribePackage(token:String, language:String) {
        view.showLoading(true)
        val requestJson = JsonObject()
        // The body carries only the language field. The token goes to the endpoint separately.
        requestJson.addProperty("language", language)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
        dataManager.laravelUnsubscribePackage(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                   view.showLoading(false)
                },{
                    if(isViewAttached){
                        view.showLoading(false)
                        view.showError("unknown_error")
                    }
                })
    }

    /**
     * Asks the server whether this user may download or stream contentId. The reply goes to
     * handleForPaidMovie with the caller's type. type in the body is always "content". No loader
     * is shown here, though several paths below hide it.
     */
    fun checkDownload(auth:String, sessionToken:String, id:String, contentId:String, type: String, isWifi:Boolean){
        if(NetworkUtils.isConnected()) {
            val requestJson = JsonObject()
            requestJson.addProperty("user_id", id)
            requestJson.addProperty("content_id", contentId)
            requestJson.addProperty("type", "content")
            // is_wifi is sent as a JSON boolean, not a string.
            requestJson.addProperty("is_wifi", isWifi)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        handleForPaidMovie(it, type)
                    }, {
                        try{
                            if(it is SocketTimeoutException) {
                                // A timeout shows the key "timeout_error", unlike the
                                // errorTimeOutError call used by other methods, and leaves the
                                // loader as it is.
                                view.showError("timeout_error")
                            } else if(it is HttpException) {
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                // Cases: null errorMessage with error "Token has expired" hides
                                // the loader and opens the dialog. A null errorMessage and null
                                // error hide the loader and show "unknown_error". A null
                                // errorMessage with any other error does nothing. errorMessage
                                // "You didn't payment for this video" only hides the loader. Any
                                // other errorMessage does nothing.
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
                                } else if(errorModel.errorMessage == "You didn't payment for this video"){
                                    view.showProgressBarLoading(false)
                                }
                            } else {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /**
     * Posts content_id and order_id to the payment endpoint and hands the reply to
     * handleForPaidMovie. When offline the method does nothing at all: no loader change and no
     * message.
     */
    fun dingerProcess(session:String, contentId:String, orderId:String, requestType:String){
        if(NetworkUtils.isConnected()){
            val requestJson = JsonObject()
            requestJson.addProperty("content_id", contentId)
            requestJson.addProperty("order_id", orderId)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            debugLog.l("REQUEST TYPE :: "+requestType+" :: "+requestJson)
            dataManager.laravelDingerPayment(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // requestType decides the view call: "streaming", "download" and
                        // "mpt_payment" reach a view method, and any other value only hides the
                        // loader.
                        handleForPaidMovie(it, requestType)

                    },{
                        debugLog.l("HOLY :: $it")
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }
                        // Only an HttpException body is parsed, and only an exact token-expiry
                        // error leads to a further view call there.
                        try{
                            if(it is HttpException){
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error == "Token has expired"){
                                            view.showTokenExpiredDialog()
                                        }
                                    }
                                }
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        }
    }

    /**
     * Reports a download to the server through sendDownloadCount. Success has no effect. Any
     * failure, of whatever kind, calls errorTimeOutError, and exceptions from that call are
     * swallowed by the empty catch.
     */
    fun sendDownloadCout(auth:String, sess:String, id: String, path: String, device_id: String) {
        dataManager.sendDownloadCount(auth, sess, id, path, device_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if(isViewAttached){
                    }
                }, {
                    try{ view.errorTimeOutError() }catch (e:Exception){}
                })

    }

    /**
     * Hides the loader first, then maps type to a view call. Example: "streaming" builds a
     * DownloadTransactionModel with the four streaming links. "download" and "mpt_payment" both
     * pass the whole reply to downloadMptMovie. Any other type stops after hiding the loader.
     */
    private fun handleForPaidMovie(it: CheckDownloadRequestModel, type: String) {
        view.showProgressBarLoading(false)
        when(type){
            "streaming"->{
                // Only the four streaming link fields are copied into the new model. Every other
                // field keeps whatever default DownloadTransactionModel gives it.
                val model = DownloadTransactionModel()
                model.streamingLowLink = it.streamingLowLink
                model.stramingMediumLink = it.stramingMediumLink
                model.streamingHighLink = it.streamingHighLink
                model.streamingLink = it.streamingLink
                view.showFreeStreamingMovie(model)
            }
            "download"->{
                view.downloadMptMovie(it)
            }
            "mpt_payment"->{
                view.downloadMptMovie(it)
            }
        }
    }

    /**
     * Deletes a transaction with no connectivity check. Both callbacks are empty, so neither the
     * user nor the log learns the outcome.
     */
    fun deleteTransaction(auth: String, token: String, userId: String, transactionId: String) {
        dataManager.deleteMptDownloadList(auth, token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                }, {

                })
    }

    /**
     * Asks the server for a download transaction. A reply whose rel is "download" goes to the free
     * download or stream flow by type. Any other rel, including null, opens the payment view at
     * href. episode_id is always 0 and type in the body is always "content".
     */
    fun downloadTransaction(auth:String, sess:String, orderId: String, userId: String, price: String,contentId: String,type: String) {
        if(NetworkUtils.isConnected()) {
            val requestJson = JsonObject()
            requestJson.addProperty("user_id", userId)
            requestJson.addProperty("content_id", contentId)
            requestJson.addProperty("order_id", orderId)
            requestJson.addProperty("type", "content")
            requestJson.addProperty("episode_id", 0)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            dataManager.laravelDownloadTransaction(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        view.showProgressBarLoading(false)
                        // The comparison is exact: rel "Download" with a capital letter goes to
                        // showPaymentView.
                        if(it.rel == "download"){
                            handleFreeMovieDownloadOrStream(it, type)
                        }else{
                            view.showPaymentView(it.href)
                        }
                    }, {
                        // Logs the raw throwable with tagName before classification.
                        debugLog.l("$tagName :: GG :: $it")
                        try{
                            if(it is SocketTimeoutException){
                                view.showProgressBarLoading(false)
                                view.errorTimeOutError()
                            }else if(it is HttpException){
                                val response = it.response()!!
                                val errorModel = ErrorUtils.getErrorResponse(response.errorBody()!!)
                                // A token-expired model opens the dialog but leaves the loader
                                // shown. A null errorMessage with any other error, or with no
                                // error, goes to showDownloadTransactionError.
                                if (errorModel.errorMessage == null) {
                                    if (errorModel.error != null) {
                                        if (errorModel.error == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else {
                                            showDownloadTransactionError()
                                        }
                                    } else {
                                        showDownloadTransactionError()
                                    }
                                } else if(errorModel.errorMessage == "You didn't payment for this video"){
                                    view.showProgressBarLoading(false)

                                }

                            }else{
                                // A non-HTTP, non-timeout error is reported through
                                // showDownloadTransactionError, so it appears as "network_error".
                                showDownloadTransactionError()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        } else {
            showDownloadTransactionError()
        }
    }

    /**
     * Submits a subscription with the account-kit token and order id. On success it either hands
     * back stream and download links or, for the home screen, shows a payment success message. On
     * failure it maps the raw JSON error body to dialogs and error codes. Offline,
     * showDownloadTransactionError shows "network_error".
     */
    fun telenorSubscription(token: String, accountKitToken: String, orderId: String, language: String, packageId: String, contentId: String, downOrStream: String, type: String, episodeId: String, activityName:String) {
        if(NetworkUtils.isConnected()) {
            val requestJson = JsonObject()
            requestJson.addProperty("account_kit_token", accountKitToken)
            requestJson.addProperty("trans_id", orderId)
            requestJson.addProperty("language", language)
            // packageId, contentId and episodeId must be decimal integer strings: Integer.parseInt
            // throws NumberFormatException here, before the loader or the request, for values such
            // as "" or "12a".
            requestJson.addProperty("package_id", Integer.parseInt(packageId))
            requestJson.addProperty("content_id", Integer.parseInt(contentId))
            // downOrStream is sent twice, as status and as movie_status.
            requestJson.addProperty("status", downOrStream)
            requestJson.addProperty("type", type)
            requestJson.addProperty("episode_id", Integer.parseInt(episodeId))
            requestJson.addProperty("movie_status", downOrStream)
            view.showProgressBarLoading(true)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            dataManager.telenorSubscription(token, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                            debugLog.l("Telenor Sub Response::$it")
                            // activityName is compared to the exact string
                            // "features.home.HomeActivity". Any other value, including a
                            // differently spelled name, takes the link branch.
                            if(activityName != "features.home.HomeActivity"){

                                debugLog.l("Telenor Sub Response::${Global.downloadQualityType}")
                                // Global.downloadQualityType picks the download link: "SD" gives
                                // downloadLink, "HD" gives hdDownloadLink, "MOBILE" gives
                                // lowDownloadLink, and anything else, including null, gives
                                // downloadLink. streamingLink is passed the same way in every
                                // case.
                                when(Global.downloadQualityType){
                                    "SD" -> {
                                        debugLog.l("Telenor Sub Response::SD")
                                        // expireDate must be non-null in the reply: the !! throws
                                        // NullPointerException in every branch of this when.
                                        view.downloadOrStreamVideo(it.streamingLink, it.downloadLink, it.expireDate!!)
                                    }
                                    "HD" -> {
                                        debugLog.l("Telenor Sub Response::HD")
                                        view.downloadOrStreamVideo(it.streamingLink, it.hdDownloadLink, it.expireDate!!)
                                    }
                                    "MOBILE" -> {
                                        debugLog.l("Telenor Sub Response::LOW")
                                        view.downloadOrStreamVideo(it.streamingLink, it.lowDownloadLink, it.expireDate!!)
                                    }
                                    else -> {
                                        debugLog.l("Telenor Sub Response::default")
                                        view.downloadOrStreamVideo(it.streamingLink, it.downloadLink, it.expireDate!!)
                                    }
                                }
                            }else{
                                // The success message is only shown when messageEn is non-null.
                                // A null messageMm is replaced by messageEn.
                                if(it.messageEn != null){
                                    view.showPaymentSuccessMessage(it.messageMm ?: it.messageEn!!, it.messageEn!!)
                                }
                            }
                        }
                    }, {

                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                        }
                        debugLog.l("Error Telenor Sub Response::$it")
                        debugLog.l("Telenor PACKAGE ERROR :: $it")
                        try {
                            // Only an HttpException is parsed. Any other throwable ends after
                            // hiding the loader and writing the two log lines.
                            if(it is HttpException) {
                                val response = it.response()!!
                                val error = response.errorBody()!!
                                // string() reads the OkHttp body once. A body that is not a JSON
                                // object makes the JSONObject constructor throw JSONException,
                                // which is caught below and logged.
                                val jObjError = JSONObject(error.string())
                                var isError = false

                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }

                                if(jObjError.has("error")){
                                    // JSONObject.get returns an Object. The == comparison is a
                                    // Kotlin equals, so only a String value exactly equal to
                                    // "Token has expired" matches.
                                    if(jObjError.get("error") == "Token has expired") {
                                        view.showTokenExpiredDialog()
                                    }
                                }

                                if(jObjError.has("errorDesc")){
                                    // errorDesc is always shown first. For "Invalid OTP code!"
                                    // showOTPInvalid also runs, and it needs errorDesc_mm: without
                                    // that key, getString throws JSONException after the first
                                    // message, and the error_code step is skipped.
                                    view.showError(jObjError.getString("errorDesc"))
                                    if(jObjError.get("errorDesc") == "Invalid OTP code!"){
                                        view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                        isError = true
                                    }
                                }

                                // isError being set skips error_code handling. Example:
                                // {"errorDesc":"Invalid OTP
                                // code!","errorDesc_mm":"x","error_code":"OTP-FAIL"} shows the
                                // message and the OTP-invalid view but never calls
                                // showPackageError("OTP-FAIL").
                                if((!isError) && (jObjError.has("error_code"))){
                                    // Codes outside the six listed cases cause no further view
                                    // call. Values are compared by equals, so the numeric code 1
                                    // would not match the string "1".
                                    when(jObjError.get("error_code")){
                                        "SAA"->{
                                            view.showPackageError("SAA")
                                        }
                                        "SP"->{
                                            view.showPackageError("SP")
                                        }
                                        "OTP-FAIL"->{
                                            view.showPackageError("OTP-FAIL")
                                        }
                                        "OTP-TO"->{
                                            view.showPackageError("OTP-TO")
                                        }
                                        "PDD"->{
                                            // "PDD" closes the package screen only when errorDesc
                                            // is present, and also needs errorDesc_mm, otherwise
                                            // getString throws into the catch.
                                            if(jObjError.has("errorDesc")) {
                                                view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                            }
                                        }
                                        "LBL"->{
                                            view.showPackageError("LBL")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            debugLog.l("One Telenor PACKAGE ERROR :: $it")
                            e.printStackTrace()
                        }

                    })
        } else {
            showDownloadTransactionError()
        }
    }

    /**
     * Despite its name, this always shows the "network_error" key. It is used for offline cases
     * and for the HTTP and other errors in downloadTransaction, and it calls the view without an
     * attachment check.
     */
    private fun showDownloadTransactionError(){
        view.showProgressBarLoading(false)
        view.showError("network_error")
    }

    /**
     * Maps type to a view call for a model that is already free to use: "streaming" streams,
     * "download" downloads, and any other type does nothing.
     */
    private fun handleFreeMovieDownloadOrStream(it: DownloadTransactionModel, type: String) {
            when(type){
                "streaming"->{
                    view.showFreeStreamingMovie(it)
                }
                "download"->{
                    view.downloadMovie(it)
                }
            }
    }

//PACKAGE STUFF
    fun generatePackageOTP(sess:String, phone:String, orderId:String, language:String, isResend: Boolean, paymentType: String,packageId: Int,isParkingMobile:Boolean) {
        // Requests a package OTP for phone and orderId and records the returned transaction id
        // through setTranId. The body also carries package_id and a fixed token field. isResend
        // controls whether the SMS input dialog opens on success.
        if(NetworkUtils.isConnected()){
            if(isViewAttached){
                view.showProgressBarLoading(true)
            }
            val requestJson = JsonObject()
            requestJson.addProperty("phone_no", phone)
            requestJson.addProperty("trans_id", orderId)
            requestJson.addProperty("language", language)
            requestJson.addProperty("resend", isResend)
            requestJson.addProperty("package_id", packageId)
            requestJson.addProperty("token", "YOUR_PACKAGE_API_TOKEN")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            dataManager.laravelPackageGenerateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            // Null and empty transaction ids are both skipped, so setTranId only
                            // ever receives a non-empty value and an earlier id stays in place.
                            if(it.transcationId != "" && it.transcationId != null){
                                view.setTranId(it.transcationId!!)
                            }
                            view.showProgressBarLoading(false)
                            // On a resend the SMS dialog is already expected to be open, so it is
                            // opened only for the first request.
                            if(!isResend){
                                view.showSmsInputDialog(null, false, paymentType)
                            }
                        }
                        // Logged whether or not the view is attached, after the view work.
                        debugLog.l("${tagName}generate otp success  order id ${it.transcationId}$it")
                    }, {
                        debugLog.l("PACKAGE ERROR 1:: $it")
                        debugLog.l( "${tagName}generate otp error ${it.localizedMessage}")
                        view.showProgressBarLoading(false)
                        try{
                            if(it is SocketTimeoutException) {
                                view.showError("mpt_p_time_out_error")
                            }else if(it is HttpException) {
                                val response = it.response()!!
                                // ErrorUtils.getSmSConfirmError receives the error body without
                                // !!, so a null body is passed straight to it.
                                val errorModel = ErrorUtils.getSmSConfirmError(response.errorBody())
                                // Order of checks: a null message only looks for the token-expired
                                // error. A non-null type of "grace" or "parking" opens its own
                                // dialog, and parking also gets the phone and paymentType. Any
                                // other type, or no type, falls back to the two phone-number
                                // messages below.
                                if(errorModel.message == null){
                                    if(errorModel.error != null && errorModel.error == "Token has expired"){
                                        view.showTokenExpiredDialog()
                                    }
                                } else if(errorModel.type != null){
                                    if(errorModel.type == "grace"){
                                        view.showPackageGrace(errorModel.message, errorModel.messageMy)
                                    } else if(errorModel.type == "parking"){
                                        view.showPackageParking(errorModel.message, errorModel.messageMy, phone, paymentType)
                                    }else{
                                        // "Invalid Phone Number!" must match exactly, while the
                                        // already-used text ignores case. Example: "phone number
                                        // has already been used." still shows the already-used
                                        // error. A message matching neither shows nothing.
                                        if(errorModel.message == "Invalid Phone Number!"){
                                            view.showError("Invalid Phone Number!")
                                        }else if(errorModel.message.equals("Phone Number has already been used.", true)){
                                            view.showError("Phone Number has already been used.")
                                        }
                                    }
                                }else{
                                    if(errorModel.message == "Invalid Phone Number!"){
                                        view.showError("Invalid Phone Number!")
                                    }else if(errorModel.message.equals("Phone Number has already been used.", true)){
                                        view.showError("Phone Number has already been used.")
                                    }
                                }
                            }else{
                                // Errors that are neither timeouts nor HTTP errors show the key
                                // "mpt_p_server_error".
                                view.showError("mpt_p_server_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        }else{
            if(isViewAttached){
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Requests a single-purchase OTP for phone and orderId. Unlike generatePackageOTP, it sends no
     * package_id or token, always opens the SMS dialog on success even when isResend is true, and
     * handles no grace or parking types.
     */
    fun sendMptPhNo(sess:String, phone:String, orderId:String, language:String, isResend: Boolean, paymentType: String) {
        debugLog.l("${tagName}phone generate OTP orderId$orderId" + "phone $phone" + "language $language" + "resend $isResend")
        if(NetworkUtils.isConnected()) {
            if(isViewAttached){
                view.showProgressBarLoading(true)
            }
                val requestJson = JsonObject()
                requestJson.addProperty("phone_no", phone)
                requestJson.addProperty("trans_id", orderId)
                requestJson.addProperty("language", language)
                requestJson.addProperty("resend", isResend)

                val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
                dataManager.laravelGenerateOTP(sess, requestBody)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            if(isViewAttached){
                                if(it.transcationId != "" && it.transcationId != null){
                                    view.setTranId(it.transcationId!!)
                                }
                                view.showProgressBarLoading(false)
                                view.showSmsInputDialog(null, false, paymentType)
                                // Reports the OTP retrieval to the view right after the dialog
                                // opens, so the report only happens when the view is attached.
                                view.logGetOTPFromSever()
                            }
                            debugLog.l("${tagName}generate otp success  order id ${it.transcationId}$it")
                        }, {
                            debugLog.l( "${tagName}generate otp error ${it.localizedMessage}")
                            view.showProgressBarLoading(false)
                            try{
                                if(it is SocketTimeoutException) {
                                    view.showError("mpt_p_time_out_error")
                                }else if(it is HttpException) {
                                    val response = it.response()!!
                                    val errorModel = ErrorUtils.getSmSConfirmError(response.errorBody())
                                    // A null message only checks for an expired token. A non-null
                                    // message shows one of the two phone-number errors when it
                                    // matches, and nothing otherwise.
                                    if(errorModel.message == null){
                                        if(errorModel.error != null && errorModel.error == "Token has expired"){
                                            view.showTokenExpiredDialog()
                                        }
                                    } else{
                                        if(errorModel.message == "Invalid Phone Number!"){
                                            view.showError("Invalid Phone Number!")
                                        }else if(errorModel.message.equals("Phone Number has already been used.", true)){
                                            view.showError("Phone Number has already been used.")
                                        }
                                    }
                                }else{
                                    view.showError("mpt_p_server_error")
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        })
        }else{
            if(isViewAttached){
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

    /**
     * Validates the package OTP code. The body has the same fields as validOTPCode plus package_id
     * and the fixed token field. When offline the method does nothing, with no message, and status
     * is reused to pick the success view through handlePurchaseType.
     */
    fun validatePackageOTP(sess:String, phone:String, tranId: String, language:String, code:String, contentId:String, status:String, packageId: Int) {

        if(NetworkUtils.isConnected()){
            if(isViewAttached){
                view.showProgressBarLoading(true)
            }
            val requestJson = JsonObject()
            requestJson.addProperty("phone_no", phone)
            requestJson.addProperty("trans_id", tranId)
            requestJson.addProperty("language", language)
            requestJson.addProperty("code", code)
            requestJson.addProperty("content_id", contentId)
            requestJson.addProperty("status", status)
            requestJson.addProperty("package_id", packageId)
            requestJson.addProperty("token", "YOUR_PACKAGE_API_TOKEN")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            dataManager.laravelPackageValidateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // The payment option page closes on any successful HTTP reply, even one
                        // that carries errorDesc. The showError or purchase handling below runs
                        // without an attachment check.
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()
                        }

                        if(it.errorDesc != null){
                            view.showError(it.errorDesc!!)
                        }else{
                            // status must be "streaming", "download" or "package" for a success
                            // view to appear. Any other value leaves only the closed option page.
                            handlePurchaseType(it, status)
                        }
                    }, {
                        debugLog.l("PACKAGE ERROR :: $it")
                        try {
                            if(it is HttpException) {
                                val response = it.response()!!
                                val error = response.errorBody()!!
                                val jObjError = JSONObject(error.string())

                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }

                                var isError = false

                                if(jObjError.has("error")){
                                    if(jObjError.get("error") == "Token has expired") {
                                        view.showTokenExpiredDialog()
                                    }
                                }

                                if(jObjError.has("errorDesc")){
                                    // Here errorDesc is shown before the invalid-OTP check, so
                                    // "Invalid OTP code!" produces both showError and
                                    // showOTPInvalid, unlike validOTPCode.
                                    view.showError(jObjError.getString("errorDesc"))
                                    if(jObjError.get("errorDesc") == "Invalid OTP code!"){
                                        view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                        isError = true
                                    }
                                }

                                if((!isError) && (jObjError.has("error_code"))){
                                    when(jObjError.get("error_code")){
                                        "SAA"->{
                                            view.showPackageError("SAA")
                                        }
                                        "SP"->{
                                            // For "SP" the phone number is saved through the view
                                            // before the package error is shown.
                                            view.saveParkingMobileNo(phone)
                                            view.showPackageError("SP")
                                        }
                                        "OTP-FAIL"->{
                                            view.showInvalidOTPError("OTP-FAIL")
                                        }
                                        "OTP-TO"->{
                                            view.showInvalidOTPError("OTP-TO")
                                        }
                                        "PDD"->{
                                            if(jObjError.has("errorDesc")) {
                                                view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                            }
                                        }
                                        else -> {
                                            // Unlisted codes show "unknown_error" only when there
                                            // is no errorDesc, because an errorDesc was already
                                            // shown above. Example: {"error_code":"X"} shows
                                            // "unknown_error", while
                                            // {"error_code":"X","errorDesc":"d"} shows only "d".
                                            if(!jObjError.has("errorDesc")) view.showError("unknown_error")
                                        }
                                    }
                                }
                            }else{
                                if(isViewAttached){
                                    view.showProgressBarLoading(false)
                                }
                                // Non-HTTP errors hide the loader and show "mpt_p_time_out_error"
                                // for a SocketTimeoutException, or "mpt_p_server_error" for
                                // anything else.
                                view.showError(if(it is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    /**
     * This is the single-purchase counterpart of validatePackageOTP and sends no package_id or
     * token. "Invalid OTP code!" opens the OTP-invalid view and sets isError, so error_code is
     * skipped. Any other errorDesc is shown as an error, and error_code is still examined.
     */
    fun validOTPCode(sess:String, phone:String, tranId: String, language:String, code:String, contentId:String, status:String) {

        // When offline this does nothing, like validatePackageOTP.
        if(NetworkUtils.isConnected()){
            if(isViewAttached){
                view.showProgressBarLoading(true)
            }
            val requestJson = JsonObject()
            requestJson.addProperty("phone_no", phone)
            requestJson.addProperty("trans_id", tranId)
            requestJson.addProperty("language", language)
            requestJson.addProperty("code", code)
            requestJson.addProperty("content_id", contentId)
            requestJson.addProperty("status", status)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
            // Logs the full request JSON, including phone number and OTP code, to the debug log.
            debugLog.l("$tagName :: $requestJson")
            dataManager.laravelValidateOTP(sess,requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if(isViewAttached){
                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()
                        }

                        if(it.errorDesc != null){
                            view.showError(it.errorDesc!!)
                        }else{
                            // Success is logged to the view before the purchase view is shown, and
                            // only when the reply has no errorDesc.
                            view.logOtpSuccess()
                            handlePurchaseType(it, status)
                        }
                    }, {
                        try {
                         if(it is HttpException) {
                             val response = it.response()!!
                             val error = response.errorBody()!!
                             val jObjError = JSONObject(error.string())

                             if(isViewAttached){
                                 view.showProgressBarLoading(false)
                             }

                                // The token-expired check runs before errorDesc and error_code, so
                                // one body can trigger the dialog and other messages together.
                                if(jObjError.has("error")){
                                    if(jObjError.get("error") == "Token has expired") {
                                        view.showTokenExpiredDialog()
                                    }
                                }


                             var isError = false
                             if(jObjError.has("errorDesc")){

                                 if(jObjError.get("errorDesc") == "Invalid OTP code!"){
                                     view.showOTPInvalid(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                     isError = true
                                 }else{
                                     view.showError(jObjError.getString("errorDesc"))
                                 }

                             }

                             if((!isError) && (jObjError.has("error_code"))){
                                 when(jObjError.get("error_code")){
                                     "SAA"->{
                                         view.showPackageError("SAA")
                                     }
                                     "SP"->{
                                         view.saveParkingMobileNo(phone)
                                         view.showPackageError("SP")
                                     }
                                     "OTP-FAIL"->{
                                         view.showInvalidOTPError("OTP-FAIL")
                                     }
                                     "OTP-TO"->{
                                         view.showInvalidOTPError("OTP-TO")
                                     }
                                     "PDD"->{
                                         if(jObjError.has("errorDesc")) {
                                             view.closeMptPackage(jObjError.getString("errorDesc"), jObjError.getString("errorDesc_mm"))
                                         }
                                     }
                                     else -> {
                                         // As in validatePackageOTP, an unlisted error_code gives
                                         // "unknown_error" only when no errorDesc exists.
                                         if(!jObjError.has("errorDesc")) view.showError("unknown_error")
                                     }
                                 }
                             }
                         }else{
                             if(isViewAttached){
                                 view.showProgressBarLoading(false)
                             }
                             // Non-HTTP errors are mapped to the same two keys as in
                             // validatePackageOTP.
                             view.showError(if(it is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                         }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    /**
     * Maps the OTP validation status to the success view: "streaming", "download" or "package".
     * Any other status produces no view call, and the reply is dropped.
     */
    private fun handlePurchaseType(mptSingleRequest: MptSingleRequest, type: String) {
        when(type){
            "streaming"->{
                view.showSuccessStreamingMovie(mptSingleRequest)
            }
            "download"->{
                view.showMptSingleDownload(mptSingleRequest)
            }
            "package"->{
                view.showSuccessPurchaseMptPackage(mptSingleRequest)
            }
        }
    }

    /**
     * Posts the caller's JSON object as given, with a nullable token. On success it hides the
     * loader and opens the downloaded-movie list. When offline it shows "network_error" only if
     * the view is attached.
     */
    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if(NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        debugLog.l("send downloaded movie into server")
                        if(isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }
                    }, {
                        if(isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try{
                            if(it is SocketTimeoutException){
                                view.errorTimeOutError()
                            }else if(it is HttpException){
                                val response = it.response()!!
                                // Only a 422 reply shows the server's errorMessage. Other HTTP
                                // codes show "unknown_error".
                                if(response.code() == 422){
                                    // Unlike the other getErrorResponse calls, the error body is
                                    // passed without !!, so a null body reaches ErrorUtils.
                                    val errorModel = ErrorUtils.getErrorResponse(it.response()!!.errorBody())
                                    view.showError(errorModel.errorMessage)
                                }else{
                                    view.showError("unknown_error")
                                }
                            }else{
                                view.showError("unknown_error")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    })
        } else {
            if(isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }
}
