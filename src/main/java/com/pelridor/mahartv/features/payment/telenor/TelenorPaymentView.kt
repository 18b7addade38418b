/*
 * Declares the callbacks a Telenor payment screen implements on top of MvpView, so that whatever
 * drives it can push results back to the UI. The calls cover bilingual status messages, OTP and
 * SMS entry prompts, handing an order off to a provider-specific payment flow, and delivering
 * purchase results for streaming or downloading. Several messages come as paired English and
 * Myanmar strings, and the implementation chooses which one to display.
 */
package com.pelridor.mahartv.features.payment.telenor

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface TelenorPaymentView : MvpView{
    fun unsubscribePackage()
    fun closePaymentOptionPage()
    fun displayPaymentTermsAndConditions(termsAndConditionsModel: TermsAndConditionsModel)
    fun showError(message: String)
    fun showPackageGrace(messageEn: String, messageMy: String)
    fun closeMptPackage(messageEn : String, messageMm : String)
    /**
     * Besides the two messages, it passes the phone number and payment type so the screen can
     * carry on with the parked package.
     */
    fun showPackageParking(messageEn: String, messageMy: String, phone : String, paymentType: String)
    fun showPackageError(type: String)
    fun showInvalidOTPError(type: String)
    /**
     * Both result and resend are nullable, so the implementation must handle a missing
     * phone-number response or an unknown resend state.
     */
    fun showSmsInputDialog(
        result: PhoneNoSendModel?,
        resend: Boolean?,
        paymentType: String
    )
    fun errorTimeOutError()
    fun showPaymentView(href: String)
    fun paymentProcessWithTelenor(
        order_id: String,
        accountKitToken: String,
        packageId: String,
        type: String,
        episodeId: String
    )
    fun logOtpSuccess()
    fun logGetOTPFromSever()
    fun showTokenExpiredDialog()
    fun showOTPInvalid(messageEn: String, messageMm: String)
    fun setTranId(id: String)
    fun saveParkingMobileNo(phoneNo: String)
    fun downloadMovie(transactionModel: DownloadTransactionModel)
    fun showAllPackage(orderId: String)
    fun showFreeStreamingMovie(transactionModel: DownloadTransactionModel)
    fun showSuccessStreamingMovie(result: MptSingleRequest)
    fun showMptSingleDownload(result: MptSingleRequest)
    /**
     * Either link may be null, so the implementation decides between streaming and downloading
     * based on which link is present.
     */
    fun downloadOrStreamVideo(streamLink: String?, downloadLink: String?, expireDate: String)
    fun  downloadMptMovie(result: CheckDownloadRequestModel)
    fun  paymentProcessWithMpt(order_id: String, paymentType: String)
    fun  paymentProcessWithDinger(orderId: String)
    fun  showSuccessPurchaseMptPackage(result: MptSingleRequest)
    fun showDownloadedMovieList()
    fun showLoading(flag: Boolean)
    fun freeProcess(order_id: String)
    fun  showPaymentSuccessMessage(messageMm: String, messageEn: String)
    fun showProgressBarLoading(flag: Boolean)
}
