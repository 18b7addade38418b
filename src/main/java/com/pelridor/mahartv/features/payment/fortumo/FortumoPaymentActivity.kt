/*
 * Runs a Fortumo subscription payment inside a WebView. setupWebView builds an HTML form that
 * submits itself with the stored user token and the package id, then WebClient checks each
 * finished page URL for failure, success or error and shows a result dialog. onCreate must prepare
 * the waiting strings and the package id before the WebView is built. When the dialog is
 * confirmed, success returns RESULT_OK to the caller, failure clears the task and opens
 * HomeActivity, and error just closes the screen. The presenter is attached and detached through
 * the BaseActivity hooks.
 */
package com.pelridor.mahartv.features.payment.fortumo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.utils.MMConvertUtils
import com.afollestad.materialdialogs.MaterialDialog
import java.net.URLDecoder
import javax.inject.Inject

class FortumoPaymentActivity : BaseActivity(), FortumoPaymentView {

    /**
     * Holds the most recent progress dialog so hideDialog can dismiss that same instance; it stays
     * null until the first showProgreessLoading call.
     */
    private var materialDialog: MaterialDialog? = null
    private lateinit var waitingTitle: String
    private lateinit var waitingContent: String
    private var cookieManager: CookieManager? = null
    private var cookie: String? = null
    private var mmConvertUtils: MMConvertUtils? = null
    /**
     * Sent as the form's package_id when the intent carries no package_id extra.
     */
    private var packageId= "0"

    /**
     * Filled once in setupWebView and loaded as the WebView's only initial document.
     */
    var customHtml = ""

    @Inject
    lateinit var presenter: FortumoPaymentPresenter

    private val preference:PreferencesHelper by lazy { PreferencesHelper(this) }

    override fun getLayout(): Int = R.layout.activity_fortumo_payment

    override fun showFortumoPaymentResponse(body: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mmConvertUtils = MMConvertUtils(this)
        // Resolved here because every progress dialog reuses them; they are lateinit, so showing
        // progress before onCreate reaches this point would throw.
        waitingTitle=mmConvertUtils!!.convertLanguage(getString(R.string.doing_mm),getString(R.string.doing_en))
        waitingContent=mmConvertUtils!!.convertLanguage(getString(R.string.please_wait_mm),getString(R.string.please_wait_en))


        // The default "0" is replaced only when the key is present in the intent.
        if (intent.hasExtra("package_id")){
            packageId = "${intent.getStringExtra("package_id")}"
        }
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The WebView is created in code and added to the fortumoMain container, filling it in
        // both directions.
        val webView = WebView(this)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView.layoutParams = layoutParams

        (findViewById<View>(R.id.fortumoMain) as ConstraintLayout).addView(webView)

        val webSettings = webView.settings
        // The form is submitted by script, so without JavaScript the POST would never be sent and
        // no result URL would arrive.
        webSettings.javaScriptEnabled = true

        webView.setBackgroundColor(Color.parseColor("#FF424242"))

        val webClient=WebClient()

        // Self-submitting form that posts the user token and package id to the payment endpoint
        customHtml="""<!DOCTYPE html>
<html lang="en">
<head>
	<meta charset="UTF-8">
	<title>Fortumo Payment Form</title>
</head>
<body>
	<form action="${NetworkModule.serverUrl("api/v3.3.9/fortumo/subscription", "https://www.payment-host.example/api/v3.3.9/fortumo/subscription")}" method="POST" name="paymentForm">
		<input type="hidden" name="user_token" value="${TextUtils.htmlEncode("${preference.getToken()}")}">

		<input type="hidden" name="package_id" value="${TextUtils.htmlEncode(packageId)}">
	</form>

	<script language="javascript">
		document.paymentForm.submit();
	</script>
</body>
</html>"""
            // The client is set before the loadData call at the end, so the pages reached after
            // the POST pass through WebClient; the form values are HTML-encoded so quotes in the
            // token or package id cannot break out of the attribute.
            webView.webViewClient = webClient
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.defaultTextEncodingName = "utf-8"
            webView.settings.setSupportZoom(true)
            webView.settings.useWideViewPort = true
            webView.settings.builtInZoomControls = true
            // onCreate already runs on the UI thread, so runOnUiThread runs this block immediately
            // rather than posting it.
            runOnUiThread {
                webView.requestFocus(View.FOCUS_DOWN)
                webView.loadData(customHtml, "text/html", "UTF-8")
            }

    }

