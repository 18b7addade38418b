package com.pelridor.mahartv.features.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Web page of a payment, shown by PaymentViewContainer and MyTelPaymentViewContainer. The page
 * address is the "url_key" argument; links open inside the page's WebView.
 */
public class PaymentFragment extends Fragment {

    /**
     * The bundle is kept as the arguments itself, so keys put into it afterwards (before the
     * fragment is added) still arrive.
     */
    public static PaymentFragment getInstance(Bundle bundle) {
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = requireArguments().getString("url_key");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
