/*
 * Loads the terms or policy model and drives MaharWebMvpView through loading, content and error
 * states. getTeramModel picks the request by type, checks connectivity, and subscribes on an IO
 * thread with results delivered on the main thread. Every view call is guarded by isViewAttached,
 * so nothing reaches a detached view.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.TermModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.Single;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import retrofit2.HttpException;

public class MaharWebPresenter extends BasePresenter<MaharWebMvpView> {
    private String TAG = "MaharWebViewPresenter";
    private final DataManager dataManager;

    /**
     * Replaced on each getTeramModel call; only the latest request is held here.
     */
    private Single<TermModel> termSingle;

    @Inject
    public MaharWebPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(MaharWebMvpView mvpView) {
        super.attachView(mvpView);
    }

    public void getTeramModel(String type){
        // Type must be non-null; "tnc" selects terms and conditions, any other value the policy.
        if (type.equals("tnc"))
            termSingle = dataManager.laravelTermAndCondition();
        else
            termSingle = dataManager.laravelPolicy();

        // When offline no request is made and the view goes straight to "network_error" without a
        // loading state.
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressLoading(true);
            }
            termSingle.compose(SchedulerUtils.ioToMain()).subscribe(
                    TermModel -> {
                        if (isViewAttached()) {
                            getView().showProgressLoading(false);
                            getView().showWebView(TermModel);
                        }
                    },
                    throwable -> {
                        if (isViewAttached()) getView().showProgressLoading(false);
                        try {
                            // A timeout maps to "network_error"; HTTP failures and every other
                            // error map to "server_error".
                            if (throwable instanceof SocketTimeoutException) {
                                showError("network_error");
                            } else if (throwable instanceof HttpException) {
                                showError("server_error");
                            } else {
                                showError("server_error");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    });
        }else {
            showError("network_error");
        }
    }

    private void showError(String error) {
        if (isViewAttached()) getView().showErrorView(error);
    }

}
