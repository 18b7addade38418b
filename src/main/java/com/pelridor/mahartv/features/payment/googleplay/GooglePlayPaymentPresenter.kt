/*
 * Runs a purchase flow against the backend. generateInvoiceNumberLocal fetches an order id and
 * passes it to the view along with the store purchase token. The purchase methods then send that
 * token, the order id and a price and currency signed with an HMAC, and show either streaming and
 * download links or a success message. Every request goes through DataManager, works on an I/O
 * thread and returns on the main thread, where the attached view gets progress, result and error
 * callbacks. Purchase results also depend on values read from Hawk storage and on
 * Global.downloadQualityType.
 */
package com.pelridor.mahartv.features.payment.googleplay

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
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

import retrofit2.HttpException

class GooglePlayPaymentPresenter @Inject
constructor(val dataManager: DataManager) : BasePresenter<GooglePlayPaymentView>() {

    private val tagName = "GooglePaymentTypePresenter"

    // Gets an order id, then hands it to the view's callLocalPurchase together with the caller's
    // purchaseToken, price and purchaseType, which pass through unchanged. Nothing happens at all
    // when no view is attached.
    fun generateInvoiceNumberLocal(auth:String,token: String, purchaseToken: String, price: String, purchaseType: String) {
        if (isViewAttached) {
            //api calling
            if (NetworkUtils.isConnected()) {
                view.showProgressBarLoading(true)

                dataManager.getInviceModel(auth,token)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({invoiceModel->
                            val orderId = invoiceModel.order_id
                            // A response without order_id counts as a failure, because the
                            // purchase step needs the id. In that case the spinner stops and
                            // "unknown_error" is shown instead of moving on.
                            if (isViewAttached && orderId != null) {
                                view.callLocalPurchase(purchaseToken, orderId, price, purchaseType)
                            } else if (isViewAttached) {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }

                        },{throwable ->
                            if (isViewAttached) {
                                view.showProgressBarLoading(false)
                            }
                            // The view calls sit in a try block, so an exception thrown while
                            // reporting the error is printed and does not reach RxJava's error
                            // handling.
                            try {
                                if (throwable is SocketTimeoutException) {
                                    view.errorTimeOutError()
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
    }


    // The HMAC helper can throw these checked exceptions. It runs synchronously before the request
    // is built, so a signing failure reaches the caller rather than the onError lambda. @Throws
    // declares them for Java callers, since Kotlin does not check them.
    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchaseSeries(auth:String,token: String, purchaseToken: String, orderId: String, contentId: String,
                          price: String, type: String, package_id: Int?, activityName: String, downOrStram: String, episodeId: String) {

        // bPrice begins as the caller's price and is replaced only for the two subscription
        // product ids. For any unmatched type, buy_type, currency and key stay empty strings and
        // the caller's price is sent as is.
        var bPrice = price
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            var buy_type = ""
            var currency = ""
            var key = ""
            // price, currency and the signature of "price,currency" depend on the purchase type
            if (type.equals("mahar_local_video", ignoreCase = true)) {
                buy_type = "vod"
                currency = Hawk.get("LoremIpsum2", "")
                // The video purchase signs the caller's price with the stored currency. For
                // example, price "1000" with currency "X" gives the signed message "1000,X".
                key = MyHmacSha1Signature.calculateRFC2104HMAC(price + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            } else if (type.equals("com.pelridor.mahartv.monthly", ignoreCase = true)) {
                buy_type = "subscribe"
                // Subscriptions ignore the price argument and send the price kept in Hawk, so the
                // signed text and the sent price always match each other. The monthly and weekly
                // branches do the same thing.
                bPrice = Hawk.get("LoremIpsum3", "")
                currency = Hawk.get("LoremIpsum4", "")
                key = MyHmacSha1Signature.calculateRFC2104HMAC(bPrice + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            } else if (type.equals("com.pelridor.mahartv.weekly", ignoreCase = true)) {
                buy_type = "subscribe"
                bPrice = Hawk.get("LoremIpsum3", "")
                currency = Hawk.get("LoremIpsum4", "")
                key = MyHmacSha1Signature.calculateRFC2104HMAC(bPrice + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            }
            // Calling from the home activity turns the request into a "profile" purchase. That
            // same activity name later picks the success-message path instead of playback.
            val name = if (activityName == "features.home.HomeActivity") "profile" else ""

            dataManager.callLocalPurchaseSeries(auth,token, purchaseToken, orderId, contentId, bPrice,
                    currency, key, buy_type, package_id, name, downOrStram,episodeId)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ internationalPurchaseModel ->

                        if (isViewAttached) {
                            // Outside the home activity, a successful purchase goes straight to
                            // playback or download.
                            if (activityName != "features.home.HomeActivity") {
                                // The stored quality setting decides which download link is sent
                                // with the streaming link and expiry date. "MOBILE" uses the
                                // low-quality link and "HD" the HD link, while "SD" and any other
                                // value use the standard link.
                                when (Global.downloadQualityType) {
                                    "MOBILE" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getLowDownloadLink(), internationalPurchaseModel.getExpireDate())

                                    "HD" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getHdDownloadLink(), internationalPurchaseModel.getExpireDate())

                                    "SD" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getDownloadLink(), internationalPurchaseModel.getExpireDate())


                                    else ->
                                        view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getDownloadLink(), internationalPurchaseModel.getExpireDate())

                                }
                            } else {
                                // The success message is shown only when an English message
                                // exists. The Myanmar-language message goes along as it is,
                                // whether present or not.
                                if (internationalPurchaseModel.getMessageEn() != null)
                                    view.showPaymentSuccessMessage(internationalPurchaseModel.getMessageMm(), internationalPurchaseModel.getMessageEn()!!)
                            }
                        }
                    }, { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                    })
        } else if (isViewAttached) {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }


    // Does the same as callLocalPurchaseSeries, including the per-type price, currency and
    // signature rules and the home-activity handling. The only difference is that no episode id is
    // sent, and the request goes to DataManager.callLocalPurchase.
    @Throws(NoSuchAlgorithmException::class, SignatureException::class, InvalidKeyException::class)
    fun callLocalPurchase(auth:String,token: String, purchaseToken: String, orderId: String, contentId: String,
                          price: String, type: String, package_id: Int?, activityName: String, downOrStram: String) {

        var bPrice = price
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            var buy_type = ""
            var currency = ""
            var key = ""
            // price, currency and the signature of "price,currency" depend on the purchase type
            if (type.equals("mahar_local_video", ignoreCase = true)) {
                buy_type = "vod"
                currency = Hawk.get("LoremIpsum2", "")
                key = MyHmacSha1Signature.calculateRFC2104HMAC(price + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            } else if (type.equals("com.pelridor.mahartv.monthly", ignoreCase = true)) {
                buy_type = "subscribe"
                bPrice = Hawk.get("LoremIpsum3", "")
                currency = Hawk.get("LoremIpsum4", "")
                key = MyHmacSha1Signature.calculateRFC2104HMAC(bPrice + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            } else if (type.equals("com.pelridor.mahartv.weekly", ignoreCase = true)) {
                buy_type = "subscribe"
                bPrice = Hawk.get("LoremIpsum3", "")
                currency = Hawk.get("LoremIpsum4", "")
                key = MyHmacSha1Signature.calculateRFC2104HMAC(bPrice + "," + currency, "HMAC_SECRET_PLACEHOLDER")

            }
            // As in the series variant, the home activity marks the request as "profile" and gets
            // a success message instead of links.
            val name = if (activityName == "features.home.HomeActivity") "profile" else ""

            dataManager.callLocalPurchase(auth,token, purchaseToken, orderId, contentId, bPrice,
                    currency, key, buy_type, package_id, name, downOrStram)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ internationalPurchaseModel ->

                        if (isViewAttached) {
                            if (activityName != "features.home.HomeActivity") {
                                // The mapping from quality setting to link is the same as in
                                // callLocalPurchaseSeries. The default branch also logs that it
                                // was taken.
                                when (Global.downloadQualityType) {
                                    "MOBILE" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getLowDownloadLink(), internationalPurchaseModel.getExpireDate())

                                    "HD" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getHdDownloadLink(), internationalPurchaseModel.getExpireDate())

                                    "SD" -> view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getDownloadLink(), internationalPurchaseModel.getExpireDate())


                                    else -> {
                                        debugLog.l("Telenor Sub Response::default")
                                        view.downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getDownloadLink(), internationalPurchaseModel.getExpireDate()!!)
                                    }
                                }
                            } else {
                                if (internationalPurchaseModel.getMessageEn() != null)
                                    view.showPaymentSuccessMessage(internationalPurchaseModel.getMessageMm(), internationalPurchaseModel.getMessageEn()!!)
                            }
                        }
                    }, { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                    })
        } else if (isViewAttached) {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    // Sends the purchase token to the backend to restore a purchase and passes the server's
    // message to successRestore. This method never turns the spinner on, though failures still
    // call showProgressBarLoading(false).
    fun callLocalRestorePurchase(auth:String,token: String, purchaseToken: String, package_id: Int?) {
        if (NetworkUtils.isConnected()) {
            dataManager.callLocalRestorePurchase(auth,token, purchaseToken, package_id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ restorePurchaseModel ->

                        if (isViewAttached) {
                            view.successRestore(restorePurchaseModel.getMessage())
                        }

                    }, { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (e is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (e is HttpException) {
                                // A 422 response carries an error body. ErrorUtils parses it, and
                                // its errorMessage is shown to the user.
                                if (e.response()!!.code() == 422) {
                                    val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody()!!)
                                    view.showError(errorResponse.errorMessage)
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                    })
        } else if (isViewAttached) {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    // Deletes a download-list transaction on the server and ignores the outcome. Both the success
    // and the error lambdas are empty, and connectivity is not checked first, so the view hears
    // nothing either way.
    fun deleteTransaction(auth:String,token: String, userId: String, transactionId: String) {
        dataManager.deleteMptDownloadList(auth,token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ emptyResponse -> }, { throwable -> })
    }

    // Reports a downloaded movie to the server by sending the given JSON object as the request
    // body. On success the spinner stops and the view is told to show its downloaded-movie list.
    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)

            // The JsonObject is serialized with toString and labeled application/json, so the
            // server gets exactly the object the caller built.
            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ emptyResponse ->
                        debugLog.l("send downloaded movie into server")
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }
                    }, { throwable ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        try {
                            if (throwable is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (throwable is HttpException) {
                                // Here a 422 shows the server's parsed error message. Any other
                                // HTTP status, like any non-timeout error, shows "unknown_error".
                                if (throwable.response()!!.code() == 422) {
                                    val errorResponse = ErrorUtils.getErrorResponse(throwable.response()!!.errorBody())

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


        } else if (isViewAttached) {
            // Offline calls make no request. They stop the spinner and show "network_error", but
            // only while a view is attached.
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }

    }
}
