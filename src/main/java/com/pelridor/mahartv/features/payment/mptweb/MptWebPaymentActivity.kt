/*
 * Loads an MPT payment URL from an intent extra into a JavaScript-enabled WebView and keeps all
 * navigation inside it, with a spinner shown while pages load. When the page title marks a
 * thank-you or consent-error page, the text of the page's second paragraph is pulled out through
 * JavaScript and shown in a dialog that cannot be cancelled. Pressing OK either closes this screen
 * or clears the task and opens HomeActivity.
 */
package com.pelridor.mahartv.features.payment.mptweb

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.pelridor.mahartv.R
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.utils.MMConvertUtils
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Looked up on every access and force-unwrapped, so any use before setContentView in onCreate
 * throws.
 */
private val MptWebPaymentActivity.wvMptPayment: WebView get() = findViewById<WebView>(R.id.wvMptPayment)!!
private val MptWebPaymentActivity.pbLoading: ProgressBar get() = findViewById<ProgressBar>(R.id.pbLoading)!!

class MptWebPaymentActivity : AppCompatActivity() {

    /**
     * Must arrive through the mpt_payment_url extra before initWebView runs; reading a lateinit
     * that was never assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mptPaymentUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mpt_web_payment)

        if (intent.hasExtra("mpt_payment_url")) {
            mptPaymentUrl = intent.getStringExtra("mpt_payment_url")!!
        }

        initWebView()
    }

    private fun initWebView() {
        wvMptPayment.settings.apply {
            loadWithOverviewMode = true
            // JavaScript is needed for the evaluateJavascript call in onPageFinished that reads
            // the result text.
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

        wvMptPayment.webViewClient = WebClient()
        Log.d("MPTUrl::1:", mptPaymentUrl)
        wvMptPayment.loadUrl(mptPaymentUrl)
    }

    private fun showProgressBar(show: Boolean) {
        pbLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    inner class WebClient() : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showProgressBar(true)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Loading the URL in the same view and returning true keeps every redirect inside this
         * WebView instead of handing it to an external browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                view.loadUrl(it)
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            showProgressBar(false)
            val pageTitle = view.title.toString()

            // The page title decides the outcome: either of these titles opens the result dialog,
            // while any other page only logs its title.
            if (pageTitle.contains("Thank You Page") || pageTitle.contains("Error Consent 5")) {
                // Reads the inner HTML of the second p element and wraps it in html tags. The
                // callback receives it as a JSON-encoded string, which is why the escapes are
                // stripped next.
                view.evaluateJavascript(
                    "(function() { return ('<html>'+document.getElementsByTagName('p')[1].innerHTML+'</html>'); })();"
                ) { html ->

                    var status: String? = html
                        .replace("\\u003C", "<")
                        .replace("\\n", "")
                        .replace("\\t", "")

                    // The flag overload of Html.fromHtml exists from API 24, so older devices use
                    // the one-argument form. Turning the Spanned back into a String drops the
                    // markup and keeps plain text for the dialog.
                    val spannedHtml = if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(status)
                    }

                    Log.d("MPTUrl::HTML", spannedHtml.toString())

                    // The JavaScript result arrives asynchronously, so the activity may already be
                    // finishing, and a dialog would then have no live window.
                    if (!this@MptWebPaymentActivity.isFinishing) {
                        showMptDialog(pageTitle, spannedHtml.toString())
                    }
                }

            }
            Log.d("MPTUrl::", pageTitle)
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
            // errorResponse is force-unwrapped. The body stream is logged when present; otherwise
            // the page title and status code are logged.
            if (errorResponse!!.data != null) {
                Log.d("MPTUrl::errhttp::", errorResponse.data.toString())
            } else {
                Log.d("MPTUrl::errhttp::", "${view!!.title}phrase::${errorResponse.statusCode}")
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

        }

        /**
         * With cancelable false, the positive button is the only way to dismiss the dialog. On a
         * consent-error title it just closes this screen; on a thank-you page it clears the whole
         * task stack and starts HomeActivity fresh.
         */
        private fun showMptDialog(pageTitle: String, status: String): MaterialDialog {
            val mmEngConverter = MMConvertUtils(applicationContext)
            return MaterialDialog.Builder(this@MptWebPaymentActivity)
                .content(status)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .positiveText(mmEngConverter.convertLanguage(resources.getString(R.string.okie_mm), resources.getString(R.string.okie_en)))
                .onPositive { dialog, which ->
                    if (pageTitle.contains("Error Consent 5")) {
                        finish()
                    } else {
                        finishAffinity()
                        this@MptWebPaymentActivity.startActivity(Intent(this@MptWebPaymentActivity, HomeActivity::class.java))
                    }
                }
                .cancelable(false)
                .show()
        }
    }
}
