/*
 * Runs a carrier-billed purchase in which every server call goes through the injected presenter
 * and every reply comes back through the view callbacks. The steps must happen in order. buy asks
 * for an invoice. paymentProcessWithMyTel stores the order id and opens the phone dialog.
 * sendMyTelPhoneNoToServer records phoneNo and submits it. showSmsInputDialog reopens the dialog
 * for the code. setRefTranId keeps the reference. sendConfirmCodeToServer sends the code with that
 * reference. orderId, phoneNo, otpTranId and selectedPackage are shared state from the base
 * activity, so each step relies on the earlier ones having filled them.
 */
package com.pelridor.mahartv.features.payment.mytel

import android.content.Intent
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.MyTelPaymentPresenter
import com.pelridor.mahartv.features.payment.MyTelPaymentView
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * MyTel: the bill goes to the MyTel number the user gives, confirmed with the SMS code, both
 * asked through DialogUtils' MyTel input dialog.
 */
class MyTelPaymentActivity : BasePaymentActivity(), MyTelPaymentView {

    @Inject
    lateinit var presenter: MyTelPaymentPresenter

    /**
     * Reference transaction id received through setRefTranId; it stays empty until then, and
     * sendConfirmCodeToServer sends whatever it holds.
     */
    private var refTranId = ""

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun requestTerms(pkg: PackageModel) {
        presenter.getTermsAndCondition(auth(), token(), termsType(), pkg.id)
    }

    override fun buy(pkg: PackageModel) {
        // isPpv titles and packages ask for different invoice types; the reply comes back through
        // paymentProcessWithMyTel.
        presenter.generateInvoiceNumber(auth(), token(), if (isPpv(pkg)) "mpt_payment" else "mytel_package_payment")
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    /** The presenter passes the new order id first, then the invoice type. */
    override fun paymentProcessWithMyTel(type: String, transactionId: String) {
        // The wait indicator is hidden first so it does not stay over the input dialog.
        showProgress(false)
        // Kept so the phone-number, resend and code steps all use the same order id.
        orderId = type
        dialogUtils.showMyTelInputDialog(this, "input_phone", orderId, null, null, null, transactionId)
    }

    fun sendMyTelPhoneNoToServer(phone: String, serviceType: String) {
        // Stored before the call because resendPhoneNumber and sendConfirmCodeToServer reuse this
        // number.
        phoneNo = phone
        // selectedPackage must already be set; the !! throws otherwise.
        presenter.sendMyTelPhNo(token(), phone, orderId, language(), false, serviceType, selectedPackage!!.id)
    }

    override fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String) {
        dialogUtils.showMyTelInputDialog(this, "sms_code", orderId, phoneNoSendModel, null, isPostToNext, type)
    }

    override fun setRefTranId(trxId: String) {
        refTranId = trxId
    }

    fun sendConfirmCodeToServer(code: String, serviceType: String) {
        // otpTranId comes from the base activity and refTranId from setRefTranId, so this call
        // only makes sense after the phone-number step.
        presenter.validMytelOTPCode(token(), phoneNo, otpTranId, language(), code, contentId, purchaseStatus(),
            contentType(), episodeId, refTranId, selectedPackage!!.id, paymentSource)
    }

    fun reGenerateInvoiceNumber(isResend: Boolean, type: String) {
        presenter.reGenerateInvoiceNumber(token(), isResend, type)
    }

    override fun resendPhoneNumber(resend: Boolean, type: String, orderId: String) {
        // A resend may carry a new order id, which replaces the stored one for the later steps.
        this.orderId = orderId
        presenter.sendMyTelPhNo(token(), phoneNo, orderId, language(), resend, type, selectedPackage!!.id)
    }

    override fun showPaymentView(redirectUrl: String) {
        showProgress(false)
        // The payment page address is handed to the container under the extra key link.
        startActivity(Intent(this, MyTelPaymentViewContainer::class.java).putExtra("link", redirectUrl))
    }

    /**
     * Only the two titles are shown, as an error; the photo id, source and buy flag are not used
     * here.
     */
    override fun doMptNightPack(photoId: String, titleMm: String, titleEn: String, source: String, isBuy: Boolean) =
        showErrorAlert(titleMm, titleEn)

    override fun paymentProcessWithDinger(type: String) {
        presenter.dingerProcess(token(), contentId, type, purchaseSource)
    }

    override fun freeProcess(orderId: String) {
        presenter.downloadTransaction(auth(), token(), orderId, userData.id, "0", contentId, downOrStream)
    }

    override fun unsubscribePackage() {
        presenter.unsubscribePackage(token(), language())
    }

    override fun callRestorePurchase(productId: Int?) {
        // Restore is asked for with an empty purchase token and only the product id.
        presenter.callLocalRestorePurchase(auth(), token(), "", productId)
    }

    override fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?) {
        // Null arguments become empty strings, and a missing package sends a null id.
        presenter.callLocalPurchase(auth(), token(), purchaseToken ?: "", orderId ?: "", contentId, price ?: "",
            type ?: "", selectedPackage?.id)
    }

    override fun showError(message: String?) = showErrorMessage(message)

    override fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String, type: String?) =
        showParking(titleEn, titleMm)

    override fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId: String) =
        downloadOrStream(streamUrl, downloadUrl, packageId)

    companion object : PaymentScreenStarter(MyTelPaymentActivity::class.java)
}
