package com.pelridor.mahartv.features.adapter

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Client of the HTML (type 6) home banner: a link tapped inside the banner opens outside the app,
 * the banner itself stays as it is.
 */
class BannerWebViewClient(private val mainFragAdapter: MainFragAdapter) : WebViewClient() {

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false
        mainFragAdapter.fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
