/*
 * Handles carrier billing in two ways: by phone number and SMS code, or as a direct subscription
 * with a verified phone token. Each server call is delegated to the injected presenter. buy
 * requests an invoice whose type depends on isPpv. paymentProcessWithMpt stores the order id and
 * asks for the phone number. showSmsInputDialog asks for the code and validates it with the stored
 * phoneNo and otpTranId. Both steps pick the single-title or package request by
 * isPpv(selectedPackage) in the same way.
 */
package com.pelridor.mahartv.features.payment.telenor

import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.features.payment.TelenorPaymentPresenter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Telenor: the bill goes to the phone number the user gives, confirmed with the SMS code the
 * operator sends. A Telenor subscription made with a verified phone token
 * (paymentProcessWithTelenor) plays or downloads the title straight away.
 */
class TelenorPaymentActivity : BasePaymentActivity(), TelenorPaymentView {

    @Inject
    lateinit var presenter: TelenorPaymentPresenter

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
        // paymentProcessWithMpt.
        presenter.generateInvoiceNumber(auth(), token(), if (isPpv(pkg)) "mpt_payment" else "mpt_package_payment")
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    override fun paymentProcessWithMpt(order_id: String, paymentType: String) {
        // Stored for the phone and code requests that follow.
        orderId = order_id
        askPhone {
            // isPpv titles use sendMptPhNo and packages use generatePackageOTP with the package
            // id; resend is false on this first send, and !! throws if no package is selected.
            if (isPpv(selectedPackage)) {
                presenter.sendMptPhNo(token(), phoneNo, orderId, language(), false, paymentType)
            } else {
                presenter.generatePackageOTP(token(), phoneNo, orderId, language(), false, paymentType, selectedPackage!!.id, false)
            }
        }
    }

    override fun showSmsInputDialog(result: PhoneNoSendModel?, resend: Boolean?, paymentType: String) {
        // The result and resend arguments are not used; the code is checked with the stored
        // phoneNo and otpTranId.
        askCode { code ->
            if (isPpv(selectedPackage)) {
                presenter.validOTPCode(token(), phoneNo, otpTranId, language(), code, contentId, downOrStream)
            } else {
                presenter.validatePackageOTP(token(), phoneNo, otpTranId, language(), code, contentId, "package", selectedPackage!!.id)
            }
        }
    }

    override fun paymentProcessWithTelenor(order_id: String, accountKitToken: String, packageId: String, type: String, episodeId: String) {
        // The order id and token come from the caller, while contentId, downOrStream and
        // paymentSource come from the screen's state.
        presenter.telenorSubscription(token(), accountKitToken, order_id, language(), packageId, contentId, downOrStream,
            type, episodeId, paymentSource)
    }

    override fun downloadOrStreamVideo(streamLink: String?, downloadLink: String?, expireDate: String) =
        downloadOrStream(streamLink, downloadLink, expireDate)

    override fun paymentProcessWithDinger(orderId: String) {
        presenter.dingerProcess(token(), contentId, orderId, purchaseSource)
    }

    override fun freeProcess(order_id: String) {
        presenter.downloadTransaction(auth(), token(), order_id, userData.id, "0", contentId, downOrStream)
    }

    fun downloadFreeMoviesProcess() {
        // Asks for an invoice of type free.
        presenter.generateInvoiceNumber(auth(), token(), "free")
    }

    override fun unsubscribePackage() {
        presenter.unsubscribePackage(token(), language())
    }

    override fun showError(message: String) = showErrorMessage(message)

    override fun showPackageParking(messageEn: String, messageMy: String, phone: String, paymentType: String) =
        showParking(messageEn, messageMy)

    companion object : PaymentScreenStarter(TelenorPaymentActivity::class.java)
}
