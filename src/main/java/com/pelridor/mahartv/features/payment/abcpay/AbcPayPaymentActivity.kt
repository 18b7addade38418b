package com.pelridor.mahartv.features.payment.abcpay

import android.content.Intent
import android.net.Uri
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * ABC Pay: the subscription for the package answers with a link that opens the ABC Pay app,
 * where the user pays. (The payment dialog sends ABC users to the ABC Pay app directly, so
 * nothing starts this screen.)
 *
 * AbcPayPaymentPresenter drives none of the MPT, Dinger, SMS-code, free or unsubscribe
 * callbacks of this view contract; those only keep what they are given.
 */
class AbcPayPaymentActivity : BasePaymentActivity(), AbcPayPaymentView {

    @Inject
    lateinit var presenter: AbcPayPaymentPresenter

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

    override fun paymentProcessWithAbcPay(order_id: String, packageId: String, type: String, episodeId: String) {
        orderId = order_id
        presenter.abcPaySubscription(token(), order_id, packageId, contentId, type, episodeId, downOrStream)
    }

    override fun processPaymentwithAbcPayApp(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun downloadOrStreamVideo(streamUrl: String, downloadUrl: String, duration_in_sec: String) =
        downloadOrStream(streamUrl, downloadUrl, duration_in_sec)

    override fun showError(errorMessage: String) = showErrorMessage(errorMessage)

    override fun showPackageParking(mm: String, en: String, phoneNumber: String, package_id: String) =
        showParking(en, mm)

    override fun showSmsInputDialog(data: PhoneNoSendModel, isResend: Boolean?, paymentType: String) {
        showProgress(false)
    }

    override fun freeProcess(order_id: String) {
        orderId = order_id
    }
}
