/*
 * Shows a search screen whose frame slides in from the right, with an edit field above a grid of
 * results. onCreate sets up the helpers, then the result list, then the entry animation. The
 * activity also registers itself as the TextWatcher of its own edit field. The injected
 * SearchPresenter is attached and detached through the base activity's hooks, and showLoading
 * switches between the progress bar and the result list.
 */
package com.pelridor.mahartv.features.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.features.adapter.SearchMovieAdapter;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.AniUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SearchActivity extends BaseActivity implements SearchMvpView, TextWatcher {

    @BindView(R.id.search_view_frame)
    ViewGroup searchViewFrame;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.error_layout)
    ErrorView errorView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;

    private SearchMovieAdapter adapter;
    @Inject
    SearchPresenter searchPresenter;
    private String TAG = "SearchActivity";
    private AniUtils aniUtils;
    private ViewHelper viewHelper;
    private PreferencesHelper preferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initComponents must come before startAni, which uses the aniUtils and viewHelper created
        // there; reversing the order would throw a NullPointerException.
        initComponents();
        initRv();
        Log.d(TAG, "Search");
        startAni();

    }

    private void startAni() {
        searchViewFrame.startAnimation(aniUtils.getSlideFromRight());
        viewHelper.VISIBLE(searchViewFrame);
    }

    private void initRv() {
        adapter = new SearchMovieAdapter(Glide.with(this));

        // Tablets get four columns and other devices three, both scrolling vertically and not
        // reversed.
        if (DeviceUtils.isTablet()) {
            searchRv.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
            searchRv.setItemAnimator(new SlideInUpAnimator());
        } else {
            searchRv.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
            searchRv.setItemAnimator(new SlideInUpAnimator());
        }
        // This SlideInDownAnimator replaces the animator chosen in either branch above, so it is
        // the one that stays on the list.
        searchRv.setItemAnimator(new SlideInDownAnimator());

        searchRv.setAdapter(adapter);
    }

    private void initComponents() {
        aniUtils = new AniUtils(this);
        viewHelper = new ViewHelper();
        preferencesHelper = new PreferencesHelper(this);
        // The activity itself receives every text change of the search field.
        searchEd.addTextChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        searchViewFrame.startAnimation(aniUtils.getPulseOutAnimation());
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        searchPresenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        searchPresenter.detachView();
    }

    /**
     * Calling overridePendingTransition right after super.finish makes the window change use the
     * fade animations instead of the default transition.
     */
    @Override
    public void finish() {
        super.finish();
        searchViewFrame.startAnimation(aniUtils.getPulseOutAnimation());

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showError(String type) {

    }

    @Override
    public void showSuccess(SearchModel list) {

    }

    /**
     * true shows the progress bar and hides the list. false only hides the progress bar and leaves
     * the list in whatever state it was.
     */
    @Override
    public void showLoading(boolean v) {
        if (v) {
            viewHelper.VISIBLE(progressBar);
            viewHelper.GONE(searchRv);
        } else {
            viewHelper.GONE(progressBar);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only the empty case reacts: when the text length drops to 0, for example after deleting the
     * last character of "a", the progress bar is hidden. Non-empty text changes nothing here.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.length() <= 0) {
                showLoading(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


}
