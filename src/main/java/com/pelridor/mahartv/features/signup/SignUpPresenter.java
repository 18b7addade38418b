/*
 * Builds a JSON sign-up request from the form values and an optional location, sends it through
 * the data manager and routes the outcome to the attached view. A response that carries an error
 * string goes to errorSignUp, and any other response goes to successfullRegister. An HTTP failure
 * has its error body parsed. If either error field reads exactly as the duplicate-email message,
 * loading is hidden and the duplicate-email notice is shown. Every other failure falls back to
 * showCannotRegister, which shows a toast and hides loading only while a view is attached.
 */
package com.pelridor.mahartv.features.signup;

import android.location.Location;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class SignUpPresenter extends BasePresenter<SignUpMvpView> {

    private final DataManager dataManager;
    private String TAG = SignUpPresenter.class.getSimpleName();

    @Inject
    public SignUpPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SignUpMvpView mvpView) {
        super.attachView(mvpView);
    }


    public void getSignUp(String auth, String email, String pass, String comfirmPass,String imei,Location location){
        JsonObject json = new JsonObject();
        json.addProperty("email",email);
        json.addProperty("password",pass);
        json.addProperty("confirm_password", comfirmPass);
        json.addProperty("imei", imei);
        // Coordinates are added only when a location is known, so without one the request carries
        // no latitude or longitude keys at all.
        if(location!=null){
            json.addProperty("latitude",location.getLatitude());
            json.addProperty("longitude",location.getLongitude());
        }
        // The body is the JSON object's text, sent with an application/json media type.
        RequestBody userRequest = RequestBody.create(MediaType.parse("application/json"), json.toString());
        dataManager.laravelSignUp(userRequest)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(signUpModel -> {
                    // A response that arrives normally can still carry an error string; in that
                    // case the loading state is left for the view to handle.
                    if(signUpModel.error!=null){
                        getView().errorSignUp(signUpModel.error);

                    }else{
                        getView().successfullRegister(signUpModel);
                    }
                },throwable -> {
                    // Only an HttpException has an error body to parse; any other throwable goes
                    // straight to the generic message.
                    if (throwable instanceof HttpException) {
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if(errorModel.error!=null){
                            // The match is exact, so any change in the server's wording sends this
                            // case to the generic message instead.
                            if(errorModel.error.equals("The email has already been taken.")){
                                getView().showLoading(false);
                                getView().showEmailAlreadyTaken();
                            }else{
                                showCannotRegister();
                            }
                        }else {
                            // The second field is checked only when the first is null, for example
                            // when the body carries errorMessage in place of error.
                            if(errorModel.errorMessage!=null){
                                if(errorModel.errorMessage.equals("The email has already been taken.")){
                                    getView().showLoading(false);
                                    getView().showEmailAlreadyTaken();
                                }else{

                                    showCannotRegister();
                                }
                            }else {
                                showCannotRegister();
                            }
                        }
                    }else {
                        showCannotRegister();
                    }
                });
    }

    /**
     * Unlike the result callbacks above, this checks isViewAttached first, so a late failure after
     * the view is gone does nothing.
     */
    public void showCannotRegister(){
        if(isViewAttached()){
            ToastUtils.showShort("Can't register now, Please try again.");
            getView().showLoading(false);
        }
    }
}
