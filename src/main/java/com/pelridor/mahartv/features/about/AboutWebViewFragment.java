/*
 * Shows the about text in a web view, with the injected presenter doing the fetch and calling back
 * into the view methods here. Once the view exists, it reads the token from preferences and sets
 * itself as the error view's listener. It then sets the drawer toolbar and requests the about
 * data, and the presenter answers through showProgressLoading, showWebView or showErrorView. Each
 * of the last two hides the other view. A reload from the error view hides that view and repeats
 * the same request.
 */
package com.pelridor.mahartv.features.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import javax.inject.Inject;

/**
 * "About us" page of the drawer (item 9): the about text of the chosen language in a web view.
 */
public class AboutWebViewFragment extends BaseFragment implements AboutMvpView, ErrorView.ErrorListener {

    @BindView(R.id.about_web_view)
    WebView webView;
    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    AboutPresenter presenter;
    @Inject
    DialogUtils dialogUtils;

    /**
     * Set in onAttach, which runs before onViewCreated, so it is non-null by the time preferences,
     * language conversion and the token dialog use it.
     */
    private FragmentActivity fragmentActivity;
    private PreferencesHelper preferencesHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, so onReloadData depends on onViewCreated having run first.
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        errorView.setErrorListener(this);
        initDrawerToolbar(R.string.about_footertv_mm, R.string.about_footertv_eng, 9);
        // An empty first argument and the stored token; onReloadData sends the same pair again.
        presenter.getAbout("", preferencesHelper.getToken());
    }

    @Override
    public void showWebView(AboutModel aboutModel) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // convertLanguage returns one of detail_my and detail_en, and that string is loaded as
        // HTML.
        String detail = new MMConvertUtils(fragmentActivity).convertLanguage(aboutModel.detail_my, aboutModel.detail_en);
        // With a null base URL the page has no origin, so relative links and image paths in the
        // HTML do not resolve against any server.
        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
    }

    @Override
    public void showErrorView(String error) {
        webView.setVisibility(View.GONE);
        errorView.setErrorType(error);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity);
    }

    @Override
    public void showProgressLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReloadData() {
        errorView.setVisibility(View.GONE);
        presenter.getAbout("", preferencesHelper.getToken());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about_web_view;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = (FragmentActivity) context;
    }
}
