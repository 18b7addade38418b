/*
 * Runs a Wave Pay checkout inside a WebView. onCreate reads the payment URL, content id and
 * package id from the intent. initWebView then loads a local HTML page whose script POSTs those
 * ids to the payment URL. WebClient keeps every navigation inside the WebView and watches each
 * finished URL for a success or fail path, then shows a dialog. The paymentError flag set at that
 * point decides whether the dialog's OK button just closes this screen or clears the task and
 * opens HomeActivity.
 */
package com.pelridor.mahartv.features.payment.wavepay

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.pelridor.mahartv.R
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.utils.MMConvertUtils
import com.afollestad.materialdialogs.MaterialDialog
/**
 * Looks the view up again on every access; the !! throws if the current layout has no view with
 * this id.
 */
private val WavePaymentActivity.wvMptPayment: WebView get() = findViewById<WebView>(R.id.wvMptPayment)!!
private val WavePaymentActivity.pbLoading: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.pbLoading)!!

class WavePaymentActivity : AppCompatActivity() {

    /**
     * These three are filled only when the intent carries "wave_payment_url". initWebView reads
     * all of them, so they must be set before it runs.
     */
    private lateinit var wavePayURL: String
    private lateinit var contentId: String
    private lateinit var packageId: String

    /**
     * Written in onPageFinished and read later in the dialog's OK callback to choose where the
     * user goes next.
     */
    private var paymentError: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mpt_web_payment)

        if (intent.hasExtra("wave_payment_url")) {
            wavePayURL = intent.getStringExtra("wave_payment_url")!!
            contentId = intent.getStringExtra("wave_payment_conten_id")!!
            packageId = intent.getStringExtra("wave_payment_package_id")!!
        }


        // Must run after the extras are read, because the HTML form is built from them.
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {


        wvMptPayment.settings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            javaScriptCanOpenWindowsAutomatically = true
            displayZoomControls = false
            builtInZoomControls = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }




        // The client is attached before loadData so that the form's own POST navigation already
        // goes through WebClient.
        wvMptPayment.webViewClient = WebClient()
        Log.d("MPTUrl::1:", wavePayURL)
        // Auto-submitting form that posts the package and content ids to the payment URL
        val html =
            "<h1>Loading...</h1>\n" +
                    "        <form name=\"myform\" action=\"" + TextUtils.htmlEncode(wavePayURL) + "\" method=\"POST\">\n" +
                    "        <input type=\"hidden\" name=\"package_id\" value=\"" + TextUtils.htmlEncode(packageId) + "\">\n" +
                    "        <input type=\"hidden\" name=\"content_id\" value=\"" + TextUtils.htmlEncode(contentId) + "\">\n" +
                    "        <input type=\"submit\" style=\"display:none\">\n" +
                    "        </form>\n" +
                    "        <script>\n" +
                    "                document.forms.myform.submit();\n" +
                    "        </script>"
        // Once this page loads, its script submits the hidden form, so the WebView immediately
        // issues a POST to wavePayURL. htmlEncode escapes quotes and angle brackets so the ids and
        // URL cannot break out of the attribute values.
        wvMptPayment.loadData(html, "text/html", "utf-8")
    }

    private fun showProgressBar(it: Boolean) {
        pbLoading.visibility = if (it) View.VISIBLE else View.GONE
    }


    /**
     * Inner, so it can reach the activity's progress bar, paymentError, finish and resources.
     */
    inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showProgressBar(true)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Loads every requested URL in this same WebView and returns true, so no external browser
         * opens. A null url loads nothing but is still reported as handled.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let { view.loadUrl(it) }
            return true
        }


        /**
         * Matches on substrings, so a URL such as ".../wave_pay/success?ref=1" counts as success.
         * Finished pages matching neither path leave the flag unchanged and show no dialog.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            showProgressBar(false)

            val title = view.title.toString()

            if (url.contains("/wave_pay/success")) {
                showMptDialog("", "Payment Success")
                // The flag is set after show(), but it is only read when the user taps OK, so it
                // already holds the right value by then.
                paymentError = false;
            } else if (url.contains("/wave_pay/fail")) {
                showMptDialog("", "Payment Fail")
                paymentError = true;
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Log.d("MPTUrl::err::", error.toString())
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {

            // The !! throws if errorResponse is null. When data is present, what gets logged is
            // the stream object's toString, not the response body.
            if (errorResponse!!.data != null) {
                Log.d("MPTUrl::errhttp::", errorResponse.data.toString())
            } else {
                Log.d("MPTUrl::errhttp::", "${view!!.title}phrase::${errorResponse.statusCode}")
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }


        /**
         * This older overload only delegates to the default behaviour.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }


        /**
         * The desc argument becomes the dialog content. The OK label comes from convertLanguage,
         * which chooses between the Myanmar and English strings.
         */
        private fun showMptDialog(title: String, desc: String): MaterialDialog {
            val convertUtils = MMConvertUtils(applicationContext)
            val mMaterialDialogBuilder = MaterialDialog.Builder(this@WavePaymentActivity)
                    .content(desc)
                    .backgroundColorRes(R.color.cardview_dark_background)
                    .titleColorRes(R.color.dialog_title_color)
                    .contentColorRes(android.R.color.white)
                    .positiveColorRes(android.R.color.white)
                    .positiveText(
                            convertUtils.convertLanguage(
                                    resources.getString(R.string.okie_mm),
                                    resources.getString(R.string.okie_en)
                            )
                    )
            // On failure, finish returns to the previous screen. On success, finishAffinity clears
            // this task's activities before HomeActivity starts. cancelable(false) means OK is the
            // only way to dismiss the dialog.
            mMaterialDialogBuilder.onPositive { dialog, which ->

                if (paymentError) {
                    finish()
                } else {
                    finishAffinity()
                    startActivity(Intent(this@WavePaymentActivity, HomeActivity::class.java))
                }
            }.cancelable(false)

            return mMaterialDialogBuilder.show()

        }
    }


}
