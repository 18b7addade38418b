/*
 * Buys a package through Play Billing and hands the purchase to the server. buy connects the
 * BillingClient, looks up the product chosen by sku and launches Play's purchase screen. Play
 * answers in onPurchasesUpdated, which asks the presenter for an invoice using the purchase token.
 * callLocalPurchase then sends the order, with the series variant used when contentType() is
 * "series". Restores query the in-app purchases Play still holds and send each token. The client
 * is built on first use and closed in onDestroy, and each billing failure in buy or
 * onPurchasesUpdated ends in notBought.
 */
package com.pelridor.mahartv.features.payment.googleplay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.features.payment.BasePaymentActivity
import com.pelridor.mahartv.features.payment.PaymentScreenStarter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Google Play: the package is bought through Play Billing, and the purchase token is then
 * verified by the server (GooglePlayPaymentPresenter), which answers with the title's links.
 * Play packages have no terms to show, so a package tap starts the purchase.
 */
class GooglePlayPaymentActivity : BasePaymentActivity(), GooglePlayPaymentView, PurchasesUpdatedListener {

    @Inject
    lateinit var presenter: GooglePlayPaymentPresenter

    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // Closes the Play connection that buy opened, while the activity is still valid.
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun requestTerms(pkg: PackageModel) = buy(pkg)

    /** The Play product of a package: the single title, or the weekly or monthly subscription. */
    private fun sku(pkg: PackageModel): String = when {
        isPpv(pkg) -> "mahar_local_video"
        // days is compared as text. "7" maps to the weekly subscription; any other value, such as
        // "30", maps to the monthly one.
        pkg.days == "7" -> "com.pelridor.mahartv.weekly"
        else -> "com.pelridor.mahartv.monthly"
    }

    override fun buy(pkg: PackageModel) {
        val skuType = if (isPpv(pkg)) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku(pkg))).setType(skuType).build()
        showProgress(true)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any setup result other than OK ends the attempt with the not-bought message.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return notBought()
                billingClient.querySkuDetailsAsync(params) { result, skuDetails ->
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || skuDetails.isNullOrEmpty()) {
                        notBought()
                    } else {
                        showProgress(false)
                        // The progress bar is hidden before Play's own purchase screen opens; the
                        // outcome arrives in onPurchasesUpdated, not here.
                        billingClient.launchBillingFlow(this@GooglePlayPaymentActivity,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails[0]).build())
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // A dropped connection is treated like a failed purchase; this code does not
                // reconnect.
                notBought()
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val pkg = selectedPackage
        // Success needs an OK result, at least one purchase and a package that is still selected.
        // Only purchases[0]'s token is sent, together with the package price and the same sku that
        // was bought.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() && pkg != null) {
            presenter.generateInvoiceNumberLocal(auth(), token(), purchases[0].purchaseToken, pkg.price.toString(), sku(pkg))
        } else {
            notBought()
        }
    }

    /**
     * Because of runOnUiThread, this can be called from billing callbacks as well as from the main
     * thread.
     */
    private fun notBought() = runOnUiThread {
        showMessage(getString(R.string.payment_not_bought_mm), getString(R.string.payment_not_bought_en))
    }

    override fun callLocalPurchase(purchaseToken: String, orderId: String, price: String, type: String) {
        val packageId = selectedPackage?.id
        // Series also send episodeId; packageId is null when no package is selected.
        if (contentType() == "series") {
            presenter.callLocalPurchaseSeries(auth(), token(), purchaseToken, orderId, contentId, price, type, packageId,
                paymentSource, downOrStream, episodeId)
        } else {
            presenter.callLocalPurchase(auth(), token(), purchaseToken, orderId, contentId, price, type, packageId,
                paymentSource, downOrStream)
        }
    }

    /** Sends every purchase Play still holds to the server to be restored. */
    override fun callRestorePurchase(package_id: Int?) {
        // Only INAPP purchases are queried. A null purchasesList sends nothing, and each purchase
        // makes its own server call with the same package_id.
        for (purchase in billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.orEmpty()) {
            presenter.callLocalRestorePurchase(auth(), token(), purchase.purchaseToken, package_id)
        }
    }

    override fun successRestore(message: String) = showMessage(message, message)

    override fun sendDownloadMovieIntoServer(model: JsonObject) {
        presenter.sendDownloadMovie(token(), model)
    }

    override fun downloadOrStreamVideo(streamLink: String, downloadLink: String, expireDate: String) =
        downloadOrStream(streamLink, downloadLink, expireDate)

    override fun showError(message: String) = showErrorMessage(message)

    companion object : PaymentScreenStarter(GooglePlayPaymentActivity::class.java)
}
