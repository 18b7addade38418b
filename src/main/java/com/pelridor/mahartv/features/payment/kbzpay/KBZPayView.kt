/*
 * Contract a payment screen implements as an MvpView, covering several payment routes: KBZPay
 * results, MPT OTP and package flows, Telenor, Dinger, free orders and web payment pages. A
 * presenter reports each outcome through these methods, from progress and error states to
 * streaming, downloads and success messages, so an implementation must handle all of them.
 */
package com.pelridor.mahartv.features.payment.kbzpay

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.CheckResModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.KBZPayResModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface KBZPayView : MvpView {
    fun showTokenExpiredDialog()
    /**
     * Both this and showProgressBarLoading take the same Boolean flag, so each implementation
     * decides which indicator each one drives.
     */
    fun showLoading(flag: Boolean) : Unit
    fun showProgressBarLoading(flag: Boolean) : Unit
    fun successPaymodel(kbzPayResModel : KBZPayResModel)
    fun showError(message : String)
    fun showCheckError(message : String)
    fun setTranId(id : String)
    fun saveParkingMobileNo(phoneNo : String)
    fun showCheckResut(checkResModel: CheckResModel)
    fun showFreeStreamingMovie(transactionModel : DownloadTransactionModel)
    fun showPackageParking(messageEn : String,messageMy : String,phone: String,paymentType: String)
    fun closePaymentOptionPage()
    fun showPackageGrace(messageEn : String,messageMy : String)
    fun downloadOrStreamVideo(streamLink : String, downloadLink : String, expireDate : String)
    fun errorTimeOutError()
    fun downloadMovie(transactionModel: DownloadTransactionModel)
    fun showDownloadedMovieList()
    fun unsubscribePackage()
    fun logOtpSuccess()
    fun showAllPackage(orderId: String)
    fun logGetOTPFromSever()
    fun downloadMptMovie(result: CheckDownloadRequestModel)
    fun showSuccessStreamingMovie(result: MptSingleRequest)
    /**
     * resend is nullable, so implementations must handle null as well as true and false when
     * opening the SMS input dialog.
     */
    fun showSmsInputDialog(result: PhoneNoSendModel, resend : Boolean?, paymentType: String)
    fun showInvalidOTPError(type: String)
    fun showPackageError(type: String)
    fun closeMptPackage(messageEn : String,messageMm : String)
    fun showMptSingleDownload(result: MptSingleRequest)
    fun showSuccessPurchaseMptPackage(result: MptSingleRequest)
    fun showPaymentView(href: String)
    fun showOTPInvalid(messageEn : String,messageMm : String)
    /**
     * Of the route handlers below, only this one receives an accountKitToken. The MPT and Dinger
     * handlers get just an order id, plus a payment type in MPT's case.
     */
    fun paymentProcessWithTelenor(order_id: String, accountKitToken: String, packageId: String, type: String, episodeId: String)
    fun paymentProcessWithMpt(order_id: String, paymentType: String)
    fun paymentProcessWithKBZPay(order_id: String, packageId: String, type: String, episodeId: String)
    fun paymentProcessWithDinger(orderId: String)
    fun freeProcess(order_id: String)
    fun displayPaymentTermsAndConditions(termsAndConditionsModel: TermsAndConditionsModel)
    fun showPaymentSuccessMessage(messageMm : String,messageEn : String)
}
