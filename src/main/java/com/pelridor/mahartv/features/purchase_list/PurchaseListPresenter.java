/*
 * Loads a user's purchase list one page at a time and reports the outcome to an attached
 * PurchaseListMvpView. getPurchaseList checks connectivity first, then calls the DataManager with
 * SchedulerUtils.ioToMain so the callbacks run on the main thread. Success and failure go through
 * the private show helpers, which drop the update when no view is attached. Page 1 is handled
 * differently from later pages: only page 1 shows the loading indicator and reports an empty
 * result as an error, while an empty page of any number calls loadedAll so the view can stop
 * asking for more.
 */
package com.pelridor.mahartv.features.purchase_list;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.UserPurchaseModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

public class PurchaseListPresenter extends BasePresenter<PurchaseListMvpView> {
    private final DataManager dataManager;
    String TAG = "Purchase";

    @Inject
    public PurchaseListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * p is the page number. With p == 1, an empty list produces showError("empty_error") followed
     * by loadedAll. With p == 3, an empty list only calls loadedAll. A non-empty list on any page
     * goes to showSuccess.
     */
    public void getPurchaseList(String token, String user_id, int p) {
        if (NetworkUtils.isConnected()) {
            if (p == 1) {
                showLoading(true);
            }
            dataManager.laraveluserPurchaseList(user_id, token, p)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        // Loading is hidden for every page, including later pages that never
                        // showed it.
                        showLoading(false);
                        if (p == 1) {
                            if (model.userPurchaseList.size() == 0) {
                                showError("empty_error");
                                getView().loadedAll();

                            } else {
                                showSuccess(model.userPurchaseList);
                            }
                        } else {
                            if (model.userPurchaseList.size() == 0) {
                                getView().loadedAll();
                            } else {
                                showSuccess(model.userPurchaseList);
                            }
                        }

                    }, throwable -> {
                        debugLog.l("ERROR :: " + throwable.toString());
                        // Only HTTP errors have their body parsed. The token-expired dialog
                        // appears only when errorMessage is null and error equals exactly "Token
                        // has expired". Every other combination, and any non-HTTP throwable, falls
                        // through to the generic server_error.
                        if (throwable instanceof HttpException) {
                            ErrorModel error = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                            if (error.errorMessage == null) {
                                if (error.error != null) {
                                    if (error.error.equals("Token has expired")) {
                                        showLoading(false);
                                        getView().showTokenExpiredDialog();

                                    } else {
                                        showError();
                                    }
                                } else {
                                    showError();
                                }
                            } else {
                                showError();
                            }
                        } else {
                            showError();
                        }
                        Log.i(TAG, " error " + throwable.getLocalizedMessage() + " " + throwable.getMessage());
                    });
        } else {
            // Without a connection no request is made and the loading indicator is left as it was.
            showError("network_error");
        }
    }

    /**
     * Clears the loading indicator first so the view is not left spinning, then reports the fixed
     * key server_error.
     */
    public void showError() {
        showLoading(false);
        showError("server_error");
    }


    /**
     * Takes an error key such as network_error or empty_error; when no view is attached, the key
     * is dropped.
     */
    private void showError(String v) {
        if (isViewAttached()) {
            getView().showError(v);
        }
    }

    private void showSuccess(List<UserPurchaseModel> viewModels) {
        if (isViewAttached()) {
            getView().showSuccess(viewModels);
        }
    }

    private void showLoading(boolean v) {
        if (isViewAttached()) {
            getView().showLoading(v);
        }
    }

    /**
     * attachView and detachView only delegate to BasePresenter.
     */
    @Override
    public void attachView(PurchaseListMvpView mvpView) {
        super.attachView(mvpView);
    }


    @Override
    public void detachView() {
        super.detachView();
    }
}
