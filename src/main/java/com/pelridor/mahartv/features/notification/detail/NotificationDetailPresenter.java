/*
 * Loads one notification's detail and deletes a notification for the detail screen, reporting
 * results to NotificationDetailMvpView. Both calls check NetworkUtils.isConnected first and run
 * the DataManager request through SchedulerUtils.ioToMain. Failures are sorted the same way in
 * each. An HTTP error body with no errorMessage and an error of "Token has expired" opens the
 * token-expired dialog. Anything else becomes a false delete result or an error key.
 */
package com.pelridor.mahartv.features.notification.detail;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import retrofit2.HttpException;

public class NotificationDetailPresenter extends BasePresenter<NotificationDetailMvpView> {

    private final DataManager dataManager;
    private String TAG = "NotificationDetailPresenter ";
    private SignUpLocalData userData;


    @Inject
    public NotificationDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setSessionToken(SignUpLocalData localData){
        userData = localData;
    }

    @Override
    public void attachView(NotificationDetailMvpView mvpView) {
        super.attachView(mvpView);

    }

    /**
     * Deletes the notification with the given id. Progress is shown first and hidden on either
     * outcome before the result reaches deleteNotiResponse. When offline, the request is skipped
     * and false is reported.
     */
    public void deleteNotification(String sess, String id){
        if(NetworkUtils.isConnected()){
            loading(true);
            dataManager.laravelDeleteNoti(id, sess)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        loading(false);
                        if(isViewAttached()){
                            getView().deleteNotiResponse(true);
                        }
                    }, throwable -> {
                        // Progress is hidden before the error is classified, so it is cleared even
                        // if parsing the error body throws into the catch below.
                        loading(false);
                        try {
                            if (throwable instanceof HttpException) {
                                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error.equals("Token has expired")){
                                            getView().showTokenExpiredDialog();
                                        }else{
                                            showNotiDeleteError();
                                        }
                                    }else{
                                        showNotiDeleteError();
                                    }
                                }else{
                                    showNotiDeleteError();
                                }
                            } else {
                                showNotiDeleteError();
                            }
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }

                    });
        }else{
            showNotiDeleteError();
        }
    }

    public void showNotiDeleteError(){
        if(isViewAttached()){
            getView().deleteNotiResponse(false);
        }
    }

    private void loading(boolean isLoading){
        if (isViewAttached()){
            getView().showProgressLoading(isLoading);
        }
    }

    /**
     * Fetches the detail for notiId and passes it to showWebView. Errors map to two keys the
     * activity understands: no connection or a SocketTimeoutException gives "network_error", and
     * any other failure gives "server_error". The exception is the token-expired case, which opens
     * the dialog instead.
     */
    public void getNotiDetail(String notiId, String sess){
        if(NetworkUtils.isConnected()){
            if(isViewAttached()){
                getView().showProgressLoading(true);
            }
            dataManager.laravelNotiDetail(notiId,sess)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        if(isViewAttached()) {
                            getView().showProgressLoading(false);
                            getView().showWebView(model);
                        }
                    },throwable -> {
                        if (isViewAttached()) {
                            getView().showProgressLoading(false);
                        }
                        try{
                            // Timeouts are checked before HttpException, so a slow response is
                            // reported as a network problem rather than a server one.
                            if (throwable instanceof SocketTimeoutException) {
                                showError("network_error");
                            } else if (throwable instanceof HttpException) {
                                // Only an error body whose errorMessage is null and whose error is
                                // exactly "Token has expired" counts as an expired session; any
                                // other combination is a server error.
                                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error.equals("Token has expired")){
                                            getView().showTokenExpiredDialog();
                                        }else{
                                            showError("server_error");
                                        }
                                    }else{
                                        showError("server_error");
                                    }
                                }else{
                                    showError("server_error");
                                }
                            } else {
                                showError("server_error");
                            }
                        }catch (Exception e){
                         e.printStackTrace();
                        }

            });
        }else{
            showError("network_error");
        }
    }

    /**
     * Guarded by isViewAttached because the response may arrive after the view has been detached.
     */
    private void showError(String error){
        if(isViewAttached()){
            getView().showErrorView(error);
        }
    }
}
