/*
 * Launches the app along one of two paths, chosen by the stored login state. With a saved login
 * and a connection, it hides the chooser and requests categories, and either answer leads home;
 * offline, it goes home at once. Without a login, it checks the app version, loads the banner and
 * logs the app open, then waits for input. Clicks are routed through onClickItems, social results
 * come back from SocialSignIn, and presenter callbacks save the user through LoginHelper before
 * going home. A language change is written to PreferencesHelper, and every label is redrawn by
 * setUpFont.
 */
package com.pelridor.mahartv.features.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.CategoriesModel;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.MptNetwork;
import com.pelridor.mahartv.data.model.response.SplahBannerModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.login.LoginHelper;
import com.pelridor.mahartv.features.login.SocialSignIn;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.features.version_update.VersionUpdateDialogFragment;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.BannerItem;
import com.pelridor.mahartv.utils.banner.SplashBanner;
import com.pelridor.mahartv.utils.network.LogApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The launcher. A signed-in user (Hawk "user") goes on to HomeActivity once the categories are
 * loaded; anyone else gets the sign-in chooser over the background banner: e-mail login, sign-up,
 * Facebook, Google and the phone-number login over the MPT network, plus language, terms and
 * policy.
 */
public class SplashActivity extends BaseActivity implements SplahMvpView, SocialSignIn.Listener {

