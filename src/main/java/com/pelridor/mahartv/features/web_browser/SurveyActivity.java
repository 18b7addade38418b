/*
 * Shows a survey page in a WebView. onCreate prepares the WebView and asks SurveyPresenter for the
 * survey using the stored token. The presenter answers through showProgressLoading, showSurvey or
 * showErrorView, and the error view's reload triggers onReloadData, which repeats the same
 * request. showSurvey and showErrorView each set both views, so only the page or the error is
 * visible at a time.
 */
package com.pelridor.mahartv.features.web_browser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.injection.component.ActivityComponent;

import javax.inject.Inject;

/**
 * Opens the signed-in user's survey: its title, and its start_url in a WebView.
 */
public class SurveyActivity extends BaseActivity implements SurveyMvpView, ErrorView.ErrorListener {

    @Inject
    SurveyPresenter presenter;

    private WebView webView;
    private ProgressBar progressBar;
    private ErrorView errorView;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.survey_webview);
        progressBar = findViewById(R.id.survey_progress);
        errorView = findViewById(R.id.error_view);
        titleTv = findViewById(R.id.survey_title_tv);
        // JavaScript is switched on for the survey page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        errorView.setErrorListener(this);
        presenter.getSurvey(new PreferencesHelper(this).getToken());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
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
    public void showProgressLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSurvey(SurveyModel surveyModel) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        titleTv.setText(surveyModel.getTitle());
        webView.loadUrl(surveyModel.getStartUrl());
    }

    @Override
    public void showErrorView(String type) {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(type);
    }

    @Override
    public void onReloadData() {
        // The token is read again from PreferencesHelper on each reload.
        presenter.getSurvey(new PreferencesHelper(this).getToken());
    }
}
