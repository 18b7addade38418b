/*
 * Runs the server calls behind the ABC Pay screen: each public method checks connectivity, shows
 * the progress bar, sends one request through DataManager on the io-to-main schedulers and hands
 * the answer to the attached view. Buying is a chain that passes through the view.
 * generateInvoiceNumber gets an order id, the view's paymentProcessWithAbcPay calls
 * abcPaySubscription, and the view opens the link it returns. Every failure ends in the private
 * showError or showNetworkError, and both hide the progress bar first. Answers that arrive after
 * detachView are dropped by the isViewAttached checks.
 */
package com.pelridor.mahartv.features.payment.abcpay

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
 * ABC Pay: the package terms, an order id, and the ABC Pay subscription, which answers with the
 * link that opens the ABC Pay app; also the report of a started download.
 */
class AbcPayPaymentPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<AbcPayPaymentView>() {

    fun getTermsAndCondition(auth: String, token: String, paymentType: String, packageId: Int) {
        // When offline, no request is made and the progress bar is never shown; the view only gets
        // "network_error".
        if (!NetworkUtils.isConnected()) return showNetworkError()
        view.showProgressBarLoading(true)
        // packageId is sent only when asking for package terms; the PPV terms call takes just auth
        // and token.
        val terms = if (paymentType == "ppv_payment") dataManager.laravelGetPPVPaymentTAndC(auth, token)
        else dataManager.laravelGetPackagePaymentTAndC(auth, token, packageId)
        terms.compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // If the view was detached while the request ran, the result is dropped.
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        view.displayPaymentTermsAndConditions(it)
                    }
                }, { showError(it) })
    }

    fun generateInvoiceNumber(token: String, type: String, packageId: String, episodeId: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        view.showProgressBarLoading(true)
        dataManager.laravelGenerateInvoice(token).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    val orderId = it.order_id
                    // A reply without an order id cannot start a payment, so it is shown as
                    // "unknown_error". In the success branch the progress bar stays on, because
                    // abcPaySubscription, reached through the view, shows it again.
                    if (isViewAttached && orderId != null) {
                        view.paymentProcessWithAbcPay(orderId, packageId, type, episodeId)
                    } else if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        view.showError("unknown_error")
                    }
                }, { showError(it) })
    }

    fun abcPaySubscription(token: String, orderId: String, packageId: String, contentId: String, type: String, episodeId: String, downOrStream: String) {
        if (!NetworkUtils.isConnected()) return showNetworkError()
        val obj = JsonObject()
        obj.addProperty("order_id", orderId)
        obj.addProperty("package_id", packageId)
        obj.addProperty("content_id", contentId)
        obj.addProperty("type", type)
        obj.addProperty("episode_id", episodeId)
        obj.addProperty("movie_status", downOrStream)
        view.showProgressBarLoading(true)
        // The six fields are posted as a JSON body, so the server can tie the subscription to the
        // order, package, title, episode and the downOrStream mode.
        dataManager.abcPaySubscription(token, RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    val link = it.abcDynamicLink
                    if (isViewAttached) {
                        view.showProgressBarLoading(false)
                        // A missing abcDynamicLink leaves nothing to open, so the user sees
                        // "unknown_error" instead of an empty link.
                        if (link != null) view.processPaymentwithAbcPayApp(link) else view.showError("unknown_error")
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
                        view.showDownloadedMovieList()
                    }
                }, { showError(it) })
    }

    private fun showNetworkError() {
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
                // For example, a reply whose error field reads "Token has expired" opens the token
                // dialog whatever its errorMessage says. A reply with neither field set shows
                // "unknown_error".
                val error = ErrorUtils.getErrorResponse(e.response()!!.errorBody())
                if (error.error == "Token has expired") view.showTokenExpiredDialog()
                else view.showError(error.errorMessage ?: "unknown_error")
            }
            else -> view.showError("unknown_error")
        }
    }
}
