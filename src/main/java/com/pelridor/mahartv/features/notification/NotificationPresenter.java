/*
 * Drives the notification list screen: it fetches pages of notifications through DataManager,
 * marks one notification read, and deletes notifications, reporting each outcome to the attached
 * NotificationMvpView. Paging state lives in offset, loading, allLoaded and isFirst.
 * getNotificationModel fetches the page at offset and advances it, while onScrollChanged re-enters
 * it for later pages only after the first page has succeeded. setSessionToken must be called
 * before getNotificationModel, because the request reads the user id and session token from that
 * data. Every network call is gated on NetworkUtils.isConnected. An HTTP error body with no
 * errorMessage and an error of "Token has expired" opens the token-expired dialog instead of the
 * ordinary error.
 */
package com.pelridor.mahartv.features.notification;

import android.os.Handler;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.NotificationListModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class NotificationPresenter extends BasePresenter<NotificationMvpView> {

    private final DataManager dataManager;
    private String TAG = "NotificationPresenter ";
    private SignUpLocalData userData;
    /**
     * Page number sent with the list request. At 1 the full-screen loading and empty views are
     * used; any higher value uses the load-more footer. It is incremented after every successful
     * response, empty ones included.
     */
    public int offset = 1;
    /**
     * True while a scroll-triggered page load is pending, so onScrollChanged cannot queue a second
     * request. It is cleared on success, on failure and when offline.
     */
    private boolean loading = false;
    /**
     * Set once a page after the first comes back empty, which stops onScrollChanged from
     * requesting more.
     */
    public boolean allLoaded = false;

    /**
     * Stays true until the first successful list response, so scrolling cannot start a load-more
     * before page 1 has arrived.
     */
    private boolean isFirst = true;

    @Inject
    public NotificationPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setSessionToken(SignUpLocalData localData){
        userData = localData;
    }

    @Override
    public void attachView(NotificationMvpView mvpView) {
        super.attachView(mvpView);

    }

    /**
     * Fetches the page at offset. For example, if pages 1 and 2 hold items and page 3 is empty,
     * three calls move offset from 1 to 4. The third call sets allLoaded and hides the footer.
     * Every result, the empty one included, still goes to showSuccess.
     */
    public void getNotificationModel(){
        if(NetworkUtils.isConnected()){
            if(offset == 1) {
                loading(true);
            }
            dataManager.laravelNotiList(userData.getId(),userData.getSessionToken(), offset)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        debugLog.l(TAG+ "notification success "+model.toString());
                        isFirst = false;
                        // An empty first page shows empty view type 1, while an empty later page
                        // means paging is finished.
                        if(model.notificationList.size() == 0){
                            if(offset == 1){
                                loading(false);
                                showEmpty(1);
                            }else {
                                allLoaded = true;
                                showLoadMoreProgress(false, false);
                            }
                        }else if(offset == 1){
                            loading(false);
                        }else {
                            showLoadMoreProgress(false, false);
                        }
                        showSuccess(model.notificationList);
                        loading = false;
                        offset++;

            },e->{
                        debugLog.l(TAG+"notification error "+e.getLocalizedMessage());
                        loading = false;
                        try {
                            if (e instanceof HttpException) {
                                // Any exception thrown while parsing the error body or dispatching
                                // the result is caught below and only printed.
                                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) e).response()
                                        .errorBody());
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null) {
                                        if (errorModel.error.equals("Token has expired")) {
                                            loading(false);
                                            getView().showTokenExpiredDialog();
                                        } else {
                                            showNotiError();
                                        }
                                    } else {
                                        showNotiError();
                                    }
                                }else{ //error body
                                    showNotiError();
                                }
                            }else {
                                showNotiError();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
            });

        }else{
            // Clearing the pending flag lets a later scroll try again; the view then gets the same
            // error as for a failed request.
            loading = false;
            showNotiError();
        }
    }

    /**
     * Hides the progress that matches the current offset, the full-screen one for page 1 or the
     * footer otherwise. It then shows error type 2 through error, which also hides the full-screen
     * loading.
     */
    public void showNotiError(){
        if(offset == 1) {
            loading(false);
        }else {
            showLoadMoreProgress(false, false);
        }
        error(2);
    }

    private void showEmpty(int type){
        if (isViewAttached()){
            getView().showEmptyError(type);
        }
    }

    /**
     * Posts a JSON body with user_id and noti_id. On success, adapterPosition and model are handed
     * back unchanged so the view can update that row. When offline, nothing is sent and the view
     * is not told.
     */
    public void notiRead(String token, String userId, int notiId, int adapterPosition, NotificationListModel model){
        if(NetworkUtils.isConnected()){
            loading(true);
            JsonObject object = new JsonObject();
            object.addProperty("user_id",userId);
            object.addProperty("noti_id",notiId);

            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());

            dataManager.laravelNotiRead(token,body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model2 -> {
                        if (isViewAttached()){
                            getView().showLoading(false);
                            getView().readSuccess(adapterPosition, model);
                        }
                    },e->{
                        if (e instanceof HttpException) {
                            ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) e).response()
                                    .errorBody());
                            if(errorModel.errorMessage == null){
                                if(errorModel.error != null) {
                                    if (errorModel.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    } else {
                                        showNotiReadError();
                                    }
                                } else {
                                    showNotiReadError();
                                }
                            }else{ //error body
                                showNotiReadError();
                            }
                        }else{
                            showNotiReadError();
                        }
                    });
        }
    }

    /**
     * Only hides the loading indicator; no message is shown for a failed read.
     */
    public void showNotiReadError(){
        if (isViewAttached()){
            getView().showLoading(false);
        }

    }

    /**
     * Loads the next page only when the first page has arrived, no load is pending and paging is
     * not finished. loading is set at once, so scroll events during the 500 ms delay queue nothing
     * more. The no-argument Handler uses the calling thread's Looper, so this must run on a thread
     * that has one.
     */
    public void onScrollChanged(int lastVisibleItemPosition, int totalItemCount){
        if(!isFirst && !loading && !allLoaded){
            loading = true;
            showLoadMoreProgress(true, false);
            new Handler().postDelayed(this::getNotificationModel, 500);
        }
    }

    /**
     * Sends a delete with the id "0" and the given session token, then reports true or false
     * through deleteNotiResponse. The token-expired case opens the dialog instead, and being
     * offline reports false without a request.
     */
    public void deleteAllNotification(String sess){
        if(NetworkUtils.isConnected()){
            loading(true);
            dataManager.laravelDeleteNoti("0", sess)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        loading(false);
                        if(isViewAttached()){
                            getView().deleteNotiResponse(true);
                        }
                    }, throwable -> {
                        loading(false);
                        try {
                            if (throwable instanceof HttpException) {
                                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error.equals("Token has expired")){
                                            getView().showTokenExpiredDialog();
                                        }else{
                                            showDeleteNotiError();
                                        }
                                    }else{
                                        showDeleteNotiError();
                                    }
                                }else{
                                    showDeleteNotiError();
                                }
                            } else {
                                showDeleteNotiError();
                            }
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }

                    });
        }else{
            showDeleteNotiError();
        }
    }

    public void showDeleteNotiError(){
        if(isViewAttached()){
            getView().deleteNotiResponse(false);
        }
    }



    private void showLoadMoreProgress(Boolean loading, Boolean error){
        if (isViewAttached()){
            getView().loadMoreLoading(loading, error);
        }
    }

    private void showSuccess(List<NotificationListModel> list){
        if (isViewAttached()){
            getView().showSuccess(list);
        }
    }

        private void loading(boolean isLoading){
        if (isViewAttached()){
            getView().showLoading(isLoading);
        }
    }

    private void error(int i){
        if(isViewAttached()){
            loading(false);
            getView().showError(i);
        }
    }
}
