/*
 * Lists, as an MvpView contract, the screen actions a caller can request during Fortumo payment:
 * loading and error display, OTP and SMS prompts, package status dialogs, downloads and streaming,
 * and hand-off to each payment provider. Every member is abstract and returns Unit, so an
 * implementing screen must supply each one, and results reach it only as arguments.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface FortumoPaymentTypeView : MvpView {
    fun unsubscribePackage()
    fun showUnsubscribeSuccess()
    fun showTokenExpiredDialog()
    fun logOtpSuccess()
    fun showInvalidOTPError(type: String)
    fun logGetOTPFromSever()
    fun displayPaymentTermsAndConditions(termsAndConditionsModel: TermsAndConditionsModel)
    fun showProgressBarLoading(flag: Boolean)
    fun showMptSingleDownload(result: MptSingleRequest)
    fun downloadMovie(transactionModel: DownloadTransactionModel)
    fun freeProcess(orderId: String)
    /**
     * Both the phone model and the post-to-next flag are nullable, so implementations must handle
     * a call that passes null for either.
     */
    fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String)
    fun setTranId(trxId : String)
    fun callRestorePurchase(productId: Int?)
    fun showAlertWaitToDownload(message: String)
    fun showDownloadedMovieList()
    fun resendPhoneNumber(resend : Boolean,type : String,orderId : String)
    fun closePaymentOptionPage()
    fun showPackageError(type: String)
    fun showFreeStreamingMovie(streamingModel: DownloadTransactionModel)
    fun showSuccessStreamingMovie(streamingModel: MptSingleRequest)
    fun showSuccessPurchaseMptPackage(monthlyRenewingModel: MptSingleRequest)
    fun successRating()
    fun showPaymentView(redirectUrl: String)
    fun showAllPackage(orderId: String)
    fun showError(message: String?)
    fun showLoading(flag: Boolean)
    fun showPackageGrace(titleMm: String, titleEn: String)
    /**
     * titleEn comes before titleMm here, the reverse of showPackageGrace; both are String, so
     * swapped arguments still compile.
     */
    fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String,type : String?)
    fun showOTPInvalid(titleMm: String, titleEn: String)
    fun closeMptPackage(titleMm: String, titleEn: String)
    fun errorTimeOutError()
    fun saveParkingMobileNo(mobileNo :String)
    /**
     * Overloads the DownloadTransactionModel variant of downloadMovie; Kotlin picks the one to run
     * from the argument's static type.
     */
    fun downloadMovie(result: CheckDownloadRequestModel)
    fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId :String)
    fun paymentProcessWithDinger(type: String)
    fun paymentProcessWithTelenor(type: String)

    fun paymentProcessWithMpt( orderId :String , flag : String)
}
