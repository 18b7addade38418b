package com.pelridor.mahartv.features.payment.kbzpay

import com.pelridor.mahartv.data.model.response.CheckResModel
import com.pelridor.mahartv.data.model.response.KBZPayResModel
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * KBZPay: an order is placed with KBZPay for the package and its result is then asked from the
 * server. The order is paid in the KBZPay app, whose SDK this app does not carry, so the result
 * is asked for as soon as the order is placed.
 *
 * KBZPayPresenter drives none of the MPT, Telenor, Dinger, SMS-code or unsubscribe callbacks
 * this view contract shares with Telenor's; those only keep what they are given.
 */
class KBZPaymentActivity : BasePaymentActivity(), KBZPayView {

    @Inject
    lateinit var presenter: KBZPayPresenter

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
        presenter.generateInvoiceNumber(token(), contentType(), pkg.id.toString(), episodeId)
    }

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    override fun paymentProcessWithKBZPay(order_id: String, packageId: String, type: String, episodeId: String) {
        orderId = order_id
        presenter.kbzPay(token(), order_id, packageId, contentId, type, episodeId, downOrStream)
    }

    override fun successPaymodel(kbzPayResModel: KBZPayResModel) {
        presenter.kbzPayCheck(token(), kbzPayResModel.orderId)
    }

    override fun showCheckResut(checkResModel: CheckResModel) =
        showMessage(checkResModel.messagemm, checkResModel.messageen) { finish() }

    override fun showCheckError(message: String) = showErrorMessage(message)

    fun downloadFreeMoviesProcess() {
        presenter.generateInvoiceNumber(token(), "free", "0", episodeId)
    }

    override fun freeProcess(order_id: String) {
        presenter.downloadTransaction(token(), order_id, userData.id, contentId, downOrStream)
    }

    override fun downloadOrStreamVideo(streamLink: String, downloadLink: String, expireDate: String) =
        downloadOrStream(streamLink, downloadLink, expireDate)

    override fun showError(message: String) = showErrorMessage(message)

    override fun showPackageParking(messageEn: String, messageMy: String, phone: String, paymentType: String) =
        showParking(messageEn, messageMy)

    override fun showSmsInputDialog(result: PhoneNoSendModel, resend: Boolean?, paymentType: String) {
        showProgress(false)
    }

    override fun paymentProcessWithTelenor(order_id: String, accountKitToken: String, packageId: String, type: String, episodeId: String) {
        orderId = order_id
    }

    companion object : PaymentScreenStarter(KBZPaymentActivity::class.java)
}
