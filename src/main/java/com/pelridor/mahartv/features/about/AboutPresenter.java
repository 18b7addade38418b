/*
 * Loads the about content and routes the result to the attached AboutMvpView. getAbout checks
 * connectivity, shows the loading indicator, and requests the data through DataManager with the
 * validity key. On success it hides the indicator and passes the model on. Failures become a
 * network_error or server_error key, or the expired-token dialog, based on the exception type and
 * any HTTP error body. showError and the progress and success calls check isViewAttached first, so
 * those results are dropped if the view has detached.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import retrofit2.HttpException;

public class AboutPresenter extends BasePresenter<AboutMvpView> {
    private String TAG = "AboutFragmentPresenter";
    private final DataManager dataManager;

    @Inject
    public AboutPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(AboutMvpView mvpView) {
        super.attachView(mvpView);
    }

    public void getAbout(String deviceId, String valditiykey) {

        // When offline, it reports network_error and returns before showing progress or making a
        // request.
        if (!NetworkUtils.isConnected()) {
            showError("network_error");
            return;
        }

        if (isViewAttached())
            getView().showProgressLoading(true);

        dataManager.laravelAboutUs(valditiykey)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        aboutModel -> {
                            if (isViewAttached()) {
                                getView().showProgressLoading(false);
                                getView().showWebView(aboutModel);
                            }

                        },
                        e -> {

                            if (isViewAttached()) {
                                getView().showProgressLoading(false);
                            }

                            // Reading the error body can fail; any exception here is logged
                            // and maps to server_error.
                            try {
                                // A socket timeout counts as a network problem rather than a
                                // server one.
                                if (e instanceof SocketTimeoutException) {
                                    showError("network_error");
                                } else if (e instanceof HttpException) {
                                    ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                                    // errorMessage is checked first. A body with both errorMessage
                                    // and error set maps to server_error, even when error is the
                                    // token-expired text.
                                    if (errorModel.errorMessage != null) {
                                        showError("server_error");
                                    } else if (errorModel.error != null) {
                                        // Only this exact error text opens the expired-token
                                        // dialog; any other error text maps to server_error.
                                        if (errorModel.error.equals("Token has expired")) {
                                            getView().showTokenExpiredDialog();
                                        } else {
                                            showError("server_error");
                                        }
                                    } else {
                                        showError("server_error");
                                    }
                                } else {
                                    // Any other exception type ends here as server_error.
                                    showError("server_error");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showError("server_error");
                            }
                        }
                );
    }

    private void showError(String type) {
        if (isViewAttached()) {
            getView().showErrorView(type);
        }
    }
}
