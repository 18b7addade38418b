/*
 * Runs the package purchase mainly through the operator's web payment page, with a phone number
 * and SMS code path as a second route. buy asks the presenter for an invoice.
 * paymentProcessWithOoredoo forwards the order and package ids to get the page address.
 * showOoredooUrl opens that page for a result. onActivityResult then either closes the screen,
 * when it was opened from the profile, or asks the presenter to check the download with the
 * current network type. The phone and code path stores orderId and phoneNo in base-activity state
 * and branches on isPpv(selectedPackage) at both steps.
 */
package com.pelridor.mahartv.features.payment.ooredoo

import android.app.Activity
import android.content.Intent
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.OoredooPaymentTypePresenter
import com.pelridor.mahartv.features.payment.OoredooPaymentTypeView
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.NetworkUtil
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Ooredoo: the package is paid on Ooredoo's payment page (OoredooPaymentResultUrlActivity). When
 * that page reports success, the title is checked again and played or downloaded.
 */
class OoredooPaymentTypeActivity : BasePaymentActivity(), OoredooPaymentTypeView {

    @Inject
    lateinit var presenter: OoredooPaymentTypePresenter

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
        presenter.generateOoredooInvoiceNumber(token(), pkg.id.toString())
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    /** The presenter passes the new order id first, then the package id. */
    override fun paymentProcessWithOoredoo(type: String, transactionId: String) {
        // type carries the order id and transactionId the package id, in the order the presenter
        // passes them; the reply arrives at showOoredooUrl.
        presenter.ooredooPayment(token(), type, transactionId)
    }

    override fun showOoredooUrl(url: String) {
        // Started for a result so onActivityResult can react once the payment page closes.
        startActivityForResult(Intent(this, OoredooPaymentResultUrlActivity::class.java).putExtra("ooredoo_payment_url", url),
            OOREDOO_PAYMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed page, or a result for any other request code, leaves the screen as
        // it is.
        if (requestCode == OOREDOO_PAYMENT && resultCode == Activity.RESULT_OK) {
            // When the screen was opened from the profile there is no title to play, so it just
            // closes.
            if (downOrStream == "profile") {
                finish()
            } else {
                // The last argument is true only when NetworkUtil.wifiOrCellular returns 1.
                presenter.checkDownload(auth(), token(), userData.id, contentId, downOrStream, contentType(),
                    NetworkUtil.wifiOrCellular(this) == 1)
            }
        }
    }

    override fun paymentProcessWithMpt(orderId: String, flag: String) {
        this.orderId = orderId
        // The number is sent only after the user enters it; flag is passed on as the payment type,
        // with resend false on this first send.
        askPhone { sendPhone(false, flag) }
    }

    private fun sendPhone(isResend: Boolean, type: String) {
        // isPpv titles use sendMptPhNo and packages use generatePackageOTP with the package id;
        // the !! throws if no package is selected.
        if (isPpv(selectedPackage)) {
            presenter.sendMptPhNo(token(), phoneNo, orderId, language(), isResend, type)
        } else {
            presenter.generatePackageOTP(token(), phoneNo, orderId, language(), isResend, type, selectedPackage!!.id, false)
        }
    }

    override fun resendPhoneNumber(resend: Boolean, type: String, orderId: String) {
        // A resend may bring a new order id, which replaces the stored one before the number is
        // sent again.
        this.orderId = orderId
        sendPhone(resend, type)
    }

    override fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String) {
        // The branch matches sendPhone, so the code is checked by the same kind of request that
        // sent the number.
        askCode { code ->
            if (isPpv(selectedPackage)) {
                presenter.validOTPCode(token(), phoneNo, otpTranId, language(), code, contentId, downOrStream)
            } else {
                presenter.validatePackageOTP(token(), phoneNo, otpTranId, language(), code, contentId, "package", selectedPackage!!.id)
            }
        }
    }

    override fun showPackageError(type: String) {
        // The wait indicator is hidden before the error dialog appears.
        showProgress(false)
        dialogUtils.showOoredooError(this, type)
    }

    override fun paymentProcessWithDinger(type: String) {
        presenter.dingerProcess(token(), contentId, type, purchaseSource)
    }

    override fun freeProcess(orderId: String) {
        presenter.downloadTransaction(auth(), token(), orderId, userData.id, "0", contentId, downOrStream)
    }

    fun downloadFreeMoviesProcess() {
        // Free titles get an invoice of type free.
        presenter.generateInvoiceNumber(auth(), token(), "free")
    }

    override fun unsubscribePackage() {
        presenter.unsubscribePackage(token(), language())
    }

    override fun callRestorePurchase(productId: Int?) {
        presenter.callLocalRestorePurchase(auth(), token(), "", productId)
    }

    override fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?) {
        presenter.callLocalPurchase(auth(), token(), purchaseToken ?: "", orderId ?: "", contentId, price ?: "",
            type ?: "", selectedPackage?.id)
    }

    override fun showError(message: String?) = showErrorMessage(message)

    override fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String, type: String?) =
        showParking(titleEn, titleMm)

    override fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId: String) =
        downloadOrStream(streamUrl, downloadUrl, packageId)

    companion object : PaymentScreenStarter(OoredooPaymentTypeActivity::class.java) {
        // Request code that onActivityResult matches to recognise the payment page's result.
        private const val OOREDOO_PAYMENT = 1
    }
}
