/*
 * Drives a purchase and playback screen by turning user actions into JSON requests on DataManager
 * and mapping each reply onto callbacks of the attached view. Most public methods check
 * connectivity first, show the progress bar, subscribe after composing with
 * SchedulerUtils.ioToMain, and hide the bar in their success or error lambda. Invoice generation
 * hands the returned order_id to the view. The OTP send methods post an order id as trans_id, and
 * the OTP validation methods route a successful reply through handlePurchaseType using the same
 * status they sent. Download and stream results flow through handleForPaidMovie or
 * handleFreeMovieDownloadOrStream, and parsed HTTP errors whose error is "Token has expired" open
 * the token-expired dialog. The presenter keeps no mutable state of its own; the view inherited
 * from BasePresenter is what the calls share.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.ErrorModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.RestorePurchaseModel
import com.pelridor.mahartv.data.model.response.SendPhoneModel
import com.pelridor.mahartv.data.remote.EmptyResponse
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
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Receives its DataManager by constructor injection and reaches the screen through the view and
 * isViewAttached members it inherits from BasePresenter. Every request below is composed with
 * SchedulerUtils.ioToMain before subscribing, so the view callbacks run in the lambdas of that
 * subscription.
 */
class FortumoPaymentTypePresenter
@Inject constructor(val dataManager: DataManager)
    : BasePresenter<FortumoPaymentTypeView>() {

    // Prefix written into this presenter's debugLog messages.
    private val tagName = "Fortumo Payment Presenter"

    // Loads the terms-and-conditions text for one of three payment types and hands it to
    // displayPaymentTermsAndConditions. paymentType selects the endpoint, and a value matching
    // none of the three keys sends no request. packageId is read only by the package key.
    fun getTermsAndCondition(auth: String, token: String, paymentType: String, packageId: Int?) {
        // When offline, no request is made and the else branch hides the progress bar and shows
        // "network_error".
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)

            // The three branches differ only in the DataManager call, and their success and error
            // lambdas are identical, so a change to error handling has to be repeated in each
            // branch.
            when (paymentType) {

                "dinger_payment" -> {
                    // This endpoint needs only auth and token; packageId is ignored here.
                    dataManager.laravelGetDingerPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model ->
                                if (isViewAttached) {
                                    // The progress bar is hidden before the model is shown. Both
                                    // calls are skipped if the view detached while the request was
                                    // in flight.
                                    view.showProgressBarLoading(false)
                                    view.displayPaymentTermsAndConditions(model)
                                }

                            }) { e ->

                                if (isViewAttached) {
                                    // The bar is hidden before the error is classified, so every
                                    // outcome below leaves the screen idle, including an exception
                                    // that is swallowed.
                                    view.showProgressBarLoading(false)
                                }

                                // The try covers the !! dereferences and the error-body parsing.
                                // Any exception thrown there is only printed, so the user then
                                // gets no message.
                                try {
                                    // A timeout gets its own view callback rather than an error
                                    // key.
                                    if (e is SocketTimeoutException) {
                                        view.errorTimeOutError()

                                    } else if (e is HttpException) {

                                        // Each !! throws if Retrofit supplies no response or no
                                        // error body. ErrorUtils turns the body into an
                                        // ErrorModel.
                                        val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)


                                        // Only a null errorMessage together with an error of
                                        // exactly "Token has expired" opens the token dialog. For
                                        // example, an ErrorModel whose errorMessage is "Bad
                                        // request" shows "unknown_error", so the server's own
                                        // message text is never displayed by this handler.
                                        if (errorResponse.errorMessage == null) {

                                            if (errorResponse.error != null) {

                                                if (errorResponse.error == "Token has expired") {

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
                                        // Any failure that is neither a timeout nor an HTTP error
                                        // also shows "unknown_error".
                                        view.showError("unknown_error")
                                    }

                                } catch (e1: Exception) {

                                    e1.printStackTrace()

                                }
                            }

                }

                "package_payment" -> {
                    // packageId!! throws NullPointerException here when packageId is null, after
                    // the progress bar is already showing, so callers must pass a package id for
                    // this key.
                    dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId!!)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model ->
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

                                        val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)


                                        if (errorResponse.errorMessage == null) {

                                            if (errorResponse.error != null) {

                                                if (errorResponse.error == "Token has expired") {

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

                                } catch (e1: Exception) {

                                    e1.printStackTrace()

                                }
                            }
                }

                "ppv_payment" -> {
                    // Same handling as the other two branches, with a request that takes only auth
                    // and token.
                    dataManager.laravelGetPPVPaymentTAndC(auth, token)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({ model ->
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

                                        val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)


                                        if (errorResponse.errorMessage == null) {

                                            if (errorResponse.error != null) {

                                                if (errorResponse.error == "Token has expired") {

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

                                } catch (e1: Exception) {

                                    e1.printStackTrace()

                                }
                            }

                }

            }
        } else {

            // This offline report calls the view without an isViewAttached check, unlike the
            // request callbacks.
            view.showProgressBarLoading(false)
            view.showError("network_error")

        }
    }


    // Lists the three checked exceptions in the method's JVM signature so that Java callers are
    // made to handle them.
    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth: String,
                          token: String,
                          purchaseToken: String,
                          orderId: String,
                          contentId: String,
                          price :String,
                          type: String,
                          package_id: Int?) {

        // The progress bar is shown only when connected. When offline, and only if the view is
        // attached, the else branch hides it and shows "network_error".
        if (NetworkUtils.isConnected()) {

            view.showProgressBarLoading(true)
            // type is compared ignoring case, so "MAHAR_LOCAL_VIDEO" also takes this branch. A
            // type matching neither key does nothing further after the bar is shown.
            if (type.equals("mahar_local_video", true)) {

                //Payment for content ppv
                MyHmacSha1Signature.calculateRFC2104HMAC(
                        price + "," + Hawk.get(
                                "LoremIpsum2",
                                ""
                        ),
                        "YOUR_HMAC_SECRET_KEY"
                )



            } else if (type.equals("com.pelridor.mahartv.monthly", true)) {

                //Payment for monthly packages
                var monthlyPrice =
                        Hawk.get(
                                "LoremIpsum3",
                                ""
                        );


                // The currency is read from Hawk with a default, the same way as the price above,
                // so a missing entry gives the default rather than null.
                var monthlyCurrency =
                        Hawk.get(
                                "LoremIpsum4",
                                ""
                        );

                // Signs the price and currency joined by a comma. For example, a stored price 3000
                // and currency code XYZ give the text "3000,XYZ".
                MyHmacSha1Signature.calculateRFC2104HMAC(
                        monthlyPrice +","+monthlyCurrency,
                "YOUR_HMAC_SECRET_KEY",
                )


            }

        } else {
            // The offline report is guarded by isViewAttached here.
            if(isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }

    }

    // Asks the server to restore a purchase for purchaseToken and package_id. No progress bar is
    // shown when the request starts.
    fun callLocalRestorePurchase(auth: String, token: String, purchaseToken: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {

            dataManager.callLocalRestorePurchase(auth, token, purchaseToken, package_id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model: RestorePurchaseModel ->
                        if (isViewAttached) {
                            // The success message from the server is delivered through showError,
                            // and the progress bar is not touched on this path.
                            view.showError(model.getMessage())
                        }


                    }) { e: Throwable ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }
                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                // Only a 422 reply is parsed and its errorMessage shown. Any other
                                // HTTP status shows nothing beyond the hidden progress bar.
                                if (e.response()!!.code() == 422) {
                                    val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)

                                    view.showError(errorResponse.errorMessage)
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
        } else {
            if (isViewAttached){
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }

        }

    }

    // Requests a new invoice and passes its order_id to the view callback that type selects. Only
    // token is sent. The success path never hides the progress bar, so the chosen callback starts
    // with the bar still shown. A type matching no key, or a null order_id, leaves the view
    // unchanged.
    fun generateInvoiceNumber(auth: String, token: String, type: String) {

        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            // Logs the toString of the injected DataManager.
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->

                        if (isViewAttached) {
                            // Each key maps to a view callback fed with order_id. Every branch
                            // checks order_id for null and repeats the attach check.
                            when (type) {

                                "dinger" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.paymentProcessWithDinger(model.order_id)
                                    }
                                }


                                "telenor_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.paymentProcessWithTelenor(model.order_id)
                                    }
                                }

                                "mpt_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            // Both of these keys call the same callback and pass
                                            // type along, which is the only value that tells the
                                            // two purchases apart.
                                            view.paymentProcessWithMpt(model.order_id, type)
                                    }
                                }

                                "mpt_package_payment" -> {
                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.paymentProcessWithMpt(model.order_id, type)
                                    }
                                }

                                "free" -> {

                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.freeProcess(model.order_id)
                                    }

                                }

                                "package" -> {
                                    // The package key calls two callbacks in order with the same
                                    // order_id: first showAllPackage, then the callback that the
                                    // "dinger" key uses.
                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.showAllPackage(model.order_id)
                                    }

                                    if (model.order_id != null) {
                                        if (isViewAttached)
                                            view.paymentProcessWithDinger(model.order_id)
                                    }

                                }
                            }

                        }
                    }, { throwable ->
                        debugLog.l("INVOICE ERROR :: " + throwable.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (throwable is SocketTimeoutException) {
                                view.errorTimeOutError()

                            } else if (throwable is HttpException) {

                                // Same expired-token test as in getTermsAndCondition. Any other
                                // HTTP error body shows "unknown_error".
                                val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody()!!)


                                if (errorResponse.errorMessage == null) {

                                    if (errorResponse.error != null) {

                                        if (errorResponse.error == "Token has expired") {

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

                        } catch (e1: Exception) {

                            e1.printStackTrace()

                        }
                    })

        } else {

            view.showProgressBarLoading(false)
            view.showError("network_error")

        }

    }

    // Works like generateInvoiceNumber but for a resend. On success it always hides the progress
    // bar and hands isResend, paymentType and the new order_id to resendPhoneNumber, with no null
    // check on order_id.
    fun reGenerateInvoiceNumber(token: String, isResend: Boolean, paymentType: String) {

        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            debugLog.l("DataManager::" + dataManager)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->

                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            // paymentType is passed back unchanged, so the view's resend flow
                            // keeps the payment type the caller started with.
                            view.resendPhoneNumber(isResend, paymentType, model.order_id)
                        }
                    }, { throwable ->
                        debugLog.l("INVOICE ERROR :: " + throwable.message)
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (throwable is SocketTimeoutException) {
                                view.errorTimeOutError()

                            } else if (throwable is HttpException) {

                                val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody()!!)


                                if (errorResponse.errorMessage == null) {

                                    if (errorResponse.error != null) {

                                        if (errorResponse.error == "Token has expired") {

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

                        } catch (e1: Exception) {

                            e1.printStackTrace()

                        }
                    })

        } else {

            view.showProgressBarLoading(false)
            view.showError("network_error")

        }


    }

    // Posts a rating and review for a content item. series_id is always sent as 0. No connectivity
    // check is made and no progress bar is shown, and failures are only logged.
    fun sendRating(token: String,
                   userId: String,
                   contentId: String,
                   rating: Int,
                   review: String) {


        // addProperty keeps numbers as JSON numbers, so rating and series_id go out unquoted while
        // the ids and review are strings.
        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id", userId)
        jsonObject.addProperty("content_id", contentId)
        jsonObject.addProperty("series_id", 0)
        jsonObject.addProperty("rating", rating)
        jsonObject.addProperty("review", review)


        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

        dataManager.laravelSendRating(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({

                    // Called without an isViewAttached check.
                    view.successRating()

                    // The !! throws if "message" is absent. This runs after
                    // successRating, so the view has already been told the rating succeeded.
                    debugLog.l("SUCCESS :: " + it["message"]!!)

                }, {

                    debugLog.l("FAIL :: " + it)
                })
    }


    // Asks the server to cancel the package subscription in the given language. It uses
    // showLoading rather than showProgressBarLoading, and it makes no connectivity check. The
    // success lambda calls the view unguarded.
    fun unsubscribePackage(token: String, language: String) {
        view.showLoading(true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("language", language)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

        dataManager.laravelUnsubscribePackage(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    view.showLoading(false)
                    view.showUnsubscribeSuccess()

                })
                { error: Throwable? ->
                    if (isViewAttached) {
                        view.showLoading(false)
                        // Every failure, timeouts included, shows "unknown_error".
                        view.showError("unknown_error")
                    }
                }
    }


    // Checks whether the user may download or stream a paid item. The reply goes to
    // handleForPaidMovie, where downOrStream selects the view action. Only sessionToken goes to
    // DataManager as the token.
    fun checkDownload(auth: String, sessionToken: String, id: String, contentId: String, downOrStream: String, type: String, isWifi: Boolean) {

        if (NetworkUtils.isConnected()) {

            // movie_status carries downOrStream, the same string that later picks the handler
            // branch, and is_wifi goes out as a JSON boolean.
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", id)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("type", type)
            jsonObject.addProperty("movie_status", downOrStream)
            jsonObject.addProperty("is_wifi", isWifi)

            val requestBody = RequestBody.create(MediaType.parse("application/json"),
                    jsonObject.toString()
            )

            // handleForPaidMovie hides the progress bar itself. This call has no attach check.
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->

                        handleForPaidMovie(model, downOrStream)

                    }, { error: Throwable ->

                        view.showProgressBarLoading(false)

                        try {

                            if (error is SocketTimeoutException) {

                                // This method reports timeouts with the "timeout_error" key, not
                                // through errorTimeOutError.
                                view.showError("timeout_error")


                            } else if (error is HttpException) {

                                val errorResponse: ErrorModel?

                                errorResponse = ErrorUtils.getErrorResponse(error.response()!!.errorBody()!!)


                                // Outcomes are as follows. A null errorMessage with error "Token
                                // has expired" opens the token dialog. A null errorMessage with a
                                // null error shows "unknown_error". A null errorMessage with any
                                // other error shows nothing more, and so does any errorMessage
                                // other than the unpaid-video text.
                                if (errorResponse.errorMessage == null) {

                                    if (errorResponse.error != null) {

                                        if (errorResponse.error == "Token has expired") {

                                            view.showProgressBarLoading(false)
                                            view.showTokenExpiredDialog()

                                        }

                                    } else {

                                        view.showProgressBarLoading(false)
                                        view.showError("unknown_error")

                                    }

                                } else {

                                    // The unpaid-video message becomes a wait-to-download alert
                                    // keyed "Please_Wait" instead of an error.
                                    if(errorResponse.errorMessage == "You didn't payment for this video"){
                                        view.showProgressBarLoading(false)
                                        view.showAlertWaitToDownload("Please_Wait")
                                    }

                                }

                            } else {

                                // Failures that are neither a timeout nor an HTTP error show
                                // "unknown_error".
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")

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


    // Posts content_id and order_id to the payment endpoint. On success it sends the returned
    // CheckDownloadRequestModel to handleForPaidMovie with requestType as the branch key. When
    // offline, nothing is sent and the view is not told. The progress bar is not shown here, and
    // handleForPaidMovie hides it.
    fun dingerProcess(session: String, contentId: String, orderId: String, requestType: String) {
        if (NetworkUtils.isConnected()) {

            val jsonObject = JsonObject()
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("order_id", orderId)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            debugLog.l("REQUEST TYPE :: " + requestType + " :: " + jsonObject)

            dataManager.laravelDingerPayment(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->
                        handleForPaidMovie(model, requestType)
                    }, { throwable ->
                        debugLog.l("HOLY :: " + throwable)
                        // Unlike the other error lambdas, this one has no try/catch around the !!
                        // dereferences and the body parsing.
                        if (throwable is HttpException) {
                            val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody()!!)


                            // All three conditions must hold. Every other HTTP error is only
                            // logged. A non-HTTP failure hides the progress bar and shows an error.
                            if (errorResponse.errorMessage == null && errorResponse.error != null && errorResponse.error == "Token has expired") {

                                view.showTokenExpiredDialog()
                            }
                        } else if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showError("unknown_error")
                        }

                    })
        }
    }


    // Reports the download to the server and ignores the response. Any failure is only logged.
    // The empty catch absorbs exceptions thrown while logging.
    fun sendDownloadCout(auth: String, sess: String, id: String, path: String, device_id: String) {

        // The arguments go to DataManager unchanged, and no connectivity check is made.
        dataManager.sendDownloadCount(auth, sess, id, path, device_id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ model ->
                    if (isViewAttached) {
                    }
                },
                        { error: Throwable? ->
                            try {

                                debugLog.l("$tagName :: download count error :: $error")

                            } catch (e: Exception) {

                            }
                        })
    }


    // Routes a paid check-download reply by the type string after hiding the progress bar. Two
    // keys call downloadMovie with the model unchanged, "streaming" plays it, and any other type
    // only hides the bar.
    fun handleForPaidMovie(model: CheckDownloadRequestModel, type: String) {
        view.showProgressBarLoading(false)


        when (type) {
            "download" -> {
                view.downloadMovie(model)
            }

            "streaming" -> {

                // showFreeStreamingMovie is fed a DownloadTransactionModel here, as it is in
                // handleFreeMovieDownloadOrStream, so the four streaming links are copied into a
                // fresh one. No other field of the reply is carried over, and null links are
                // copied as they are.
                val downloadTransactionModel = DownloadTransactionModel()
                downloadTransactionModel.streamingLowLink = model.streamingLowLink

                downloadTransactionModel.stramingMediumLink = model.stramingMediumLink
                downloadTransactionModel.streamingHighLink = model.streamingHighLink
                downloadTransactionModel.streamingLink  = model.streamingLink

                view.showFreeStreamingMovie(downloadTransactionModel)

            }

            "mpt_payment" -> {


                view.downloadMovie(model)


            }

        }



    }

    // Deletes a transaction from the server's download list. Both lambdas are empty, so the
    // outcome is neither shown nor logged, and no connectivity check is made.
    fun deleteTransaction(auth: String, token: String, userId: String, transactionId: String) {

        dataManager.deleteMptDownloadList(auth, token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                }, { error: Throwable? ->

                })

    }


    // Records a download or stream transaction for content. The server's rel value decides the
    // path: "download" hands the reply to handleFreeMovieDownloadOrStream with type, and anything
    // else opens the payment view at href. type is also sent as movie_status, while the body's
    // type is fixed to "content" and episode_id to 0.
    fun downloadTransaction(auth: String, sess: String, orderId: String, userId: String, price: String, contentId: String, type: String) {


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
                    .subscribe({ model ->

                        view.showProgressBarLoading(false)

                        // For example, rel "download" with type "streaming" ends in
                        // showFreeStreamingMovie, while any other rel, such as "payment", sends
                        // the user to model.href.
                        if (model.rel == "download") {

                            handleFreeMovieDownloadOrStream(model, type)

                        } else {

                            view.showPaymentView(model.href)

                        }

                    }, { throwable ->

                        debugLog.l("$tagName :: GG :: $throwable")

                        try {

                            if (throwable is SocketTimeoutException) {

                                view.showProgressBarLoading(false)
                                view.errorTimeOutError()

                            } else if (throwable is HttpException) {

                                val errorResponse: ErrorModel?

                                errorResponse = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody()!!)

                                // A null errorMessage with error "Token has expired" opens the
                                // token dialog, and every other null-errorMessage case goes to
                                // showDownloadTransactionError. A non-null errorMessage only hides
                                // the bar, and only when it is the unpaid-video text; any other
                                // message is ignored.
                                if (errorResponse.errorMessage == null) {

                                    if (errorResponse.error != null) {

                                        if (errorResponse.error == "Token has expired") {

                                            view.showTokenExpiredDialog()
                                        } else {

                                            showDownloadTransactionError()

                                        }

                                    } else {

                                        showDownloadTransactionError()

                                    }

                                } else {

                                    // This message gets no alert here, unlike checkDownload.
                                    if(errorResponse.errorMessage == "You didn't payment for this video"){
                                        view.showProgressBarLoading(false)
                                    }

                                }

                            } else {

                                showDownloadTransactionError()

                            }

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }
                    })

        } else {

            // When offline, the same helper reports the failure.
            showDownloadTransactionError()

        }
    }


    // Hides the bar and shows the "network_error" key. downloadTransaction uses it when offline
    // and also for HTTP and other failures.
    private fun showDownloadTransactionError() {
        view.showProgressBarLoading(false)
        view.showError("network_error")
    }

    // type "streaming" plays the model and "download" downloads it. Any other type does nothing,
    // and the caller has already hidden the progress bar.
    private fun handleFreeMovieDownloadOrStream(model: DownloadTransactionModel, type: String) {

        when (type) {

            "streaming" -> {
                view.showFreeStreamingMovie(model)
            }

            "download" -> {
                view.downloadMovie(model) //invoke method from interface

            }

        }
    }


    // Asks the server to send an OTP for a package purchase to phone, reusing orderId as trans_id.
    // On success the returned transaction id is given to the view and, unless this is a resend,
    // the SMS input dialog opens. Errors are read through getSmSConfirmError, whose type field
    // selects grace or parking handling.
    fun generatePackageOTP(sess: String,
                           phone: String,
                           orderId: String,
                           language: String,
                           isResend: Boolean,
                           paymentType: String,
                           packageId: Int,
                           isParkingMobile: Boolean) {

        if (NetworkUtils.isConnected()) {
            if (isViewAttached)
                view.showProgressBarLoading(true)

            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", orderId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("resend", isResend)
            jsonObject.addProperty("package_id", packageId)
            // A fixed token value goes in the body, in addition to the sess argument passed to
            // DataManager.
            jsonObject.addProperty("token", "YOUR_API_TOKEN")


            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            dataManager.laravelPackageGenerateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model ->


                        if (isViewAttached) {

                            // An empty or null transcationId skips setTranId.
                            if (model.transcationId != "" && model.transcationId != null)
                                view.setTranId(model.transcationId)

                            view.showProgressBarLoading(false)
                            // A resend only refreshes the transaction id; the dialog is opened on
                            // the first send only.
                            if (!isResend) {
                                view.showSmsInputDialog(null, false, paymentType)
                            }

                        }

                        debugLog.l("${tagName}generate otp success  order id ${model.transcationId}$model")
                    },
                            { throwable ->
                                debugLog.l("PACKAGE ERROR 1:: $throwable")
                                debugLog.l(tagName + "generate otp error " + throwable.localizedMessage)

                                // The bar is hidden without an attach check before the error is
                                // classified.
                                view.showProgressBarLoading(false)

                                try {

                                    if (throwable is SocketTimeoutException) {

                                        view.showError("mpt_p_time_out_error")

                                    } else if (throwable is HttpException) {

                                        // Unlike the getErrorResponse callers, errorBody is passed
                                        // without !!, so a null body reaches getSmSConfirmError as
                                        // it is.
                                        val errorResponse = ErrorUtils.getSmSConfirmError(throwable.response()!!.errorBody())

                                        // With a null message, only the expired-token error acts,
                                        // and anything else shows nothing.
                                        if (errorResponse.getMessage() == null) {

                                            if (errorResponse.getError() != null) {

                                                if (errorResponse.getError() == "Token has expired") {


                                                    view.showTokenExpiredDialog()
                                                }
                                            }
                                        } else {


                                            // With a message present, type "grace" and type
                                            // "parking" get dedicated view calls that pass
                                            // getMessage and getMessageMy. The parking call also
                                            // passes phone and paymentType so the view can
                                            // continue with them.
                                            if (errorResponse.getType() != null) {

                                                if (errorResponse.getType() == "grace") {


                                                    view.showPackageGrace(errorResponse.getMessage(), errorResponse.getMessageMy())

                                                } else if (errorResponse.getType() == "parking") {

                                                    view.showPackageParking(errorResponse.getMessage(), errorResponse.getMessageMy(), phone, paymentType)

                                                } else {
                                                    // Otherwise only two messages are shown: "Invalid
                                                    // Phone Number!" matched exactly, and "Phone Number
                                                    // has already been used." matched ignoring case. Any
                                                    // other message shows nothing. The same check
                                                    // repeats below for replies without a type.
                                                    if (errorResponse.getMessage() == "Invalid Phone Number!") {

                                                        view.showError("Invalid Phone Number!")


                                                    } else if (errorResponse.getMessage().equals("Phone Number has already been used.", true)) {

                                                        view.showError("Phone Number has already been used.")

                                                    }

                                                }
                                            } else {

                                                if (errorResponse.getMessage() == "Invalid Phone Number!") {

                                                    view.showError("Invalid Phone Number!")


                                                } else if (errorResponse.getMessage().equals("Phone Number has already been used.", true)) {

                                                    view.showError("Phone Number has already been used.")

                                                }


                                            }

                                        }

                                    } else {

                                        // Failures that are neither a timeout nor an HTTP error
                                        // use the server-error key.
                                        view.showError("mpt_p_server_error")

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


    // Asks the server to send an OTP for a single purchase. Compared with generatePackageOTP, the
    // body has no package_id or token, and success always opens the SMS dialog, resends included,
    // and calls logGetOTPFromSever. Errors get no grace or parking handling.
    fun sendMptPhNo(sess: String,
                    phone: String,
                    orderId: String,
                    language: String,
                    isResend: Boolean,
                    paymentType: String) {

        debugLog.l(
                "${tagName}phone generate OTP orderId$orderId" +
                        "phone $phone" +
                        "language $language" +
                        "resend $isResend"
        )


        if (NetworkUtils.isConnected()) {

            if (isViewAttached)
                view.showProgressBarLoading(true)

            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", orderId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("resend", isResend)


            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            dataManager.laravelGenerateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ model: SendPhoneModel? ->


                        if (isViewAttached) {

                            // model is nullable here, so the test uses safe calls. Once
                            // transcationId is known to be non-null, model!! cannot fail.
                            if (model?.transcationId != "" && model?.transcationId != null)
                                view.setTranId(model!!.transcationId)

                            view.showProgressBarLoading(false)
                            view.showSmsInputDialog(null, false, paymentType)
                            view.logGetOTPFromSever()

                        }

                        // Logging runs whether or not the view is attached, and only for a
                        // non-null model.
                        model?.let {
                            debugLog.l(
                                    "${tagName}generate otp success  order id ${model.transcationId}$model"
                            )
                        }

                    },
                            { e ->

                                debugLog.l(
                                        tagName + "generate otp error " + e.localizedMessage
                                )

                                view.showProgressBarLoading(false)


                                try {
                                    if (e is SocketTimeoutException) {

                                        view.showError("mpt_p_time_out_error")

                                    } else if (e is HttpException) {
                                        val errorResponse = ErrorUtils.getSmSConfirmError(e.response()!!.errorBody())

                                        // Same message mapping as generatePackageOTP without the
                                        // type switch: an expired token opens the dialog, the two
                                        // phone messages are shown, and anything else is silent.
                                        if (errorResponse.getMessage() == null) {
                                            if (errorResponse.getError() != null) {
                                                if (errorResponse.getError() == "Token has expired") {
                                                    view.showTokenExpiredDialog()
                                                }
                                            }
                                        } else if (errorResponse.getMessage() == "Invalid Phone Number!") {

                                            view.showError("Invalid Phone Number!")

                                        } else if (errorResponse.getMessage().equals(
                                                        "Phone Number has already been used.",
                                                        true
                                                )
                                        ) {
                                            view.showError("Phone Number has already been used.")
                                        }

                                    } else {
                                        view.showError("mpt_p_server_error")
                                    }
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                            })

        } else {

            if (isViewAttached) {
                view.showProgressBarLoading(false)

                view.showError("network_error")
            }

        }


    }


    // Validates a package OTP code. On success the payment option page closes; a reply carrying
    // errorDesc shows that text as an error, and one without it goes to handlePurchaseType with
    // status. When offline, nothing happens. Errors are read straight from the JSON error body
    // rather than through ErrorUtils.
    fun validatePackageOTP(sess: String,
                           phone: String,
                           tranId: String,
                           language: String,
                           code: String,
                           contentId: String,
                           status: String,
                           packageId: Int) {

        if (NetworkUtils.isConnected()) {

            if (isViewAttached)
                view.showProgressBarLoading(true)

            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", tranId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("code", code)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("status", status)
            jsonObject.addProperty("package_id", packageId)
            // The same fixed token value as in generatePackageOTP.
            jsonObject.addProperty("token", "YOUR_API_TOKEN")

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            dataManager.laravelPackageValidateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ request: MptSingleRequest ->

                        if (isViewAttached) {

                            // The progress bar and the page closing are skipped if the view is
                            // detached, but the errorDesc check below still runs and calls the
                            // view.
                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()

                        }


                        // A successful reply can still carry errorDesc, and in that case no
                        // purchase callback runs.
                        if (request.errorDesc != null) {

                            view.showError(request.errorDesc)

                        } else {
                            handlePurchaseType(request, status)
                        }


                    },
                            { error: Throwable ->

                                debugLog.l("PACKAGE ERROR :: $error")

                                try {

                                    if (error is HttpException) {

                                        // string() consumes the OkHttp body, so it can be read
                                        // only once. If the body is not JSON, JSONObject throws
                                        // and the catch prints the exception.
                                        val errorBody: ResponseBody = error.response()!!.errorBody()!!
                                        val jsonObject1 = JSONObject(errorBody.string())

                                        if (isViewAttached) {

                                            view.showProgressBarLoading(false)

                                        }


                                        // An expired token opens the dialog but does not stop the
                                        // checks below, so an errorDesc or error_code in the same
                                        // body is still acted on.
                                        if (jsonObject1.has("error")) {

                                            if (jsonObject1.get("error") == "Token has expired") {

                                                view.showTokenExpiredDialog()
                                            }

                                        }

                                        var handled = false

                                        // Here errorDesc is always shown through showError first.
                                        // For "Invalid OTP code!", showOTPInvalid follows with
                                        // errorDesc and errorDesc_mm and sets handled. getString
                                        // throws if errorDesc_mm is missing, which ends the
                                        // handler in the catch before handled is set.
                                        if (jsonObject1.has("errorDesc")) {
                                            view.showError(jsonObject1.getString("errorDesc"))

                                            if (jsonObject1.get("errorDesc") == "Invalid OTP code!") {

                                                view.showOTPInvalid(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                                handled = true

                                            }
                                        }

                                        // For example, the body
                                        // {"errorDesc":"Limit","error_code":"SP"} shows "Limit",
                                        // then saves phone as the parking number and shows package
                                        // error "SP". After "Invalid OTP code!", error_code is not
                                        // looked at.
                                        if (!handled) {
                                            if (jsonObject1.has("error_code")) {
                                                // get returns the raw JSON value, so each ==
                                                // compares it with a String by equals and matches
                                                // only when that value is exactly the same string.
                                                when {

                                                    jsonObject1.get("error_code") == "SAA" -> {

                                                        view.showPackageError("SAA")
                                                    }

                                                    jsonObject1.get("error_code") == "SP" -> {

                                                        view.saveParkingMobileNo(phone)
                                                        view.showPackageError("SP")
                                                    }

                                                    jsonObject1.get("error_code") == "OTP-FAIL" -> {

                                                        view.showInvalidOTPError("OTP-FAIL")

                                                    }

                                                    jsonObject1.get("error_code") == "OTP-TO" -> {

                                                        view.showInvalidOTPError("OTP-TO")

                                                    }

                                                    // This code closes the package flow with errorDesc
                                                    // and errorDesc_mm, and does nothing when errorDesc
                                                    // is absent.
                                                    jsonObject1.get("error_code") == "PDD" -> {

                                                        if (jsonObject1.has("errorDesc")) {

                                                            view.closeMptPackage(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))

                                                        }
                                                    }

                                                    else -> {

                                                        // An unmapped error_code adds nothing to the errorDesc
                                                        // shown above, or shows "unknown_error" without one.
                                                        if (!jsonObject1.has("errorDesc")) view.showError("unknown_error")

                                                    }
                                                }
                                            }
                                        }

                                    } else {

                                        if (isViewAttached) {

                                            view.showProgressBarLoading(false)

                                        }
                                        // A timeout shows the time-out key, and any other non-HTTP
                                        // failure shows the server-error key.
                                        view.showError(if (error is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                                    }
                                } catch (e1: Exception) {

                                    e1.printStackTrace()

                                }

                            })

        }


    }


    // Validates a single-purchase OTP. It matches validatePackageOTP except that the body has no
    // package_id or token, logOtpSuccess is called before handlePurchaseType, and on failure
    // errorDesc goes to showError only when it is not the invalid-code text.
    fun validOTPCode(sess: String,
                     phone: String,
                     tranId: String,
                     language: String,
                     code: String,
                     contentId: String,
                     status: String) {


        if (NetworkUtils.isConnected()) {

            if (isViewAttached)
                view.showProgressBarLoading(true)

            val jsonObject = JsonObject()
            jsonObject.addProperty("phone_no", phone)
            jsonObject.addProperty("trans_id", tranId)
            jsonObject.addProperty("language", language)
            jsonObject.addProperty("code", code)
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("status", status)

            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            debugLog.l("$tagName :: $jsonObject")

            dataManager.laravelValidateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ request: MptSingleRequest ->

                        if (isViewAttached) {

                            view.showProgressBarLoading(false)
                            view.closePaymentOptionPage()

                        }


                        if (request.errorDesc != null) {

                            view.showError(request.errorDesc)

                        } else {
                            // logOtpSuccess runs only when the reply has no errorDesc, and before
                            // the view switches to the purchased item.
                            view.logOtpSuccess()
                            handlePurchaseType(request, status)
                        }


                    },
                            { error: Throwable ->

                                try {

                                    if (error is HttpException) {

                                        val errorBody: ResponseBody = error.response()!!.errorBody()!!
                                        val jsonObject1 = JSONObject(errorBody.string())

                                        if (isViewAttached) {

                                            view.showProgressBarLoading(false)

                                        }

                                        if (jsonObject1.has("error")) {

                                            if (jsonObject1.get("error") == "Token has expired") {

                                                view.showTokenExpiredDialog()
                                            }

                                        }

                                        // "Invalid OTP code!" sets handled, so error_code is not
                                        // dispatched. Any other errorDesc is shown as a plain
                                        // error, and error_code is still dispatched.
                                        var handled = false

                                        if (jsonObject1.has("errorDesc")) {

                                            if (jsonObject1.get("errorDesc") == "Invalid OTP code!") {

                                                view.showOTPInvalid(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))
                                                handled = true

                                            } else {

                                                view.showError(jsonObject1.getString("errorDesc"))
                                            }

                                        }

                                        if (!handled) {
                                            if (jsonObject1.has("error_code")) {
                                                when {

                                                    jsonObject1.get("error_code") == "SAA" -> {

                                                        view.showPackageError("SAA")
                                                    }

                                                    jsonObject1.get("error_code") == "SP" -> {

                                                        view.saveParkingMobileNo(phone)
                                                        view.showPackageError("SP")
                                                    }

                                                    jsonObject1.get("error_code") == "OTP-FAIL" -> {

                                                        view.showInvalidOTPError("OTP-FAIL")

                                                    }

                                                    jsonObject1.get("error_code") == "OTP-TO" -> {

                                                        view.showInvalidOTPError("OTP-TO")

                                                    }

                                                    jsonObject1.get("error_code") == "PDD" -> {

                                                        if (jsonObject1.has("errorDesc")) {

                                                            view.closeMptPackage(jsonObject1.getString("errorDesc"), jsonObject1.getString("errorDesc_mm"))

                                                        }
                                                    }

                                                    else -> {

                                                        if (!jsonObject1.has("errorDesc")) view.showError("unknown_error")

                                                    }
                                                }
                                            }
                                        }

                                    } else {

                                        if (isViewAttached) {

                                            view.showProgressBarLoading(false)

                                        }
                                        view.showError(if (error is SocketTimeoutException) "mpt_p_time_out_error" else "mpt_p_server_error")
                                    }
                                } catch (e1: Exception) {

                                    e1.printStackTrace()

                                }

                            })

        }


    }


    // Picks the success callback from the status string that was also sent as "status" in the
    // validation body. Any other value calls nothing, although the payment option page was already
    // closed if the view was attached.
    private fun handlePurchaseType(request: MptSingleRequest, type: String) {

        when (type) {

            "streaming" -> {
                view.showSuccessStreamingMovie(request)
            }

            "package" -> {
                view.showSuccessPurchaseMptPackage(request)
            }

            "download" -> {
                view.showMptSingleDownload(request)
            }

        }
    }


    // Sends obj, built by the caller, as the JSON body and shows the downloaded movie list on
    // success. token may be null and is passed on unchanged.
    fun sendDownloadMovie(token: String?, obj: JsonObject) {

        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())


            dataManager.sendDownloadMovie(token, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        response: EmptyResponse ->
                        debugLog.l("send downloaded movie into server")
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }

                    },
                            { error: Throwable ->

                                if (isViewAttached) {
                                    view.showProgressBarLoading(false)
                                }

                                try {


                                    if (error is SocketTimeoutException) {
                                        view.errorTimeOutError()
                                    } else if (error is HttpException) {
                                        // Only HTTP 422 shows the server's errorMessage. Other
                                        // HTTP codes show "unknown_error".
                                        if (error.response()!!.code() == 422) {
                                            // errorBody() has no !! here, so a null body goes to
                                            // ErrorUtils as it is.
                                            val errorResponse: ErrorModel = ErrorUtils.getErrorResponse(error.response()!!.errorBody())

                                            view.showError(errorResponse.errorMessage)
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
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
