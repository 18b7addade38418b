/*
 * Lists, as an MvpView contract, the screen actions requested during MyTel payment: loading and
 * error display, OTP and SMS prompts, package status dialogs, surveys, downloads and streaming,
 * and hand-off to Dinger, Telenor or MyTel. Every member is abstract and returns Unit, so an
 * implementing screen must provide all of them.
 */
package com.pelridor.mahartv.features.payment

import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.CheckSurvey
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.data.model.response.SurveyModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.features.base.MvpView

interface MyTelPaymentView : MvpView {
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
     * Named apart from downloadMovie, so the CheckDownloadRequestModel path is chosen by name
     * rather than by overload resolution.
     */
    fun downloadMptMovie(result: CheckDownloadRequestModel)
    fun freeProcess(orderId: String)
    fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String)
    fun setTranId(trxId: String)
    fun callRestorePurchase(productId: Int?)
    fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?)
    fun showDownloadedMovieList()
    fun resendPhoneNumber(resend: Boolean, type: String, orderId: String)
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
     * Takes titleEn before titleMm, the reverse of showErrorAlert and showPackageGrace; both are
     * String, so a swapped call still compiles.
     */
    fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String, type: String?)
    fun showOTPInvalid(titleMm: String, titleEn: String)
    fun closeMptPackage(titleMm: String, titleEn: String)
    fun errorTimeOutError()
    fun saveParkingMobileNo(mobileNo: String)
    /**
     * All four strings and isBuy are non-null, so a caller must supply each one.
     */
    fun doMptNightPack(photoId: String,titleMm: String,titleEn: String,source: String,isBuy : Boolean)
    fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId: String)
    fun paymentProcessWithDinger(type: String)
    fun paymentProcessWithTelenor(type: String)
    /**
     * Unlike the Dinger and Telenor variants, this one also takes a transactionId, so the
     * transaction must be known before the call.
     */
    fun paymentProcessWithMyTel(type: String, transactionId: String)

    /**
     * Kept apart from setTranId, so a reference transaction id and a transaction id can be set
     * independently.
     */
    fun setRefTranId(trxId: String)

    fun showPaymentSuccessMessage(titleMm: String,titleEn: String)
}
