/*
 * Runs the MPT and Wave Pay purchase on top of BasePaymentActivity. buy asks the presenter for an
 * invoice, and its answer comes back with an order id to paymentProcessWithMpt,
 * paymentProcessWithWave or paymentProcessWithDinger. On the MPT SMS route, serviceType picks the
 * single-purchase or package OTP call at both the phone step and the code step. orderId,
 * serviceType, phoneNo and otpTranId (set through setTranId) carry state between these callbacks,
 * so the phone must be sent before a code is confirmed. The free, rating, download-list and
 * permission helpers at the end are entry points for DialogUtils' dialogs.
 */
package com.pelridor.mahartv.features.payment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.pelridor.mahartv.data.model.response.MptResponseModel
import com.pelridor.mahartv.data.model.response.MptWebPaymentResponse
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentActivity
import com.pelridor.mahartv.features.payment.wavepay.WavePaymentActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.NetworkUtil
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * MPT (also used for cinema) and Wave Pay. MPT asks for the phone number and the SMS code through
 * DialogUtils' MPT input dialog, or opens MPT's payment page when the user is on MPT data; Wave
 * Pay opens its payment page.
 */
class PaymentTypeActivity : BasePaymentActivity(), PaymentTypeView {

    /**
     * Attached in attachView and detached in detachPresenter, so any answer that arrives after
     * finish is dropped.
     */
    @Inject
    lateinit var presenter: PaymentTypePresenter

