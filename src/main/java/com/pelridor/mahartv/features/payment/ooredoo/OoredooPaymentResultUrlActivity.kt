/*
 * Shows an Ooredoo payment page in a WebView and turns the page it lands on into a result.
 * onCreate reads the URL from the intent and passes it to initWebView, which enables JavaScript
 * and installs WebClient. After each page finishes, WebClient checks the URL for failure or
 * success and shows a dialog that cannot be cancelled. Confirming a failure clears the task and
 * opens HomeActivity. Confirming a success returns RESULT_OK to the caller.
 */
package com.pelridor.mahartv.features.payment.ooredoo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pelridor.mahartv.R
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.utils.MMConvertUtils
import com.afollestad.materialdialogs.MaterialDialog
/**
 * Looks the view up on each access and throws if the layout lacks it, so it is only usable after
 * setContentView.
 */
private val OoredooPaymentResultUrlActivity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
private val OoredooPaymentResultUrlActivity.wvOoredooPayment: WebView get() = findViewById<WebView>(R.id.wvOoredooPayment)!!

class OoredooPaymentResultUrlActivity : AppCompatActivity() {

    private lateinit var ooredooUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ooredoo_payment_result_url)
        setSupportActionBar(toolbar)

        // toString turns a missing extra into the text null rather than a Kotlin null, so the !!
        // in initWebView does not throw in that case.
        ooredooUrl = intent.getStringExtra("ooredoo_payment_url").toString()
        initWebView(ooredooUrl)
    }

    private fun initWebView(url:String?) {
        wvOoredooPayment.settings.javaScriptEnabled = true
        wvOoredooPayment.setBackgroundColor(Color.parseColor("#FF424242"))
        wvOoredooPayment.webViewClient = WebClient()
        wvOoredooPayment.loadUrl(url!!)
    }

    inner class WebClient : WebViewClient() {

        /**
         * Loads the requested URL in this same WebView and returns true to tell WebView the
         * navigation was handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
            view.loadUrl(request)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.d("OoredooFinishUrl::",url)

            // failure is tested first, so a URL holding both words, such as
            // .../result/failure?from=success, shows the failure dialog; a URL with neither word
            // shows nothing.
            if(url.contains("failure"))
                showOoredooPaymentDialog("failure")
            else if(url.contains("success"))
                showOoredooPaymentDialog("success")

        }

        private fun showOoredooPaymentDialog(status: String): MaterialDialog {
            val utils = MMConvertUtils(applicationContext)

            val msg = if(status == "failure"){
                utils.convertLanguage(resources.getString(R.string.ooredoo_payment_fail_mm),
                        resources.getString(R.string.ooredoo_payment_fail_en))
            }else{
                utils.convertLanguage(resources.getString(R.string.ooredoo_payment_success_mm),
                        resources.getString(R.string.ooredoo_payment_success_en))
            }

            return MaterialDialog.Builder(this@OoredooPaymentResultUrlActivity)
                    .content(msg)
                    .backgroundColorRes(R.color.cardview_dark_background)
                    .titleColorRes(R.color.dialog_title_color)
                    .contentColorRes(android.R.color.white)
                    .positiveColorRes(android.R.color.white)
                    .positiveText(utils.convertLanguage(resources.getString(R.string.okie_mm),
                            resources.getString(R.string.okie_en)))
                    .onPositive { dialog, which ->
                        if (status == "failure") {
                            // finishAffinity closes this activity and those below it in the task
                            // before HomeActivity is started fresh.
                            finishAffinity()
                            startActivity(Intent(this@OoredooPaymentResultUrlActivity, HomeActivity::class.java))
                        }else {
                            // The returned intent carries no extras; the caller only sees
                            // RESULT_OK.
                            val returnIntent = Intent()
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }
                    .cancelable(false)
                    .show()
        }
    }

}
