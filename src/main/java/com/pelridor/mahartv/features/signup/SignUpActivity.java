/*
 * Collects an e-mail, a password and its confirmation, checks them locally in validate, and hands
 * them to SignUpPresenter, which answers through successfullRegister, errorSignUp or
 * showEmailAlreadyTaken. The presenter is bound and released through the BaseActivity hooks
 * attachView and detachPresenter, and inject fills dialogUtils and presenter before they are used.
 * Every visible label and field error is picked between a Myanmar and an English string resource
 * by text(), so the views must be looked up before setupFont runs. showLoading(true) disables the
 * button while a request is out, and successfullRegister and errorSignUp turn it back on.
 */
package com.pelridor.mahartv.features.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.SignUpModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.device.DeviceUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import javax.inject.Inject;

/**
 * E-mail sign-up. A registered user is asked to activate the e-mail; that dialog's OK leads to the
 * login screen (DialogUtils.showActivateEmailAfterSignUp calls goToLoginActivity()).
 */
public class SignUpActivity extends BaseActivity implements SignUpMvpView {

    @Inject
    DialogUtils dialogUtils;
    @Inject
    SignUpPresenter presenter;

    private EditText emailEt;
    private EditText passwordEt;
    private EditText confirmPasswordEt;
    private Button signUpBtn;
    private TextView loginTv;
    private ProgressBar progressBar;
    private MMConvertUtils mmConvertUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setupFont and validate, because both go through text(), which needs it.
        mmConvertUtils = new MMConvertUtils(this);
        emailEt = findViewById(R.id.signup_email_et);
        passwordEt = findViewById(R.id.signup_password_et);
        confirmPasswordEt = findViewById(R.id.signup_confirm_password_et);
        signUpBtn = findViewById(R.id.signup_btn);
        loginTv = findViewById(R.id.signup_login_tv);
        progressBar = findViewById(R.id.signup_progress);
        // setupFont writes to emailEt, passwordEt, confirmPasswordEt, signUpBtn and loginTv, so it
        // must come after all the lookups above.
        setupFont();
        signUpBtn.setOnClickListener(v -> userRegister());
        loginTv.setOnClickListener(v -> goToLoginActivity());
    }

    /**
     * Loads both string resources and lets convertLanguage decide which one is shown; for example
     * text(R.string.sign_up_mm, R.string.sign_up_en) backs both the title and the button.
     */
    private String text(int mm, int en) {
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    /**
     * finish removes the sign-up screen from the back stack, so Back from login does not return to
     * this form.
     */
    public void goToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up;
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
    public void successfullRegister(SignUpModel model) {
        // The progress is cleared before the activation dialog opens, so the button is usable
        // again behind it.
        showLoading(false);
        dialogUtils.showActivateEmailAfterSignUp(this);
    }

    @Override
    public void errorSignUp(String errorMessage) {
        // The presenter's message is shown as given, and the form is enabled again so the user can
        // retry.
        showLoading(false);
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void setupFont() {
        ((TextView) findViewById(R.id.signup_title_tv)).setText(text(R.string.sign_up_mm, R.string.sign_up_en));
        emailEt.setHint(text(R.string.email_hint_mm, R.string.email_hint_en));
        passwordEt.setHint(text(R.string.password_hint_mm, R.string.password_hint_en));
        confirmPasswordEt.setHint(text(R.string.confirm_password_hint_mm, R.string.confirm_password_hint_en));
        signUpBtn.setText(text(R.string.sign_up_mm, R.string.sign_up_en));
        loginTv.setText(text(R.string.have_account_mm, R.string.have_account_en));
    }

    /**
     * The device id goes with the request as its imei.
     */
    @Override
    public void userRegister() {
        // Nothing is sent when validate fails, and the field errors it set stay on screen.
        if (validate()) {
            // Disabling signUpBtn here means a second tap cannot start a second request until a
            // callback calls showLoading(false).
            showLoading(true);
            // The e-mail is trimmed, but both passwords go out exactly as typed, which is the same
            // form validate compared.
            presenter.getSignUp("", emailEt.getText().toString().trim(), passwordEt.getText().toString(),
                    confirmPasswordEt.getText().toString(), DeviceUtils.INSTANCE.requestPermission(this), null);
        }
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        signUpBtn.setEnabled(!show);
    }

    @Override
    public void showEmailAlreadyTaken() {
        dialogUtils.showEmailAlreadyTaken(this);
    }

    /**
     * A valid e-mail, a password of at least 6 characters and the same password again.
     */
    @Override
    public boolean validate() {
        // All three checks run even after one fails, so every bad field shows its error at once,
        // and the result is false if any check failed.
        boolean valid = true;
        if (!Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString().trim()).matches()) {
            emailEt.setError(text(R.string.invalid_email_mm, R.string.invalid_email_en));
            valid = false;
        }
        // Length counts the raw text, spaces included, so "abc  d" has 6 characters and passes.
        if (passwordEt.getText().length() < 6) {
            passwordEt.setError(text(R.string.short_password_mm, R.string.short_password_en));
            valid = false;
        }
        // Compared untrimmed, so "secret" and "secret " count as different and set the mismatch
        // error.
        if (!passwordEt.getText().toString().equals(confirmPasswordEt.getText().toString())) {
            confirmPasswordEt.setError(text(R.string.password_not_match_mm, R.string.password_not_match_en));
            valid = false;
        }
        return valid;
    }
}
