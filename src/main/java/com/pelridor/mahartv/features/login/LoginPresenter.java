package com.pelridor.mahartv.features.login;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.google.gson.JsonObject;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Presenter of the login screen: e-mail login and forgot password, and the Facebook and Google
 * sign-in bodies the screen builds. Each request runs through SchedulerUtils.ioToMain() and reports
 * to the attached LoginMvpView.
 */
public class LoginPresenter extends BasePresenter<LoginMvpView> {

    private final DataManager dataManager;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(LoginMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Posts {email, password} to login. A reply carrying an error asks to activate the e-mail when
     * the text says so, otherwise shows it; an HTTP 401 means a wrong e-mail or password.
     */
    public void login(String email, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("email", email);
        json.addProperty("password", password);
        getView().showLoading(true);
        dataManager.laravelLogin(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(loginModel -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (loginModel.error == null) {
                            getView().loginSuccess(loginModel);
                        } else if (loginModel.error.toLowerCase().contains("activate")) {
                            getView().showActivateEmail();
                        } else {
                            getView().showLoginError(loginModel.error);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            getView().showInvalidEmailPassword();
                        } else {
                            showError(throwable);
                        }
                    }
                });
    }

    /**
     * Posts {email} to forgot; the view gets the server's success or error text.
     */
    public void forgotPassword(String email) {
        JsonObject json = new JsonObject();
        json.addProperty("email", email);
        getView().showLoading(true);
        dataManager.laravelForgotPassword(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(forgotModel -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showForgotPasswordResult(forgotModel.error != null ? forgotModel.error : forgotModel.success);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        showError(throwable);
                    }
                });
    }

    /**
     * The body the screen built from the Facebook sign-in goes to login, as SplashPresenter does.
     */
    public void facebookLogin(JsonObject json) {
        getView().showLoading(true);
        dataManager.laravelFacebookRegister(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(facebookModel -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (facebookModel.error != null) {
                            getView().showLoginError(facebookModel.error);
                        } else {
                            getView().facebookLoginSuccess(facebookModel);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        showError(throwable);
                    }
                });
    }

    /**
     * The body the screen built from the Google sign-in goes to login/google.
     */
    public void googleLogin(JsonObject json) {
        getView().showLoading(true);
        dataManager.googleLogin(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(googleLoginModel -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (googleLoginModel.getError() != null) {
                            getView().showLoginError(googleLoginModel.getError());
                        } else {
                            getView().googleLoginSuccess(googleLoginModel);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        showError(throwable);
                    }
                });
    }

    /**
     * A timeout is "timeout_error"; an HTTP error shows the server's text when its body has one;
     * anything else is "server_error".
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            getView().showLoginError("timeout_error");
            return;
        }
        if (throwable instanceof HttpException) {
            ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
            if (errorModel != null && errorModel.error != null) {
                getView().showLoginError(errorModel.error);
                return;
            }
            if (errorModel != null && errorModel.errorMessage != null) {
                getView().showLoginError(errorModel.errorMessage);
                return;
            }
        }
        getView().showLoginError("server_error");
    }
}
