/*
 * Runs the server calls behind the KBZPay screen. Each call is guarded by a connectivity check,
 * runs through DataManager on the io-to-main schedulers and hands its result to the attached view.
 * A paid purchase is a chain through the view: generateInvoiceNumber yields an order id,
 * paymentProcessWithKBZPay calls kbzPay, and successPaymodel calls kbzPayCheck, whose result or
 * error ends on screen. A free title goes through generateInvoiceNumber with type "free", then
 * freeProcess and downloadTransaction. Failures go through showError, except HTTP errors from
 * kbzPayCheck, which have their own view call.
 */
package com.pelridor.mahartv.features.payment.kbzpay

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * KBZPay: the package terms, an order id, the KBZPay order for it and the query of its result;
 * also the free transaction the download dialog offers and the report of a started download.
 */
class KBZPayPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<KBZPayView>() {

    fun getTermsAndCondition(auth: String, token: String, paymentType: String, packageId: Int) {
        // When offline, no request is made and the progress bar is never shown; the view only gets
        // "network_error".
        if (!NetworkUtils.isConnected()) return showNetworkError()
        view.showProgressBarLoading(true)
        // packageId is sent only when asking for package terms.
        val terms = if (paymentType == "ppv_payment") dataManager.laravelGetPPVPaymentTAndC(auth, token)
        else dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId)
        terms.compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        view.displayPaymentTermsAndConditions(it)
                    }
                }, { showError(it) })
    }

    /** type "free" goes on to freeProcess; any other type to the KBZPay order. */
    fun generateInvoiceNumber(token: String, type: String, packageId: String, episodeId: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        view.showProgressBarLoading(true)
        dataManager.laravelGenerateInvoice(token).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    val orderId = it.order_id
                    // Both branches need an attached view. An order of type "free" goes to
                    // freeProcess. Any other type, such as "series", goes to
                    // paymentProcessWithKBZPay with the caller's packageId and episodeId
                    // unchanged.
                    if (isViewAttached && orderId != null) {
                        if (type == "free") view.freeProcess(orderId)
                        else view.paymentProcessWithKBZPay(orderId, packageId, type, episodeId)
                    } else if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        view.showError("unknown_error")
                    }
                }, { showError(it) })
    }

    fun kbzPay(token: String, orderId: String, packageId: String, contentId: String, type: String, episodeId: String, downOrStream: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        val obj = JsonObject()
        obj.addProperty("order_id", orderId)
        obj.addProperty("package_id", packageId)
        obj.addProperty("content_id", contentId)
        obj.addProperty("type", type)
        obj.addProperty("episode_id", episodeId)
        // The body names the order, package, title, episode and downOrStream mode, so the server
        // can tie the KBZPay order to what is being bought.
        obj.addProperty("movie_status", downOrStream)
        view.showProgressBarLoading(true)
        dataManager.kbzPay(token, RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        // The reply model goes back to the view, which uses its orderId to start
                        // kbzPayCheck.
                        view.successPaymodel(it)
                    }
                }, { showError(it) })
    }

    /** Asks KBZPay through the server whether the order was paid. */
    fun kbzPayCheck(token: String, orderId: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        val obj = JsonObject()
        // Only the order id is sent to look up whether it was paid.
        obj.addProperty("order_id", orderId)
        view.showProgressBarLoading(true)
        dataManager.kbzPayCheck(token, RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        view.showCheckResut(it)
                    }
                }, {
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        // HTTP failures here go to showCheckError with the server's errorMessage,
                        // so even an expired token is shown as a message rather than opening the
                        // token dialog. Timeouts and other errors use the shared showError.
                        if (it is HttpException) {
                            view.showCheckError(ErrorUtils.getErrorResponse(it.response()!!.errorBody()).errorMessage ?: "unknown_error")
                        } else {
                            showError(it)
                        }
                    }
                })
    }

    /** rel "download" gives the links for the user's choice; anything else is a page to pay on. */
    fun downloadTransaction(sess: String, orderId: String, userId: String, contentId: String, downOrStream: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        val obj = JsonObject()
        obj.addProperty("user_id", userId)
        obj.addProperty("content_id", contentId)
        obj.addProperty("order_id", orderId)
        obj.addProperty("type", "content")
        // The free transaction is always for whole content: type "content" and episode_id 0 are
        // fixed, whatever the screen's episode.
        obj.addProperty("episode_id", 0)
        // The progress bar is not turned on here. The one shown by generateInvoiceNumber is still
        // on, because its success path does not hide it, and it is hidden when this reply arrives.
        dataManager.laravelDownloadTransaction(sess, RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        // Any rel other than "download" opens the page in href. With rel
                        // "download", downOrStream "streaming" streams the title and any other
                        // mode downloads it.
                        when {
                            it.rel != "download" -> view.showPaymentView(it.href)
                            downOrStream == "streaming" -> view.showFreeStreamingMovie(it)
                            else -> view.downloadMovie(it)
                        }
                    }
                }, { showError(it) })
    }

    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        view.showProgressBarLoading(true)
        dataManager.sendDownloadMovie(token, RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        // Tells the view to show the downloaded list once the server has recorded
                        // the download.
                        view.showDownloadedMovieList()
                    }
                }, { showError(it) })
    }

    private fun showNetworkError() {
        // Called from the early returns before any request, so it also clears a progress bar left
        // on by an earlier step.
        if (isViewAttached) {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    /** An expired session opens the token dialog; a server message is shown as it is. */
    private fun showError(e: Throwable) {
        if (!isViewAttached) return
        view.showProgressBarLoading(false)
        when (e) {
            is SocketTimeoutException -> view.errorTimeOutError()
            is HttpException -> {
                // For example, an error field of "Token has expired" opens the token dialog. A
                // body whose errorMessage is null shows "unknown_error".
                val error = ErrorUtils.getErrorResponse(e.response()!!.errorBody())
                if (error.error == "Token has expired") view.showTokenExpiredDialog()
                else view.showError(error.errorMessage ?: "unknown_error")
            }
            else -> view.showError("unknown_error")
        }
    }
}
