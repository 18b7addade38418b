/*
 * Wraps a list row whose root view is a WebView and loads the given URL into it, ignoring null
 * URLs.
 */
package com.pelridor.mahartv.features.viewholder;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

public class WebViewHolder extends RecyclerView.ViewHolder {
    public WebView webView;
    public WebViewHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException unless the row view is a WebView.
        webView = (WebView) itemView;
    }

    public void bindImageSlide(String imageUrl){
        if(imageUrl != null){
            webView.loadUrl(imageUrl);
        }
    }
}
