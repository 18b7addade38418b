/*
 * Runs the sign-in screen. onCreate labels every view through text(), which lets MMConvertUtils
 * choose between the _mm and _en resource of each pair, and then wires the clicks. E-mail login is
 * checked locally before it reaches LoginPresenter.login. Forgot password and the Facebook and
 * Google buttons also end in presenter calls; the social ones go through SocialSignIn first, which
 * answers via the Listener methods once onActivityResult is forwarded to it. Presenter outcomes
 * come back through the LoginMvpView methods, and each success saves the user with LoginHelper and
 * replaces the task with the home screen.
 */
package com.pelridor.mahartv.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import javax.inject.Inject;

/**
 * E-mail login with forgot password, and the Facebook and Google sign-in. A signed-in user is
 * stored and HomeActivity opens as a new task.
 */
public class LoginActivity extends BaseActivity implements LoginMvpView, SocialSignIn.Listener {

    /**
     * Package-private rather than private because LoginActivity_MembersInjector assigns these
     * fields directly when inject(ActivityComponent) runs.
     */
    @Inject
    DialogUtils dialogUtils;
    @Inject
    LoginPresenter presenter;

    private EditText emailEt;
    private EditText passwordEt;
    private ProgressBar progressBar;
    /**
     * Created in onCreate; text() depends on it, so no label can be built before then.
     */
    private MMConvertUtils mmConvertUtils;
    private SocialSignIn socialSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmConvertUtils = new MMConvertUtils(this);
        // Passes this activity twice: once as the Activity that starts the sign-in screens, and
        // once as the Listener that receives their outcome.
        socialSignIn = new SocialSignIn(this, this);
        emailEt = findViewById(R.id.login_email_et);
        passwordEt = findViewById(R.id.login_password_et);
        progressBar = findViewById(R.id.login_progress);
        Button loginBtn = findViewById(R.id.login_btn);
        TextView forgotTv = findViewById(R.id.forgot_password_tv);
        Button facebookBtn = findViewById(R.id.login_facebook_btn);
        Button googleBtn = findViewById(R.id.login_google_btn);
        TextView signUpTv = findViewById(R.id.login_signup_tv);

        ((TextView) findViewById(R.id.login_title_tv)).setText(text(R.string.email_login_mm, R.string.email_login_en));
        emailEt.setHint(text(R.string.email_hint_mm, R.string.email_hint_en));
        passwordEt.setHint(text(R.string.password_hint_mm, R.string.password_hint_en));
        loginBtn.setText(text(R.string.login_mm, R.string.login_en));
        forgotTv.setText(text(R.string.forgot_password_mm, R.string.forgot_password_en));
        facebookBtn.setText(text(R.string.fb_login_mm, R.string.fb_login_en));
        googleBtn.setText(text(R.string.google_login_mm, R.string.google_login_en));
        signUpTv.setText(text(R.string.sign_up_mm, R.string.sign_up_en));

        loginBtn.setOnClickListener(v -> login());
        forgotTv.setOnClickListener(v -> forgotPassword());
        facebookBtn.setOnClickListener(v -> socialSignIn.facebook());
        googleBtn.setOnClickListener(v -> socialSignIn.google());
        signUpTv.setOnClickListener(v -> {
            startActivity(new Intent(this, SignUpActivity.class));
            // Finishing removes the login screen, so back from sign-up does not return here.
            finish();
        });
    }

    private String text(int mm, int en) {
        // Both strings are resolved up front, and convertLanguage returns the one to display.
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    private void login() {
        // Only the e-mail is trimmed, so spaces typed in the password are sent as they are.
        String email = emailEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEt.setError(text(R.string.invalid_email_mm, R.string.invalid_email_en));
        } else if (TextUtils.isEmpty(password)) {
            // The password error reuses the password hint text.
            passwordEt.setError(text(R.string.password_hint_mm, R.string.password_hint_en));
        } else {
            presenter.login(email, password);
        }
    }

    private void forgotPassword() {
        // The dialog's input goes to presenter.forgotPassword without the e-mail check that
        // login() applies.
        dialogUtils.showInputDialog(text(R.string.forgot_password_mm, R.string.forgot_password_en),
                text(R.string.email_hint_mm, R.string.email_hint_en),
                text(R.string.CANCEL_MM, R.string.CANCEL),
                text(R.string.OK_MM, R.string.OK), this, new DialogUtils.inputDialogCallback() {
                    @Override
                    public void inputDialogDone(String code) {
                        presenter.forgotPassword(code);
                    }

                    @Override
                    public void cancelInputDialog() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is required: Google's answer arrives with RC_GOOGLE_SIGN_IN and
        // Facebook's through its CallbackManager, and without it neither sign-in would ever report
        // back. The boolean result is ignored.
        socialSignIn.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        // While the view is detached, the presenter's subscribers check isViewAttached and drop
        // their results.
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void showLoading(boolean show) {
        // Only the progress bar changes; the buttons stay clickable while a request runs.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loginSuccess(LoginModel model) {
        // Each success stores the user first, because goToHome finishes this activity and clears
        // its task.
        LoginHelper.saveUser(model);
        LoginHelper.goToHome(this);
    }

    @Override
    public void facebookLoginSuccess(FacebookModel model) {
        LoginHelper.saveUser(model);
        LoginHelper.goToHome(this);
    }

    @Override
    public void googleLoginSuccess(GoogleLoginModel model) {
        LoginHelper.saveUser(model);
        LoginHelper.goToHome(this);
    }

    @Override
    public void showLoginError(String error) {
        // The argument may be server text or a key such as "timeout_error"; ErrorMessageUtils
        // turns it into the message shown.
        ToastUtils.showShort(ErrorMessageUtils.getErrorMessage(error, this));
    }

    @Override
    public void showInvalidEmailPassword() {
        dialogUtils.showInvalidEmailPassword(this);
    }

    @Override
    public void showActivateEmail() {
        dialogUtils.showActivateEmailWhileLogin(this);
    }

    @Override
    public void showForgotPasswordResult(String message) {
        // The server's success or error text is shown as it arrives.
        ToastUtils.showLong(message);
    }

    @Override
    public void onFacebookSignIn(JsonObject body) {
        // The body SocialSignIn built from the account is passed on unchanged.
        presenter.facebookLogin(body);
    }

    @Override
    public void onGoogleSignIn(JsonObject body) {
        presenter.googleLogin(body);
    }

    @Override
    public void onSignInRefused(String service) {
        // The service name is ignored, so Facebook and Google refusals show the same message.
        ToastUtils.showShort(text(R.string.sign_in_refused_mm, R.string.sign_in_refused_en));
    }
}