    @BindView(R.id.login)
    ViewGroup nextBtn;
    @BindView(R.id.splash_mahar_logo_iv)
    ImageView splashLogoIv;
    @BindView(R.id.splash_des_tv)
    TextView splashDesTv;
    @BindView(R.id.splash_signup_tv)
    TextView splashSignUpTv;
    @BindView(R.id.splash_term_tv)
    TextView splash_term_tv;
    @BindView(R.id.offine_img)
    ImageView offlineIv;
    @BindView(R.id.myanmar_language)
    RadioButton myanmarRd;
    @BindView(R.id.splash_container)
    ViewGroup allContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.sgb)
    SplashBanner splashBanner;
    @BindView(R.id.fb_login_tv)
    TextView facebookLoginTv;
    @BindView(R.id.language_rg)
    RadioGroup languageRd;
    @BindView(R.id.account_login)
    ViewGroup accountKitLogin;
    @BindView(R.id.account_login_btn_tv)
    TextView accountKitBtnTv;
    @BindView(R.id.email_login_tv)
    TextView emailLoginTv;

    @Inject
    SplashPresenter presenter;

    /**
     * The login flag, token and language choice are all read from preferencesHelper; these three
     * fields are built in onCreate and used by later callbacks.
     */
    private PreferencesHelper preferencesHelper;
    private MMConvertUtils mmConvertUtils;
    private SocialSignIn socialSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesHelper = new PreferencesHelper(this);
        mmConvertUtils = new MMConvertUtils(this);
        // The activity is both host and Listener here, so Facebook and Google results come back
        // through onFacebookSignIn, onGoogleSignIn and onSignInRefused.
        socialSignIn = new SocialSignIn(this, this);
        findViewById(R.id.google_login).setOnClickListener(v -> socialSignIn.google());

        // Both radio buttons are set before the change listener is attached, so restoring the
        // saved language neither writes it back nor redraws the labels.
        myanmarRd.setChecked(preferencesHelper.isMMLanguage());
        ((RadioButton) findViewById(R.id.english_language)).setChecked(!preferencesHelper.isMMLanguage());
        languageRd.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the Myanmar button, including the -1 RadioGroup reports
            // when nothing is checked, stores English.
            preferencesHelper.setMMLanguage(checkedId == R.id.myanmar_language);
            setUpFont();
        });
        // This first call draws the labels in the saved language; the listener only handles later
        // changes.
        setUpFont();
        setTabletView();

        // The offline image is shown whether or not a user is logged in; the branches below decide
        // what happens next.
        if (!NetworkUtils.isConnected()) {
            offlineIv.setVisibility(View.VISIBLE);
        }
        // A logged-in user never sees the chooser: allContainer is hidden, and every branch below
        // ends in LoginHelper.goToHome.
        if (preferencesHelper.isLoggedIn()) {
            allContainer.setVisibility(View.GONE);
            if (NetworkUtils.isConnected()) {
                showLoading(true);
                // The wait ends in setCategories or errorFatchingCategoriesData, and both clear
                // the progress bar and go home.
                presenter.getCategories(preferencesHelper.getToken(), "");
            } else {
                LoginHelper.goToHome(this);
            }
        } else {
            // Only the signed-out path checks the version, loads the banner and logs the app open.
            presenter.checkVersion("application/json", getVersionName());
            presenter.getSplashBanner("");
            presenter.logForAppOpen(LogApi.Companion.create(this), 1, 0);
        }
    }

    /**
     * Falls back to "" when the package lookup fails, so checkVersion still runs.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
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

    /**
     * Every bound click lands here (SplashActivity_ViewBinding).
     */
    public void onClickItems(View view) {
        switch (view.getId()) {
            // Login and sign-up open on top of the splash without finishing it, so Back returns
            // here.
            case R.id.login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.splash_signup_tv:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.splash_term_tv:
                // Terms and policy open the same browser screen, told apart only by the "type"
                // extra.
                startActivity(new Intent(this, MaharBrowserActivity.class).putExtra("type", "tnc"));
                break;
            case R.id.splash_policy_tv:
                startActivity(new Intent(this, MaharBrowserActivity.class).putExtra("type", "pc"));
                break;
            case R.id.face_book_login:
                socialSignIn.facebook();
                break;
            case R.id.account_login:
                // The MPT check needs a connection; offline, the network_error message is shown
                // and the presenter is not called, while online the answer arrives in
                // chooseLoginUser.
                if (NetworkUtils.isConnected()) {
                    presenter.checkMPTNetwork();
                } else {
                    showLoginError("network_error");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to SocialSignIn whatever its request code.
        socialSignIn.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFacebookSignIn(JsonObject body) {
        // The body built by SocialSignIn goes out with the service name "facebook";
        // setfacebookUserdata and setFacebookError are the view's matching callbacks.
        presenter.getFacebookUser("", "application/json", body, "facebook", "");
    }

    @Override
    public void onGoogleSignIn(JsonObject body) {
        presenter.googleLogin("application/json", body);
    }

    @Override
    public void onSignInRefused(String service) {
        // The same message is shown whatever service name is passed.
        ToastUtils.showShort(mmConvertUtils.convertLanguage(getString(R.string.sign_in_refused_mm), getString(R.string.sign_in_refused_en)));
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginError(String error) {
        // The error is a key such as "network_error", and ErrorMessageUtils turns it into display
        // text.
        ToastUtils.showShort(ErrorMessageUtils.getErrorMessage(error, this));
    }

    @Override
    public void setSplashBanner(List<SplahBannerModel> splahBannModel) {
        // Each banner keeps only its image URL and its id as text; the other three BannerItem
        // fields are empty.
        List<BannerItem> items = new ArrayList<>();
        for (SplahBannerModel model : splahBannModel) {
            items.add(new BannerItem(model.imageUrl, String.valueOf(model.id), "", "", ""));
        }
        // An empty list leaves the banner untouched, so startScroll never runs without items.
        if (!items.isEmpty()) {
            splashBanner.setSource(items).startScroll();
        }
    }

    @Override
    public void setUpFont() {
        // Runs at start and after each language change, so any new label must be set here to
        // follow the switch.
        splashDesTv.setText(text(R.string.splash_welcome_mm, R.string.splash_welcome_en));
        descriptionTv.setText(text(R.string.splash_description_mm, R.string.splash_description_en));
        emailLoginTv.setText(text(R.string.email_login_mm, R.string.email_login_en));
        facebookLoginTv.setText(text(R.string.fb_login_mm, R.string.fb_login_en));
        accountKitBtnTv.setText(text(R.string.phone_login_mm, R.string.phone_login_en));
        ((TextView) findViewById(R.id.google_login)).setText(text(R.string.google_login_mm, R.string.google_login_en));
        splashSignUpTv.setText(text(R.string.sign_up_mm, R.string.sign_up_en));
        splash_term_tv.setText(text(R.string.term_and_condition_mm, R.string.term_and_condition_en));
        ((TextView) findViewById(R.id.splash_policy_tv)).setText(text(R.string.policy_mm, R.string.policy_en));
    }

    private String text(int mm, int en) {
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    @Override
    public void setCategories(List<CategoriesModel> categories) {
        // Used only to leave the splash; the list itself is not stored.
        showLoading(false);
        LoginHelper.goToHome(this);
    }

    @Override
    public void updateCategories(List<CategoriesModel> categories) {
        // A refreshed list is treated like the first load, so it also leads home.
        setCategories(categories);
    }

    @Override
    public void showProgress(Boolean show) {
        // Boolean.TRUE.equals treats a null argument as false and hides the progress bar, instead
        // of throwing while unboxing.
        showLoading(Boolean.TRUE.equals(show));
    }

    /**
     * Home loads the categories again itself and shows its own error.
     */
    @Override
    public void errorFatchingCategoriesData() {
        showLoading(false);
        LoginHelper.goToHome(this);
    }

    @Override
    public void showProgressDialog() {
        showLoading(true);
    }

    @Override
    public void hideProgresssDialog() {
        showLoading(false);
    }

    /**
     * A tablet gets the sign-in chooser narrower, centred by the layout.
     */
    @Override
    public void setTabletView() {
        if (DeviceUtils.isTablet()) {
            // One fifth of the width goes on each side, leaving three fifths for the content: on a
            // 1600-pixel screen, 320 pixels pad each side and 960 remain.
            int side = getResources().getDisplayMetrics().widthPixels / 5;
            allContainer.setPadding(side, allContainer.getPaddingTop(), side, allContainer.getPaddingBottom());
        }
    }

    @Override
    public void autoLogin(AutoLoginUser autoLoginUser) {
        // A non-null error means the login failed: nothing is saved, and the error key is shown as
        // a toast.
        if (autoLoginUser.error != null) {
            showLoginError(autoLoginUser.error);
        } else {
            // The user is saved before home is opened.
            LoginHelper.saveUser(autoLoginUser);
            LoginHelper.goToHome(this);
        }
    }

    @Override
    public void setFacebookError() {
        // A Facebook failure from the server shows the same message as onSignInRefused.
        onSignInRefused("facebook");
    }

    @Override
    public void setfacebookUserdata(FacebookModel userData, String type) {
        LoginHelper.saveUser(userData);
        LoginHelper.goToHome(this);
    }

    @Override
    public void setGoogleUserdata(GoogleLoginModel userData) {
        LoginHelper.saveUser(userData);
        LoginHelper.goToHome(this);
    }

    @Override
    public void showCheckVersionLoading(boolean isShow) {
        showLoading(isShow);
    }

    /**
     * force_download "no" means this version is current; anything else offers the new one.
     */
    @Override
    public void checkVersionResult(CheckAppVersionModel getCheckVersionResult) {
        // equalsIgnoreCase accepts "NO" as well, and a null force_download is not "no", so it also
        // opens the dialog.
        if (!"no".equalsIgnoreCase(getCheckVersionResult.getForceDownload())) {
            VersionUpdateDialogFragment dialog = new VersionUpdateDialogFragment("version_update");
            dialog.setData(getCheckVersionResult);
            dialog.show(getSupportFragmentManager(), "version_update");
        }
    }

    @Override
    public void checkVersionError() {
        // Only the progress is cleared; sign-in carries on without a dialog.
        showLoading(false);
    }

    /**
     * The server's message for a phone number that can't sign in (message_mm may be "").
     */
    @Override
    public void changeState(String stateCode, String stateName) {
        showLoading(false);
        // A null or empty Myanmar text skips convertLanguage and shows the English one, so ("",
        // "Not allowed") shows "Not allowed".
        String message = stateCode == null || stateCode.isEmpty() ? stateName : mmConvertUtils.convertLanguage(stateCode, stateName);
        ToastUtils.showLong(message);
    }

    /**
     * On the MPT network the phone number it reports signs in: through login/auto_login when the
     * check returned it, otherwise through the number the data layer reads for auto_login.
     */
    @Override
    public void chooseLoginUser(MptNetwork mptNetwork) {
        // The error flag arrives as text; only the exact string "true" counts as an error, and
        // null or anything else does not.
        if ("true".equals(mptNetwork.getError())) {
            changeState(mptNetwork.getMessageMm(), mptNetwork.getMessageEn());
        } else if (mptNetwork.getPhoneNo() != null && !mptNetwork.getPhoneNo().isEmpty()) {
            JsonObject body = new JsonObject();
            body.addProperty("phone_no", mptNetwork.getPhoneNo());
            presenter.AutoLoginUser("application/json", body);
        } else {
            presenter.getAutoLoginUser(getAssets());
        }
    }
}
