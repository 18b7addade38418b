/*
 * Lists, as an MvpView contract, the screen actions requested during Ooredoo payment: loading and
 * error display, OTP and SMS prompts, package status dialogs, surveys, downloads and streaming,
 * and hand-off to Dinger, Telenor, Ooredoo or MPT. Each member is abstract and returns Unit, so an
 * implementing screen must define them all.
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

interface OoredooPaymentTypeView : MvpView {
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
     * phoneNoSendModel and isPostToNext may be null while type may not, so implementations must
     * cope with either nullable value missing.
     */
    fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String)
    fun setTranId(trxId : String)
    fun callRestorePurchase(productId: Int?)
    fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?)
    fun showAlertWaitToDownload(message: String)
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
    fun showLoading(flag: Boolean)
    fun showPackageGrace(titleMm: String, titleEn: String)
    /**
     * titleEn precedes titleMm here but follows it in showPackageGrace; both are String, so
     * swapped arguments compile unnoticed.
     */
    fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String,type : String?)
    fun showOTPInvalid(titleMm: String, titleEn: String)

    fun closeMptPackage(titleMm: String, titleEn: String)
    fun errorTimeOutError()
    fun saveParkingMobileNo(mobileNo :String)
    fun downloadMptMovie(result: CheckDownloadRequestModel)
    /**
     * streamUrl and downloadUrl are both nullable, so the implementer must handle calls that carry
     * only one, or neither, of them.
     */
    fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId :String)
    fun paymentProcessWithDinger(type: String)
    fun paymentProcessWithTelenor(type: String)
    /**
     * The Ooredoo hand-off carries a transactionId as well as the type, unlike
     * paymentProcessWithDinger and paymentProcessWithTelenor.
     */
    fun paymentProcessWithOoredoo(type: String,transactionId: String)


    fun showOoredooUrl(url:String)
    /**
     * Takes an orderId and a flag string rather than a type, unlike the other hand-off methods.
     */
    fun paymentProcessWithMpt( orderId :String , flag : String)
}
