/*
 * Lists, as an MvpView contract, the screen actions requested during payment: loading and error
 * display, OTP and SMS prompts, package status dialogs, surveys, downloads and streaming, hand-off
 * to Dinger, Telenor, MPT or Wave, and a move to a web payment activity. Each member is abstract
 * and returns Unit, so an implementing screen must define them all.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.CheckSurvey
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.MptWebPaymentResponse
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.SurveyModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface PaymentTypeView : MvpView {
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
    /**
     * Named apart from downloadMovie, so the CheckDownloadRequestModel and
     * DownloadTransactionModel paths are chosen by name, not by overload.
     */
    fun downloadMptMovie(result: CheckDownloadRequestModel)
    fun freeProcess(orderId: String)
    fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String)
    fun setTranId(trxId : String)
    fun callRestorePurchase(productId: Int?)
    fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?)
    fun showDownloadedMovieList()
    fun resendPhoneNumber(resend : Boolean,type : String,orderId : String)
    fun closePaymentOptionPage()
    fun showPackageError(type: String)
    fun showFreeStreamingMovie(streamingModel: DownloadTransactionModel)

    fun showCheckSurvey(surveyModel: CheckSurvey)

    fun showSuccessSurvey(surveyModel: SurveyModel)

    fun showSuccessStreamingMovie(streamingModel: MptSingleRequest)
    fun showSuccessPurchaseMptPackage(monthlyRenewingModel: MptSingleRequest)
    fun successRating()
    fun showPaymentView(redirectUrl: String)
    fun showAllPackage(orderId: String)
    fun showError(message: String?)
    fun showErrorAlert(titleMm: String, titleEn: String)
    fun showLoading(flag: Boolean)
    fun showPackageGrace(titleMm: String, titleEn: String)
    /**
     * titleEn comes before titleMm here, the reverse of showErrorAlert and showPackageGrace; both
     * are String, so swapped arguments compile.
     */
    fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String,type : String?)
    fun showOTPInvalid(titleMm: String, titleEn: String)

    fun closeMptPackage(titleMm: String, titleEn: String)
    fun errorTimeOutError()
    fun saveParkingMobileNo(mobileNo :String)
    fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId :String)
    fun paymentProcessWithDinger(type: String)
    fun paymentProcessWithTelenor(type: String)


    fun paymentProcessWithMpt( orderId :String , flag : String)

    /**
     * The only hand-off in this interface that takes a transactionId besides the type.
     */
    fun paymentProcessWithWave(type: String, transactionId: String)

    /**
     * Receives the whole MptWebPaymentResponse rather than a URL string, unlike showPaymentView,
     * so the implementer reads what it needs from the model.
     */
    fun goToWebPaymentActivity(data: MptWebPaymentResponse)

    fun showPaymentSuccessMessage(titleMm: String,titleEn: String)
}
