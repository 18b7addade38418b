/*
 * Declares the callbacks a payment presenter can invoke on its screen, covering loading
 * indicators, OTP entry and its errors, terms display, hand-off to the AbcPay, MPT and Dinger
 * payment flows, and delivery of purchased content as downloads or streams. It extends MvpView, so
 * implementers attach to a presenter the same way other screens do; the interface holds no state
 * and sets no call order of its own.
 */
package com.pelridor.mahartv.features.payment.abcpay

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface AbcPayPaymentView : MvpView {

    fun showLoading(flag:Boolean)

    /**
     * isResend is nullable, so implementations must handle a missing value as well as true and
     * false; paymentType is passed to the dialog together with the phone data.
     */
    fun showSmsInputDialog(data: PhoneNoSendModel, isResend: Boolean?, paymentType:String)

    fun showPaymentSuccessMessage(success_message_mm: String, success_message: String)

    fun logGetOTPFromSever()

    fun logOtpSuccess()

    fun showTokenExpiredDialog()

    fun showInvalidOTPError(type:String)

    fun showOTPInvalid(mm:String,en:String)

    fun freeProcess(order_id:String)

    fun paymentProcessWithAbcPay(order_id:String,packageId:String,type:String,episodeId:String)

    fun paymentProcessWithMpt(order_id:String,type:String)

    fun displayPaymentTermsAndConditions(termsAndconditions:TermsAndConditionsModel)

    fun showDownloadedMovieList()

    /**
     * All three values arrive as strings, including the duration in seconds, so any numeric use
     * needs parsing by the implementer.
     */
    fun downloadOrStreamVideo(streamUrl:String,downloadUrl:String,duration_in_sec:String)

    fun saveParkingMobileNo(mobileNo:String)

    fun processPaymentwithAbcPayApp(url:String)

    fun downloadMovie(result:DownloadTransactionModel)

    fun showPaymentView(url:String)

    fun showAllPackage(type: String)

    fun setTranId(tranId:String)

    fun unsubscribePackage()

    fun showError(errorMessage:String)

    fun showPackageError(errorMessage: String)

    fun showPackageGrace(mm:String,en:String)

    fun showPackageParking(mm:String,en:String,phoneNumber:String,package_id:String)

    fun showFreeStreamingMovie(result:DownloadTransactionModel)

    fun showSuccessStreamingMovie(result:MptSingleRequest)

    fun errorTimeOutError()

    fun showProgressBarLoading(flag: Boolean)

    fun showMptSingleDownload(result:MptSingleRequest)

    fun showSuccessPurchaseMptPackage(result:MptSingleRequest)

    fun downloadMptMovie(result:CheckDownloadRequestModel)

    fun closeMptPackage(mm:String,en:String)

    fun closePaymentOptionPage()

    fun paymentProcessWithDinger(orderId:String)
}
