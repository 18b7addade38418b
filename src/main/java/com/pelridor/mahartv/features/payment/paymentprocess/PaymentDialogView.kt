/*
 * Declares the callbacks PaymentDialogPresenter calls: operator and package lists, progress
 * toggling, errors, the Dinger order id, and the download and streaming results.
 */
package com.pelridor.mahartv.features.payment.paymentprocess

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.PaymentOperator
import com.pelridor.mahartv.data.model.response.PaymentOption
import com.pelridor.mahartv.features.base.MvpView

interface PaymentDialogView: MvpView {
    fun showPaymentOperator(result: List<PaymentOperator>)
    fun showError(message: String)
    /**
     * packages is null when the server returned an empty package list; name is passed through
     * unchanged from the presenter call.
     */
    fun setPaymentOptions(packages: List<PaymentOption>?,name:String?)
    fun showProgressBarLoading(flag: Boolean)
    fun showDownloadedMovieList()
    fun paymentProcessWithDinger(orderId : String)

    fun downloadMoviePayWithDinger(model: CheckDownloadRequestModel)
    fun showStreamingMoviePayWithDinger(model: DownloadTransactionModel)
    fun errorTimeOutError()
}
