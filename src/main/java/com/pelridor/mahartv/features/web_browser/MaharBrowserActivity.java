/*
 * Shows terms and conditions or the policy in a WebView, chosen by the "type" intent extra ("tnc"
 * means terms, anything else policy). The activity attaches to MaharWebPresenter and asks it for
 * the content. It reacts to the presenter's showProgressLoading, showWebView and showErrorView
 * calls by switching, through viewHander, between the loading spinner, the web frame and the error
 * view. The HTML comes from the Myanmar or English field of the model, picked by the saved
 * language preference, and the back key walks WebView history before closing.
 */
package com.pelridor.mahartv.features.web_browser;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.TermModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;

import javax.inject.Inject;

public class MaharBrowserActivity extends BaseActivity implements MaharWebMvpView, ErrorView.ErrorListener {

    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.progress_frame)
    FrameLayout frameLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarLoading;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_frame)
    ViewGroup webFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    MaharWebPresenter presenter;

    PreferencesHelper helper;

    private String TAG = "MaharWebViewActivity ";

    private String mType;
    private MMConvertUtils mmConvertUtils;

    private ViewHelper viewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before anything touches them, getData runs before
        // initComponent because the title reads mType, and initComponent runs before
        // initApiRequest because the presenter may call showErrorView at once when offline, which
        // needs viewHelper.
        ButterKnife.bind(this);
        attachView();
        getData();
        initComponent();
        initApiRequest();
    }

    private void getData() {
        mType = getIntent().getStringExtra("type");
    }

    private void initApiRequest() {
        presenter.getTeramModel(mType);
    }

    private void initComponent() {
        viewHelper = new ViewHelper();
        mmConvertUtils = new MMConvertUtils(this);
        helper = new PreferencesHelper(this);
        errorView.setErrorListener(this);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // If mType is null or there is no action bar these calls throw; the exception is printed
        // and the screen carries on without the title setup.
        try {
            getSupportActionBar().setTitle(getToolbartile());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            backIv();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the terms strings when type is "tnc" and the policy strings otherwise, passing both
     * Myanmar and English versions to convertLanguage.
     */
    private String getToolbartile(){
        if (mType.equals("tnc"))
            return new MMConvertUtils(this).convertLanguage(getResources().getString(R.string.term_and_condition_mm),
                    getResources().getString(R.string.term_and_condition_en));
        else
            return new MMConvertUtils(this).convertLanguage(getResources().getString(R.string.policy_mm),
                    getResources().getString(R.string.policy_en));
    }

    /**
     * SRC_ATOP keeps the arrow's shape while painting it white; the tinted drawable then replaces
     * the toolbar's up indicator.
     */
    private void backIv() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_navigation_arrow_back);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void showWebView(TermModel aboutModel) {
        viewHander(1);
        initWebView(aboutModel);
    }

    @Override
    public void showProgressLoading(boolean show) {
       // Every call, whatever the flag, shows the loading state; the presenter follows each false
       // call at once with showWebView or showErrorView, which replaces it.
       viewHander(0);

    }

    @Override
    public void showErrorView(String type) {
        errorView.setErrorType(type);
        viewHander(2);
    }

    @Override
    public void onReloadData() {
    initApiRequest();
    }

    private void initWebView(TermModel aboutModel) {
        // WebChromeClient reports progress from 0 to 100, so this max maps it straight onto the
        // bar.
        progressBar.setMax(100);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#FF424242"));
        WebClient client = new WebClient();
        webView.setWebViewClient(client);
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress frame is shown on each update and hidden once progress hits 100;
                // for example 30 and 70 keep it visible, 100 hides it.
                frameLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if(newProgress == 100) {
                    frameLayout.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // The asset base URL lets the relative mdetect.js and rabbit.js script paths load from the
        // app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/",getData(aboutModel),"text/html", "utf-8",null);
        progressBar.setProgress(0);



    }

    /**
     * For the Myanmar preference, wraps detailMy in an HTML page with those asset scripts after
     * removing every "Pyidaungsu" from it; otherwise returns detailEn unchanged.
     */
    private String getData(TermModel aboutModel) {
        if (helper.isMMLanguage()) {
            // Converts the Myanmar text to Zawgyi on devices that do not render Unicode
            return "<html><head><script src=\"mdetect.js\"></script>\n" +
                    "<script src=\"rabbit.js\"></script>\n" +
                    "<script>\n" +
                    "function ready(fn) {\n" +
                    "  if (document.attachEvent ? document.readyState === \"complete\" : document.readyState !== \"loading\"){\n" +
                    "    fn();\n" +
                    "  } else {\n" +
                    "    document.addEventListener('DOMContentLoaded', fn);\n" +
                    "  }\n" +
                    "}\n" +
                    "ready(function() {\n" +
                    "\n" +
                    "    if (!isUnicode()) {\n" +
                    "        document.body.innerHTML = Rabbit.uni2zg(document.body.innerHTML);\n" +
                    "    }\n" +
                    "\n" +
                    "});\n" +
                    "</script></head><body>" + aboutModel.detailMy.replace("Pyidaungsu","") + "</body></html>";
        } else {
            return aboutModel.detailEn;
        }
    }

    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // Returning true cancels the WebView's own handling, so this loadUrl is the only load
            // of the link, and the page joins the history that canGoBack checks.
            view.loadUrl(request);
            frameLayout.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through pages opened from links first; only with no history left does the
            // activity close, with a fade transition.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
                overridePendingTransition(R.anim.fade_in,
                        R.anim.fade_out);
            }
            // Consuming the event keeps the default back handling from running as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 0 shows loading, 1 the web content and 2 the error view, hiding the other two each time; any
     * other value changes nothing.
     */
    private void viewHander(int type){
        switch (type){
            case 0:
             viewHelper.GONE(webFrame);
             viewHelper.GONE(errorView);
             viewHelper.VISIBLE(progressBarLoading);
             break;
            case 1:
                viewHelper.GONE(progressBarLoading);
                viewHelper.GONE(errorView);
                viewHelper.VISIBLE(webFrame);
                break;
            case 2:
                viewHelper.GONE(progressBarLoading);
                viewHelper.GONE(webFrame);
                viewHelper.VISIBLE(errorView);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as back; the item is still passed on to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayout() {
        return R.layout.about_fragment;
    }

}
