package com.pelridor.mahartv.features.login;

import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.features.base.MvpView;

/**
 * Outcomes of the e-mail, Facebook and Google sign-in and of the forgot-password request.
 */
public interface LoginMvpView extends MvpView {
    void showLoading(boolean show);

    void loginSuccess(LoginModel model);

    void facebookLoginSuccess(FacebookModel model);

    void googleLoginSuccess(GoogleLoginModel model);

    /**
     * A server error text or one of the keys "timeout_error", "server_error".
     */
    void showLoginError(String error);

    void showInvalidEmailPassword();

    void showActivateEmail();

    void showForgotPasswordResult(String message);
}
