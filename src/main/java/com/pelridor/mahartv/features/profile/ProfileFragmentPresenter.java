/*
 * Handles the profile screen's server calls and sends each result to a ProfileMvpView. Each public
 * method builds a JSON RequestBody (or takes a session key), calls one DataManager endpoint, and
 * moves delivery to the main thread with SchedulerUtils.ioToMain(). The success and error
 * consumers then report through getView(). The only state is the injected dataManager plus the
 * view held by BasePresenter, so attachView must run before any method here. Only getUserInfo
 * checks isViewAttached() before touching the view. Most error paths parse the HTTP error body and
 * open the token-expiry dialog when the error text is exactly "Token has expired".
 */
package com.pelridor.mahartv.features.profile;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ProfileFragmentPresenter extends BasePresenter<ProfileMvpView>{

    /**
     * Used only by the Log.i calls in getUserInfo.
     */
    private static final String TAG = "ProfilePresenter";
    /**
     * Source of every network call in this presenter; it is set once by the constructor.
     */
    private final DataManager dataManager;

    /**
     * Built by ProfileFragmentPresenter_Factory, which supplies the DataManager.
     */
    @Inject
    public ProfileFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ProfileMvpView mvpView) {
        super.attachView(mvpView);

    }


    /**
     * Posts user_id and the new status to the notification-status endpoint, with sess as the first
     * argument. If the response's error field is non-null, that text is shown; otherwise message
     * is. For example, error "x" with message "y" shows "x".
     */
    public void notiToggle(String auth, String sess,String user_id,String device_id,String value){
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("user_id",user_id);
        jsonBody.addProperty("status",value);

        // Gson serialises the object compactly with string values, e.g.
        // {"user_id":"12","status":"1"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());
        dataManager.laravelNotificationStatus(sess, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(noti_response -> {

                    if (noti_response.error != null){
                        getView().showNotiToggle(noti_response.error);
                    }else {

                        getView().showNotiToggle(noti_response.message);
                    }
                }, throwable -> {
                    // An HTTP error whose body has no errorMessage and whose error equals
                    // "Token has expired" opens the expiry dialog. Every other failure is shown
                    // as a toast.
                    if (throwable instanceof HttpException) {
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if(errorModel.errorMessage == null){
                            if(errorModel.error != null){
                                if(errorModel.error.equals("Token has expired")){
                                    getView().showTokenExpiredDialog();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for every non-HTTP failure and for every HTTP error not matched
                    // above. The return after the dialog keeps this toast from also appearing on
                    // token expiry.
                    ToastUtils.showShort("Can't change this time.");
                });
    }
    /**
     * Posts the user_session value under the "language" key to the unsubscribe endpoint, passing
     * auth as the first argument.
     */
    public void unsubscribe(String auth,String user_session){
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("language",user_session);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

        dataManager.laravelUnsubscribePackage(auth,requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(userInfoModel -> {
                    // The response body is not read, so any successful emission counts as success.
                    // Failures only toast and never check for token expiry.
                    getView().showUnsubscribeSuccess();
                }, throwable -> {
                    ToastUtils.showShort("Can't change this time.");
                });
    }

    /**
     * Shows loading, fetches the unsubscribe details for sessionKey, then hides loading and hands
     * the model to showUnsubscribeMessage.
     */
    public void getUnSubscribeInfo(String sessionKey){
        getView().uploadLoading(true);
        dataManager.unSubscribeFromProfile(sessionKey)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(upgradePackageModel -> {
                    getView().uploadLoading(false);

                    getView().showUnsubscribeMessage(upgradePackageModel);
                }, throwable -> {
                    debugLog.l("PROFILE ERROR :: "+throwable.toString());

                    // Every failure branch hides loading except token expiry, which opens the
                    // dialog and leaves loading shown. The toast below runs in all cases,
                    // including after the dialog.
                    if (throwable instanceof HttpException) {
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if(errorModel.errorMessage == null){
                            if(errorModel.error != null){
                                if(errorModel.error.equals("Token has expired")){
                                    getView().showTokenExpiredDialog();
                                }else {
                                    getView().uploadLoading(false);
                                }
                            }else {
                                getView().uploadLoading(false);
                            }
                        }else {
                            getView().uploadLoading(false);
                        }

                    }else {
                        getView().uploadLoading(false);
                    }

                    ToastUtils.showShort("Can't change this time.");

                });
    }

    /**
     * Posts user_no with token and reports through the callback rather than the view. A response
     * error goes to error(); otherwise success() gets the message and String.valueOf(totalDinga),
     * so a total of 50 arrives as "50".
     */
    public void referCode(String user_number,String token,ReferCodeCallback referCodeCallback){

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("user_no",user_number);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

        dataManager.referCode(requestBody,token).compose(SchedulerUtils.ioToMain()).subscribe(referModal -> {

            if(referModal.error != null){
                ToastUtils.showShort("Error : "+referModal.error);
                referCodeCallback.error(referModal.error);
            }else {
                referCodeCallback.success(referModal.message,String.valueOf(referModal.totalDinga));
            }

        }, throwable -> {

            // Wrapping the toast and callback means an exception thrown by either one is printed
            // instead of leaving the error consumer.
            try {

                ToastUtils.showShort("Error : "+throwable.getLocalizedMessage());
                referCodeCallback.error(throwable.getLocalizedMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Receives refer-code results; the second success argument is the total as text, and error
     * gets the server's error text or the throwable's localized message.
     */
    public interface ReferCodeCallback {
        void success(String message,String min);
        void error(String message);
    }

    /**
     * Shows loading, then sends a JSON body of user_id_str and old_image_url (the latter under
     * "image") to the upload-photo endpoint with sess, and passes the result to
     * successUploadImage.
     */
    public void uploadProfile(String auth, String sess, MultipartBody.Part file, RequestBody user_id,String user_id_str,String old_image_url){

        getView().uploadLoading(true);

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("user_id",user_id_str);
        jsonBody.addProperty("image",old_image_url);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

        dataManager.laravelUploadPhoto(sess, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(uploadPhotoModel -> {
                    getView().uploadLoading(false);

            getView().successUploadImage(uploadPhotoModel);
                }, throwable -> {
                    debugLog.l("PROFILE ERROR :: "+throwable.toString());

                    // Same outcome table as getUnSubscribeInfo: loading stays shown only when the
                    // token has expired, and the toast always follows.
                    if (throwable instanceof HttpException) {
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if(errorModel.errorMessage == null){
                            if(errorModel.error != null){
                                if(errorModel.error.equals("Token has expired")){
                                    getView().showTokenExpiredDialog();
                                }else {
                                    getView().uploadLoading(false);
                                }
                            }else {
                                getView().uploadLoading(false);
                            }
                        }else {
                            getView().uploadLoading(false);
                        }

                    }else {
                        getView().uploadLoading(false);
                    }

                    ToastUtils.showShort("Can't change this time.");

                });

    }

    /**
     * Sends old_password and new_password with sess. This method only hides loading, on both
     * success and failure; it never turns it on.
     */
    public void changePassword(String auth, String sess, String current_password, String new_password) {

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("old_password",current_password);
        jsonBody.addProperty("new_password",new_password);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

        dataManager.laravelChangePassword(sess, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(changePasswordModel -> {
            getView().uploadLoading(false);
            getView().successChangePassword(changePasswordModel);
        }, throwable -> {
            getView().uploadLoading(false);

            // Failures map to view codes: SocketTimeoutException gives "timeout_error", other
            // non-HTTP errors give "unknown_error", and HTTP errors are read as raw JSON. Any
            // exception while reading, such as invalid JSON, also ends in "unknown_error".
            try {
                if(throwable instanceof SocketTimeoutException){
                    getView().changePasswordError("timeout_error");
                }else if(throwable instanceof HttpException){
                    HttpException error = (HttpException) throwable;

                    JSONObject errorObj = new JSONObject(error.response().errorBody().string());

                    // A body without "error" must carry "message"; for example, {"message":"Wrong
                    // password"} shows "Wrong password". If "message" is missing, getString throws
                    // and the catch reports "unknown_error".
                    if (!errorObj.has("error")){
                        String msg = errorObj.getString("message");
                        getView().changePasswordError(msg);
                    }else {
                        // get() returns an Object, so the match holds only for a JSON string with
                        // exactly this text; any other error value produces no further view call.
                        if(errorObj.get("error").equals("Token has expired")){
                            getView().showTokenExpiredDialog();
                        }
                    }



                }else {

                    getView().changePasswordError("unknown_error");

                }
            }catch (Exception e){
                e.printStackTrace();
                getView().changePasswordError("unknown_error");
            }

        });
    }

    /**
     * Runs only when NetworkUtils reports a connection; offline, nothing happens and no loading is
     * shown. loadingEnable is passed straight to the DataManager.
     */
    public void getUserInfo(String user_id,String auth,boolean loadingEnable) {
        if(NetworkUtils.isConnected()){
            getView().uploadLoading(true);

            dataManager.laravelUserInfo(user_id, auth,loadingEnable)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(userInfoModel -> {
                        // A response that arrives after the view has detached is dropped here
                        // instead of reaching the view.
                        if(isViewAttached()){
                            getView().uploadLoading(false);
                            getView().setUserInfo(userInfoModel);
                        }

                    }, throwable -> {
                        // Loading is hidden before inspecting the error, so the blacklisted and
                        // not-found branches below repeat an already-made call. Token expiry opens
                        // the dialog, and an unlisted error string triggers nothing more.
                        // Exceptions thrown while parsing are caught and logged.
                        getView().uploadLoading(false);
                        try {
                            if(throwable instanceof HttpException){

                                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                                if(errorModel.errorMessage == null){
                                    if(errorModel.error != null){
                                        if(errorModel.error.equals("Token has expired")){
                                            getView().showTokenExpiredDialog();
                                        }else if(errorModel.error.equals("The token has been blacklisted")){
                                            getView().uploadLoading(false);
                                        }else if(errorModel.error.equals("User not found")){
                                            getView().uploadLoading(false);
                                        }

                                    }else {
                                        if(isViewAttached())
                                            Log.i(TAG, " user info error "+throwable.getMessage());
                                    }
                                }else {
                                    if(isViewAttached())
                                        Log.i(TAG, " user info error "+throwable.getMessage());
                                }

                            }else {
                                if(isViewAttached())
                                    Log.i(TAG, " user info error "+throwable.getMessage());
                            }
                        }catch (Exception e){
                            Log.i(TAG, "execption for userInfo "+e.getMessage());
                        }
                    });

        }
    }
}