    inner class WebClient : WebViewClient() {
        var errMessage=""

        /**
         * Every link and redirect loads in this same WebView instead of an outside browser, so
         * onPageFinished sees each result URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {

            super.onPageFinished(view, url)
            // Checks run in order, so a URL containing both "failure" and "success" counts as
            // failure. The text after "message=" is URL-decoded with quotes removed, or left empty
            // when absent; for example ...?message=Card%20declined gives "Card declined".
            if(url.contains("failure")){
                errMessage=URLDecoder.decode(url.split("message=").getOrElse(1) { "" },"UTF-8").replace("\"","")
                showFortumoPaymentDialog("failure")
            }else if (url.contains("success")){
                errMessage=URLDecoder.decode(url.split("message=").getOrElse(1) { "" },"UTF-8").replace("\"","")
                showFortumoPaymentDialog("success")
            }else if (url.contains("error")){
                // Unlike the two branches above, error is reported only when a message= part
                // exists, so index 1 is always present here.
                if (url.contains("message=")){
                    errMessage=URLDecoder.decode(url.split("message=")[1],"UTF-8").replace("\"","")
                    showFortumoPaymentDialog("error")
                }
            }
        }

        /**
         * The dialog cannot be cancelled, so its positive button is the only way out, and dStatus
         * picks both the message text and how the screen is left.
         */
        private fun showFortumoPaymentDialog(dStatus:String): MaterialDialog {
            val utils = MMConvertUtils(this@FortumoPaymentActivity.applicationContext)
            return MaterialDialog.Builder(this@FortumoPaymentActivity)
                    .content(when(dStatus){
                        "success" -> utils.convertLanguage(this@FortumoPaymentActivity
                                .resources.getString(R.string.ooredoo_payment_success_mm),errMessage)
                        "failure" -> utils.convertLanguage(this@FortumoPaymentActivity
                                .resources.getString(R.string.ooredoo_payment_fail_mm),errMessage)
                        "error" -> utils.convertLanguage(this@FortumoPaymentActivity
                                .resources.getString(R.string.ooredoo_payment_fail_mm),errMessage)
                        else -> ""
                    })
                    .backgroundColorRes(R.color.cardview_dark_background)
                    .titleColorRes(R.color.dialog_title_color)
                    .contentColorRes(android.R.color.white)
                    .positiveColorRes(android.R.color.white)
                    .positiveText(utils.convertLanguage(this@FortumoPaymentActivity
                            .resources.getString(R.string.okie_mm),this@FortumoPaymentActivity
                            .resources.getString(R.string.okie_en)))
                    .onPositive { dialog, which ->
                        when(dStatus){
                            "success" -> {
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                            "failure" -> {
                                // finishAffinity closes this activity and those below it in the
                                // task before HomeActivity starts.
                                finishAffinity()
                                startActivity(Intent(this@FortumoPaymentActivity,HomeActivity::class.java))
                            }
                            "error" -> {
                                finish()
                            }
                        }
                    }
                    .cancelable(false)
                    .show()
        }
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    /**
     * Detaching after super.onDestroy lets presenter callbacks see through isViewAttached that the
     * view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        detachPresenter()
    }

    override fun showProgressBarLoading(boolean: Boolean) {
        if (boolean) showProgreessLoading() else hideDialog()
    }

    private fun showProgreessLoading(){
        // Indeterminate (progress(true, 0)) and non-cancelable, using the strings prepared in
        // onCreate.
        materialDialog = MaterialDialog.Builder(this@FortumoPaymentActivity)
                .title(waitingTitle)
                .content(waitingContent)
                .progress(true, 0)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .show()
    }

    /**
     * Does nothing if no dialog was ever shown or it is already closed.
     */
    private fun hideDialog(){
        if(materialDialog != null){
            if(materialDialog!!.isShowing) {
                materialDialog!!.dismiss()
            }
        }
    }
}
