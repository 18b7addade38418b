/*
 * Lets the user pay a package on Fortumo and then get the title. buy opens FortumoPaymentActivity
 * for a result. On RESULT_OK, onActivityResult either closes the screen when downOrStream is
 * "profile" or asks the presenter to check the download again. The same view contract also carries
 * an MPT phone-and-code flow: paymentProcessWithMpt or resendPhoneNumber store the order id and
 * send the phone number, then showSmsInputDialog asks for the code and validates it. In both steps
 * isPpv(selectedPackage) picks the PPV call or the package call.
 */
package com.pelridor.mahartv.features.payment.fortumo

import android.app.Activity
import android.content.Intent
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.FortumoPaymentTypePresenter
import com.pelridor.mahartv.features.payment.FortumoPaymentTypeView
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.NetworkUtil
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Fortumo: the package is paid on Fortumo's carrier-billing page (FortumoPaymentActivity). When
 * that page reports success, the title is checked again and played or downloaded.
 */
class FortumoPaymentTypeActivity : BasePaymentActivity(), FortumoPaymentTypeView {

    @Inject
    lateinit var presenter: FortumoPaymentTypePresenter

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
        // The package id travels as a string extra; FORTUMO_PAYMENT tags the request so
        // onActivityResult can recognise this result.
        startActivityForResult(Intent(this, FortumoPaymentActivity::class.java).putExtra("package_id", pkg.id.toString()),
            FORTUMO_PAYMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, and a Fortumo page that ends without RESULT_OK, is left to the
        // base class, and the screen stays open.
        if (requestCode == FORTUMO_PAYMENT && resultCode == Activity.RESULT_OK) {
            if (downOrStream == "profile") {
                finish()
            } else {
                // The last argument is true only when NetworkUtil.wifiOrCellular returns 1.
                // userData.id, contentId and downOrStream come from the base screen's state.
                presenter.checkDownload(auth(), token(), userData.id, contentId, downOrStream, contentType(),
                    NetworkUtil.wifiOrCellular(this) == 1)
            }
        }
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    override fun downloadMovie(result: CheckDownloadRequestModel) =
        downloadBeanCall(result.download_link, thumbnail, movieTitle(), result.expireDate, true)

    override fun paymentProcessWithMpt(orderId: String, flag: String) {
        this.orderId = orderId
        // orderId must be stored before askPhone, because sendPhone reads it once the user has
        // entered the number.
        askPhone { sendPhone(false, flag) }
    }

    private fun sendPhone(isResend: Boolean, type: String) {
        if (isPpv(selectedPackage)) {
            presenter.sendMptPhNo(token(), phoneNo, orderId, language(), isResend, type)
        } else {
            // selectedPackage is only dereferenced for non-PPV packages, so a package must be
            // chosen before this point. The final false is passed to generatePackageOTP as it is.
            presenter.generatePackageOTP(token(), phoneNo, orderId, language(), isResend, type, selectedPackage!!.id, false)
        }
    }

    override fun resendPhoneNumber(resend: Boolean, type: String, orderId: String) {
        this.orderId = orderId
        sendPhone(resend, type)
    }

    override fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String) {
        askCode { code ->
            if (isPpv(selectedPackage)) {
                // The code is checked against otpTranId. PPV titles are validated with contentId
                // and downOrStream; packages are validated as type "package" with the package id.
                presenter.validOTPCode(token(), phoneNo, otpTranId, language(), code, contentId, downOrStream)
            } else {
                presenter.validatePackageOTP(token(), phoneNo, otpTranId, language(), code, contentId, "package", selectedPackage!!.id)
            }
        }
    }

    override fun paymentProcessWithDinger(type: String) {
        presenter.dingerProcess(token(), contentId, type, purchaseSource)
    }

    override fun freeProcess(orderId: String) {
        presenter.downloadTransaction(auth(), token(), orderId, userData.id, "0", contentId, downOrStream)
    }

    fun streamingFreeUserProcess() {
        // Asks for an invoice of type "free"; no package id is involved.
        presenter.generateInvoiceNumber(auth(), token(), "free")
    }

    override fun unsubscribePackage() {
        presenter.unsubscribePackage(token(), language())
    }

    override fun callRestorePurchase(productId: Int?) {
        presenter.callLocalRestorePurchase(auth(), token(), "", productId)
    }

    override fun showError(message: String?) = showErrorMessage(message)

    override fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String, type: String?) =
        showParking(titleEn, titleMm)

    override fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId: String) =
        downloadOrStream(streamUrl, downloadUrl, packageId)

    /**
     * The companion inherits PaymentScreenStarter for this class, so callers start the screen
     * through it; the request code stays private here.
     */
    companion object : PaymentScreenStarter(FortumoPaymentTypeActivity::class.java) {
        private const val FORTUMO_PAYMENT = 1
    }
}
