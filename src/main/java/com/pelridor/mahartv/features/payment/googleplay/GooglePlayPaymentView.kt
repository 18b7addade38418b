/*
 * Contract a Google Play payment screen implements as an MvpView, so a presenter can report
 * loading, errors, token expiry, purchase restore, downloads and success messages back to the UI.
 */
package com.pelridor.mahartv.features.payment.googleplay

import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.features.base.MvpView

interface GooglePlayPaymentView : MvpView {
    fun showTokenExpiredDialog()
    fun showProgressBarLoading(flag : Boolean)
    fun showError(message : String)
    fun downloadOrStreamVideo(streamLink : String, downloadLink : String, expireDate : String)
    fun showLoading(flag: Boolean)
    fun errorTimeOutError()
    fun downloadMovie(transactionModel : DownloadTransactionModel)
    fun showDownloadedMovieList()
    fun callLocalPurchase(purchaseToken:String,orderId: String,price: String,type: String)
    /**
     * package_id is nullable, so implementations must handle a missing package.
     */
    fun callRestorePurchase(package_id: Int?)
    fun successRestore(message: String)
    fun showAllPackage(orderId: String)
    fun showPaymentSuccessMessage(messageMm : String,messageEn : String)
}
