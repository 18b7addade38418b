/*
 * Runs the splash screen's network requests and turns their results into calls on SplahMvpView.
 * Most methods first check NetworkUtils.isConnected() and do nothing at all when offline.
 * Otherwise they build a request body from their arguments, call DataManager (or, for the app-open
 * log, the LogApi passed in), and switch back to the main thread through SchedulerUtils.ioToMain
 * before touching the view. The only state is the injected DataManager plus the view held by
 * BasePresenter, so attachView must run before any method that calls getView() synchronously. Many
 * callbacks check isViewAttached() first, because a reply can arrive after the view has gone.
 */
package com.pelridor.mahartv.features.splash;

import android.content.res.AssetManager;
import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.AllSplashBannerModel;
import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.MptNetwork;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.injection.ConfigPersistent;
import com.pelridor.mahartv.utils.network.LogApi;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

@ConfigPersistent
public class SplashPresenter extends BasePresenter<SplahMvpView> {

    private static String TAG = "SplashActivity:: ";

    /**
     * Every backend call in this class goes through this object except the app-open log, which
     * uses the LogApi argument of logForAppOpen.
     */
    private final DataManager dataManager;

    /**
     * Built by SplashPresenter_Factory, which supplies the DataManager from its provider.
     */
    @Inject
    public SplashPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SplahMvpView mvpView) {
        // Stores the view in BasePresenter; checkVersion, getFacebookUser, googleLogin,
        // getAutoLoginUser and testMpt call getView() before their request starts, so they need
        // this to have run first.
        super.attachView(mvpView);
    }


    /**
     * Only when connected: switches on the version-check loading state and posts
     * {"version": versionCode}, sent as contentType; the reply goes to checkVersionResult, a failure
     * clears the loading state and calls checkVersionError.
     */
    public void checkVersion(String contentType,String versionCode) {
        // When offline the method returns without touching the view, so no loading state is shown
        // and no callback fires.
        if (NetworkUtils.isConnected()) {
            getView().showCheckVersionLoading(true);
            JsonObject body = new JsonObject();
            body.addProperty("version", versionCode);
            // The body is the JSON text of a single string property, e.g. versionCode "42" gives
            // {"version":"42"}, and the first argument is passed as null.
            dataManager.laravelCheckVersion(null, RequestBody.create(MediaType.parse(contentType), body.toString()))
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(this::checkVersionResult, t -> {
                        if (isViewAttached()) {
                            getView().showCheckVersionLoading(false);
                            getView().checkVersionError();
                        }
                    });
        }
    }


    /**
     * get categories data from server
     */
    public void getCategories(String contentType,String sytem) {
        // There is no connectivity check here, so the request is issued whatever the network
        // state, with contentType passed straight to laravelCategories.
        dataManager.laravelCategories(contentType)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(categories -> {
                    if (isViewAttached()) {
                        // sytem picks the callback and must be non-null: exactly "require" calls
                        // updateCategories, any other value, including "Require", calls
                        // setCategories.
                        if (sytem.equals("require"))
                            getView().updateCategories(categories);
                        else
                            getView().setCategories(categories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // The view is used without an attach check; the try/catch keeps an
                        // exception from a detached view inside this handler and only prints its
                        // stack trace.
                        try {
                            getView().errorFatchingCategoriesData();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getSplashBanner(String contentType) {
        // No connectivity check and no arguments go to the request; only the banner list inside
        // the model reaches the view.
        dataManager.laravelSplashBanner()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new Consumer<AllSplashBannerModel>() {
                    @Override
                    public void accept(AllSplashBannerModel allSplashBannerModel) {
                        if (isViewAttached()) {
                            getView().setSplashBanner(allSplashBannerModel.splashBannerList);
                        }
                    }

                }, new Consumer<Throwable>() {
                    // A failed banner request is dropped without any view call, so the view simply
                    // never receives setSplashBanner.
                    @Override
                    public void accept(Throwable t) {
                    }
                });
    }

    /**
     * register facebook user on server
     */
    public void getFacebookUser(String auth, String content_type, JsonObject object, String from, String mac) {
        // Offline calls return at once without showing progress or an error.
        if (NetworkUtils.isConnected()) {

            // Progress is switched on before the request and switched off on both the success path
            // and the error path below.
            getView().showProgress(true);

            // object is sent as its JSON text, labelled with content_type.
            RequestBody rbody =
                    RequestBody.create(
                            MediaType.parse(content_type), object.toString());

            dataManager.laravelFacebookRegister(rbody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<FacebookModel>() {
                        @Override
                        public void accept(FacebookModel facebookModel) {
                            if (isViewAttached()) {
                                getView().showProgress(false);
                            }

                            // A non-null error field means the server answered but refused the
                            // registration; its text goes to showLoginError instead of
                            // setfacebookUserdata.
                            if (facebookModel.error != null) {
                                getView().showLoginError(facebookModel.error);
                            } else {
                                if (isViewAttached()) {


                                    /*
                                     * set facebook user data
                                     * */
                                    getView().setfacebookUserdata(facebookModel, from);
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            // A SocketTimeoutException gives the key "timeout_error" and any other
                            // throwable gives "server_error", both sent through showLoginError,
                            // which checks attachment.
                            getView().showProgress(false);
                            try {
                                if (t instanceof SocketTimeoutException) {
                                    showLoginError("timeout_error");
                                } else {
                                    showLoginError("server_error");
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
        }
    }

    /**
     * login google user on server
     */
    public void googleLogin(String content_type, JsonObject object) {
        if (NetworkUtils.isConnected()) {

            // Same flow as getFacebookUser: progress on, request, progress off on either outcome.
            getView().showProgress(true);

            RequestBody rbody =
                    RequestBody.create(
                            MediaType.parse(content_type), object.toString());

            // Unlike the Facebook path, the model exposes its refusal through getError(), and the
            // success callback receives only the model.
            dataManager.googleLogin(rbody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<GoogleLoginModel>() {
                        @Override
                        public void accept(GoogleLoginModel googleLoginModel) {

                            // Progress is cleared before the error check so it goes away whether
                            // the server refused the login or accepted it.
                            getView().showProgress(false);
                            if (googleLoginModel.getError() != null) {
                                getView().showLoginError(googleLoginModel.getError());
                            } else {

                                if (isViewAttached()) {
                                    /**
                                     * set google user login data
                                     */


                                    getView().setGoogleUserdata(googleLoginModel);

                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            getView().showProgress(false);
                            try {

                                // A timeout produces "timeout_error". Every other failure
                                // produces "server_error".
                                if (e instanceof SocketTimeoutException) {

                                    showLoginError("timeout_error");
                                } else if (e instanceof HttpException) {

                                    int code = ((HttpException) e).code();
                                    if (code == 500) {
                                        showLoginError("server_error");
                                    } else {
                                        showLoginError("server_error");
                                    }
                                } else {
                                    showLoginError("server_error");
                                }
                            } catch (Exception ex) {

                            }

                        }
                    });
        }
    }

    /**
     * The error consumers of both login methods route through here, so the view is reached only
     * while attached and a late failure after detachment is dropped.
     */
    private void showLoginError(String message) {
        if (isViewAttached()) {
            getView().showLoginError(message);
        }
    }

    private void showLoadingView(boolean show) {
        if (isViewAttached()) {
            getView().showLoading(show);
        }
    }

    /**
     * Delivers the model first and then clears the loading state that checkVersion set; when the
     * view has detached, neither call happens.
     */
    private void checkVersionResult(CheckAppVersionModel checkAppVersionModel) {
        if (isViewAttached()) {
            getView().checkVersionResult(checkAppVersionModel);
            getView().showCheckVersionLoading(false);
        }
    }


    /**
     * Package-private; shows a progress dialog, fetches the network check result and hands it to
     * chooseLoginUser, hiding the dialog on both outcomes.
     */
    void checkMPTNetwork() {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressDialog();
            }
            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<MptNetwork>() {
                        @Override
                        public void accept(MptNetwork mptNetwork) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                                getView().chooseLoginUser(mptNetwork);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                            }
                            try {
                                if (e instanceof HttpException) {
                                    // For HTTP errors the error body is read as JSON;
                                    // body.string() consumes the OkHttp body, so it is read
                                    // exactly once here.
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    if (body != null) {
                                        JSONObject obj = new JSONObject(body.string());

                                        // changeState runs only when "error" equals the string
                                        // "true" and "message" exists:
                                        // {"error":"true","message":"m"} matches, but
                                        // {"error":true,"message":"m"} does not, because
                                        // JSONObject.get returns a Boolean there and
                                        // Boolean.equals("true") is false.
                                        if (obj.has("error") && obj.get("error").equals("true") && obj.has("message")) {
                                            if (obj.has("message_mm")) {
                                                // changeState takes the message_mm text first and
                                                // message second; with no message_mm the first
                                                // argument is an empty string, e.g.
                                                // {"error":"true","message":"m"} gives
                                                // changeState("", "m").
                                                getView().changeState(obj.get("message_mm").toString(), obj.get("message").toString());
                                            } else {
                                                getView().changeState("", obj.get("message").toString());
                                            }
                                        }
                                    }
                                } else if (e instanceof JsonSyntaxException) {

                                } else if (e instanceof UnknownHostException) {
                                    if (e.getMessage().contains("Unable to resolve host")) {

                                    }
                                }
                            } catch (Exception e1) {
                                // A body that is not valid JSON, or any other failure while
                                // reading it, ends here and is only logged.
                                Log.d("Error:", e1.getMessage());
                                e1.printStackTrace();
                            }


                        }
                    });
        }
    }


    /*
     * get auto login user
     * */
    void getAutoLoginUser(final AssetManager assets) {
        // Offline calls return without showing the dialog; the AssetManager is passed to
        // DataManager unchanged.
        if (NetworkUtils.isConnected()) {

            // The dialog is shown without an attach check, so the view must be attached when this
            // is called.
            getView().showProgressDialog();
            dataManager.getAutoLoginUser(assets)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<AutoLoginUser>() {
                        @Override
                        public void accept(AutoLoginUser autoLoginUser) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                                // The dialog is hidden before autoLogin runs, so the view starts
                                // its login handling with no dialog on screen.
                                getView().autoLogin(autoLoginUser);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                            }
                            try {
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    if (body != null) {
                                        JSONObject obj = new JSONObject(body.string());

                                        // Same error-body rule as the network check, plus two
                                        // exclusions: a message containing either fixed phrase
                                        // produces no changeState call, leaving the view as it is
                                        // after the dialog is hidden.
                                        if (obj.has("error") && obj.get("error").equals("true") && obj.has("message")
                                                && !obj.get("message").toString().contains("You can't login with your phone number")
                                                && !obj.get("message").toString().contains("Your mobile data is not MPT network")) {

                                            if (obj.has("message_mm")) {
                                                getView().changeState(obj.get("message_mm").toString(), obj.get("message").toString());
                                            } else {
                                                getView().changeState("", obj.get("message").toString());
                                            }
                                        }
                                    }
                                } else if (e instanceof JsonSyntaxException) {
                                    // When the response could not be parsed, the exception message
                                    // is sent as both changeState texts.
                                    getView().changeState(e.getMessage(), e.getMessage());
                                } else if (e instanceof UnknownHostException) {
                                    // A host failure whose message contains "Unable to resolve
                                    // host" gets an empty first text and the message second; any
                                    // other UnknownHostException sends its message as both texts.
                                    if (e.getMessage().contains("Unable to resolve host")) {
                                        getView().changeState("", e.getMessage());
                                    } else {
                                        getView().changeState(e.getMessage(), e.getMessage());
                                    }
                                }
                            } catch (Exception e1) {
                                Log.d("Error:", e1.getMessage());
                                e1.printStackTrace();
                            }

                        }
                    });
        }
    }

    /*
     * auto login user
     * */
    void autoLoginUser(String contentType, JsonObject jsonObject) {
        // Posts jsonObject as the body; unlike getAutoLoginUser it neither shows nor hides a
        // progress dialog.
        if (NetworkUtils.isConnected()) {

            RequestBody rbody = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());

            dataManager.autoLoginUser(rbody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<AutoLoginUser>() {
                        @Override
                        public void accept(AutoLoginUser autoLoginUser) {
                            if (isViewAttached()) {
                                getView().autoLogin(autoLoginUser);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (isViewAttached()) {

                            }
                            try {
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    if (body != null) {
                                        // The error handling below repeats getAutoLoginUser's
                                        // rules exactly: the same string "true" test, the same two
                                        // excluded phrases, and the same parse and host branches.
                                        JSONObject obj = new JSONObject(body.string());

                                        if (obj.has("error") && obj.get("error").equals("true") && obj.has("message")
                                                && !obj.get("message").toString().contains("You can't login with your phone number")
                                                && !obj.get("message").toString().contains("Your mobile data is not MPT network")) {

                                            if (obj.has("message_mm")) {
                                                getView().changeState(obj.get("message_mm").toString(), obj.get("message").toString());
                                            } else {
                                                getView().changeState("", obj.get("message").toString());
                                            }
                                        }
                                    }
                                } else if (e instanceof JsonSyntaxException) {
                                    getView().changeState(e.getMessage(), e.getMessage());
                                } else if (e instanceof UnknownHostException) {
                                    if (e.getMessage().contains("Unable to resolve host")) {
                                        getView().changeState("", e.getMessage());
                                    } else {
                                        getView().changeState(e.getMessage(), e.getMessage());
                                    }
                                }
                            } catch (Exception e1) {
                                Log.d("Error:", e1.getMessage());
                                e1.printStackTrace();
                            }


                        }
                    });
        }
    }


    /*
     * auto login user
     * */
    void AutoLoginUser(String contentType, JsonObject jsonObject) {
        // Differs from autoLoginUser only in calling DataManager.AutoLoginUser instead of
        // autoLoginUser; the body, callbacks and error rules are the same.
        if (NetworkUtils.isConnected()) {

            RequestBody rbody = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());

            dataManager.AutoLoginUser(rbody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<AutoLoginUser>() {
                        @Override
                        public void accept(AutoLoginUser autoLoginUser) {
                            if (isViewAttached()) {
                                getView().autoLogin(autoLoginUser);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (isViewAttached()) {

                            }
                            try {
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    if (body != null) {
                                        JSONObject obj = new JSONObject(body.string());

                                        if (obj.has("error") && obj.get("error").equals("true") && obj.has("message")
                                                && !obj.get("message").toString().contains("You can't login with your phone number")
                                                && !obj.get("message").toString().contains("Your mobile data is not MPT network")) {

                                            if (obj.has("message_mm")) {
                                                getView().changeState(obj.get("message_mm").toString(), obj.get("message").toString());
                                            } else {
                                                getView().changeState("", obj.get("message").toString());
                                            }
                                        }
                                    }
                                } else if (e instanceof JsonSyntaxException) {
                                    getView().changeState(e.getMessage(), e.getMessage());
                                } else if (e instanceof UnknownHostException) {
                                    if (e.getMessage().contains("Unable to resolve host")) {
                                        getView().changeState("", e.getMessage());
                                    } else {
                                        getView().changeState(e.getMessage(), e.getMessage());
                                    }
                                }
                            } catch (Exception e1) {
                                Log.d("Error:", e1.getMessage());
                                e1.printStackTrace();
                            }


                        }
                    });
        }
    }

    /**
     * A successful response hides the dialog and is logged under "MPTTEST:::". HTTP errors
     * produce no view update.
     * Parse and host failures follow the same changeState rules as the login methods.
     */
    public void testMpt() {
        if (NetworkUtils.isConnected()) {
            // The dialog is shown without an attach check, so the view must be attached when this
            // is called.
            getView().showProgressDialog();
            dataManager.testMpt()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object b) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                                // The reply is not typed; only its toString() form reaches the
                                // log.
                                Log.d("MPTTEST:::", b.toString());
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideProgresssDialog();
                            }
                            try {
                                if (e instanceof HttpException) {
                                    ((HttpException) e).response().errorBody();
                                } else if (e instanceof JsonSyntaxException) {
                                    getView().changeState(e.getMessage(), e.getMessage());
                                } else if (e instanceof UnknownHostException) {
                                    if (e.getMessage().contains("Unable to resolve host")) {
                                        getView().changeState("", e.getMessage());
                                    } else {
                                        getView().changeState(e.getMessage(), e.getMessage());
                                    }
                                }
                            } catch (Exception e1) {
                                Log.d("Error:", e1.getMessage());
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * send app open log
     * */
    public void logForAppOpen(LogApi LA,int before, int after){
        // Offline calls send nothing, so an app open recorded while offline is not retried here.
        if (NetworkUtils.isConnected()) {

            JsonObject body = new JsonObject();
            // The counts become integer properties, e.g. before 3 and after 5 give
            // {"before_login":3,"after_login":5}.
            body.addProperty("before_login", before);
            body.addProperty("after_login", after);

            // The media type is fixed to application/json, unlike the other requests, which take
            // it as an argument.
            RequestBody rbody = RequestBody.create(MediaType.parse("application/json"), body.toString());

            // Sent through the supplied LogApi rather than dataManager; neither the response nor a
            // failure reaches the view.
            LA.sendAppOpen(rbody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(appOpenResponse -> {
                        if (isViewAttached()) {

                        }
                    }, e -> {
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body1 = ((HttpException) e).response().errorBody();
                                if (body1 != null) {
                                    JSONObject obj = new JSONObject(body1.string());
                                    if (obj.has("error")) {
                                    }
                                }
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    });
        }


    }
}