    /** The invoice type the current purchase goes by ("mpt_payment", "mpt_package_payment"). */
    private var serviceType = ""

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
        // termsType reads selectedPackage, which the package tap sets just before calling this.
        presenter.getTermsAndCondition(auth(), token(), termsType(), pkg.id)
    }

    override fun buy(pkg: PackageModel) {
        // The order of the branches matters: WAVEPAY wins even for a pay-per-view package. With
        // any other payment type, a pay-per-view package gives "mpt_payment" and a subscription
        // gives "mpt_package_payment".
        val type = when {
            paymentType == "WAVEPAY" -> "WAVEPAY"
            isPpv(pkg) -> "mpt_payment"
            else -> "mpt_package_payment"
        }
        presenter.generateInvoiceNumber(auth(), token(), type)
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    /** On MPT data the carrier's payment page needs no phone number; elsewhere the SMS code flow runs. */
    override fun paymentProcessWithMpt(orderId: String, flag: String) {
        showProgress(false)
        this.orderId = orderId
        // The flag is kept so that the later phone, code and resend steps use the same invoice
        // kind.
        serviceType = flag
        if (Global.isMptNetwork) {
            // A pay-per-view web payment is keyed by contentId and a subscription by the package
            // id. Both need a package to have been tapped.
            if (isPpv(selectedPackage)) {
                presenter.mptPpvWebPayment(token(), orderId, contentId)
            } else {
                presenter.mptWebPayment(token(), orderId, selectedPackage!!.id)
            }
        } else {
            showMptPhoneInputDialog()
        }
    }

    fun showMptPhoneInputDialog() {
        // The order id and serviceType travel with the dialog's phone step.
        dialogUtils.showMptInputDialog(this, "input_phone", orderId, null, null, null, serviceType)
    }

    fun sendMptPhoneNoToServer(phone: String, serviceType: String) {
        // Kept for the code-validation and resend calls that follow.
        phoneNo = phone
        sendPhone(false, serviceType)
    }

    private fun sendPhone(isResend: Boolean, type: String) {
        // Only the exact "mpt_package_payment" takes the package OTP route; any other type,
        // "mpt_payment" included, goes to sendMptPhNo.
        if (type == "mpt_package_payment") {
            presenter.generatePackageOTP(token(), phoneNo, orderId, language(), isResend, type, selectedPackage!!.id, false)
        } else {
            presenter.sendMptPhNo(token(), phoneNo, orderId, language(), isResend, type)
        }
    }

    override fun showSmsInputDialog(phoneNoSendModel: PhoneNoSendModel?, isPostToNext: Boolean?, type: String) {
        dialogUtils.showMptInputDialog(this, "sms_code", orderId, phoneNoSendModel, null, isPostToNext, type)
    }

    fun sendConfirmCodeToServer(code: String, serviceType: String) {
        // The package validation reports purchaseStatus and the package id, while the single
        // validation sends downOrStream as it is. Both rely on otpTranId from the earlier OTP
        // request.
        if (serviceType == "mpt_package_payment") {
            presenter.validatePackageOTP(token(), phoneNo, otpTranId, language(), code, contentId, purchaseStatus(),
                selectedPackage!!.id, contentType(), episodeId, paymentSource)
        } else {
            presenter.validOTPCode(token(), phoneNo, otpTranId, language(), code, contentId, downOrStream,
                contentType(), episodeId, paymentSource)
        }
    }

    fun reGenerateInvoiceNumber(isResend: Boolean, type: String) {
        presenter.reGenerateInvoiceNumber(token(), isResend, type)
    }

    fun resendSmsCodeNumber() {
        // The resend reuses the serviceType from the last paymentProcessWithMpt, so the new
        // invoice is of the same kind.
        reGenerateInvoiceNumber(true, serviceType)
    }

    override fun resendPhoneNumber(resend: Boolean, type: String, orderId: String) {
        // The new order id replaces the old one before the phone is sent again, so the OTP goes
        // against the fresh invoice.
        this.orderId = orderId
        sendPhone(resend, type)
    }

    /** The presenter passes the new order id first; the page's address carries it. */
    override fun paymentProcessWithWave(type: String, transactionId: String) {
        showProgress(false)
        // type holds the order id, so an order id of 123 gives baseUrl + "wave_pay?order_id=123".
        // The package id is sent as a string and needs a tapped package.
        startActivity(Intent(this, WavePaymentActivity::class.java)
            .putExtra("wave_payment_url", NetworkModule.baseUrl() + "wave_pay?order_id=" + type)
            .putExtra("wave_payment_conten_id", contentId)
            .putExtra("wave_payment_package_id", selectedPackage!!.id.toString()))
    }

    override fun goToWebPaymentActivity(data: MptWebPaymentResponse) {
        startActivity(Intent(this, MptWebPaymentActivity::class.java).putExtra("mpt_payment_url", data.url))
    }

    override fun paymentProcessWithDinger(type: String) {
        // The order id arrives as type and goes out with contentId and purchaseSource.
        presenter.dingerProcess(token(), contentId, type, purchaseSource)
    }

    override fun freeProcess(orderId: String) {
        presenter.downloadTransaction(auth(), token(), orderId, userData.id, "0", contentId, downOrStream)
    }

    override fun unsubscribePackage() {
        // Replaces the base version, which only closed the progress dialog, with the unsubscribe
        // request in the user's language.
        presenter.unsubscribePackage(token(), language())
    }

    override fun callRestorePurchase(productId: Int?) {
        presenter.callLocalRestorePurchase(auth(), token(), "", productId)
    }

    override fun callLocalPurchase(purchaseToken: String?, orderId: String?, price: String?, type: String?) {
        // Null arguments become empty strings. The package id stays null when no package was
        // tapped.
        presenter.callLocalPurchase(auth(), token(), purchaseToken ?: "", orderId ?: "", contentId, price ?: "",
            type ?: "", selectedPackage?.id)
    }

    override fun showError(message: String?) = showErrorMessage(message)

    /**
     * The phone number and type are dropped; the messages keep the English-first order that
     * showParking expects.
     */
    override fun showPackageParking(titleEn: String, titleMm: String, phoneNo: String, type: String?) =
        showParking(titleEn, titleMm)

    override fun downloadOrStreamVideo(streamUrl: String?, downloadUrl: String?, packageId: String) =
        downloadOrStream(streamUrl, downloadUrl, packageId)

    // Called back by DialogUtils' dialogs.

    fun sendReviewAndRatingToServer(review: String, rating: Int) {
        presenter.sendRating(token(), userData.id, contentId, rating, review)
    }

    fun mptMovieListDownload(mptResponseModel: List<MptResponseModel>) {
        // Only entries whose contentId string equals this screen's contentId are downloaded, so an
        // entry with id 42 matches contentId "42". Each match calls downloadBeanCall.
        for (model in mptResponseModel) {
            if (model.contentId.toString() == contentId) {
                downloadBeanCall(model.downloadLink, model.thumbnailUrl, movieTitle(), model.expireDate, true)
            }
        }
    }

    fun downloadList(isWatch: Boolean) {
        // true starts the queued download mission and returns home with the download flag; false
        // only closes this screen.
        if (isWatch) showDownloadedMovieList() else finish()
    }

    /** Leaving the screen detaches the presenter, so the pending answer is dropped. */
    fun stopRequest() {
        finish()
    }

    fun streamingProcess() {
        // Streaming and download share checkDownload and differ only in the mode string. The last
        // argument is whether wifiOrCellular returned 1.
        presenter.checkDownload(auth(), token(), userData.id, contentId, "streaming", NetworkUtil.wifiOrCellular(this) == 1)
    }

    fun downloadProcess() {
        presenter.checkDownload(auth(), token(), userData.id, contentId, "download", NetworkUtil.wifiOrCellular(this) == 1)
    }

    fun goToProfileFragment() {
        // HomeActivity is started without flags, and then this screen closes.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    fun streamingFreeUserProcess() {
        // The free streaming and free download flows both ask for a "free" invoice in the same
        // way.
        presenter.generateInvoiceNumber(auth(), token(), "free")
    }

    fun downloadFreeMoviesProcess() {
        presenter.generateInvoiceNumber(auth(), token(), "free")
    }

    fun openPermissionSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package: URI with this app's name opens its own details page in system settings.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * PaymentTypeActivity.newIntent(...) builds the start intent for this class from the payment
     * dialog's arguments.
     */
    companion object : PaymentScreenStarter(PaymentTypeActivity::class.java)
}
