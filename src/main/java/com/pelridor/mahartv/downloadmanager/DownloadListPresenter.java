/*
 * Drives the download list screen. It fetches the downloaded movie list from the server, or from a
 * disk cache when offline. It sends the local list and deletions to the server, and runs several
 * carrier and network checks whose results go into Global or back through callback interfaces.
 * Every request is an Rx chain added to one CompositeDisposable, so detachView or stopRequest
 * cancels them together. Most calls show a loading or network-check indicator on the view before
 * subscribing and hide it in the callbacks, and server failures are sorted by exception type and
 * HTTP status before the error body is parsed.
 */
package com.pelridor.mahartv.downloadmanager;

import android.content.Context;
import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.DownloadedMovie;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MHCache;
import com.pelridor.mahartv.utils.NetworkUtil;
import com.pelridor.mahartv.utils.network.HttpApi;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Purpose: Requests the downloaded video list and checks the network state
 */
public class DownloadListPresenter extends BasePresenter<DownloadListMpvView> {
    private Disposable disposable;
    /**
     * Holds every request subscription. clear() in detachView and stopRequest disposes them, so
     * results arriving later reach no callback. Unlike dispose(), clear() leaves the container
     * usable, so later requests can still be added.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Source of every request in this class except checkAnadaNetwork, which uses the HttpApi
     * passed to it.
     */
    final DataManager dataManager;


    /**
     * The injector supplies the DataManager; DownloadListPresenter_Factory calls this constructor.
     */
    @Inject
    public DownloadListPresenter(DataManager dataManager) {

        this.dataManager = dataManager;
    }


    @Override
    public void attachView(DownloadListMpvView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing after the base detach drops any request still in flight, so none of its
        // callbacks runs once the view is gone.
        compositeDisposable.clear();
    }

    /**
     * Passes a list to the view. A null list does nothing. A non-empty list is passed only while a
     * view is attached. An empty list is swapped for a fresh ArrayList and passed without the
     * attached check. Both the cache path and the server path of getDownloadedMovieList end here.
     */
    void processDownloadedMovie(List<DownloadedMovie> response) {

        if (response != null) {
            if (response.size() != 0) {
                if(isViewAttached()) {
                    getView().addAllDownloadedMovies(response);
                }
            }else{
                getView().addAllDownloadedMovies(new ArrayList<>());
            }
        }
    }

    /**
     * Purpose: get all downloaded movie list from server, or from the cache when offline
     */
    void getDownloadedMovieList(String token, JsonObject jsonObject, Context context) {

        // The same MHCache instance is captured by the success lambda below, so the fresh server
        // list is written where this read looks.
        MHCache mhCache = new MHCache(context);

        String old_downloadedJson = mhCache.readAsString("respCache");

        // The cache is used only when the device is offline and a non-empty "respCache" entry
        // exists. Offline with no cache still attempts the request, and online always requests.
        // Example: offline with a cached JSON array of two movies gives a two-item list and no
        // network call.
        if (!NetworkUtil.isNetworkConnected(context) && old_downloadedJson != null && !old_downloadedJson.isEmpty()) {
            DownloadedMovie[] downloadedMovies = GsonUtils.fromJson(old_downloadedJson, DownloadedMovie[].class);

            // Arrays.asList returns a fixed-size list backed by the array, so the view receives a
            // list that cannot grow or shrink.
            List<DownloadedMovie> downloadedMovieList = Arrays.asList(downloadedMovies);
            processDownloadedMovie(downloadedMovieList);
        } else {

            // The caller's JSON object is sent as-is as the request body, typed application/json.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            compositeDisposable.add(dataManager.getDownloadedMovieList(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {//Server's response

                        // The response is serialised back to JSON and stored under the same key
                        // before the view gets it, so the next offline call replays this list.
                        String downloadedJson = GsonUtils.toJson(response);
                        mhCache.write("respCache", downloadedJson.getBytes(StandardCharsets.UTF_8));

                        processDownloadedMovie(response);
                    }, throwable -> { //Server's error response

                        // Any exception raised while handling the error, such as a JSON or I/O
                        // failure while reading the body, is caught here and printed rather than
                        // passed on.
                        try {
                            // A timeout hides the loading indicator and shows the error.
                            if (throwable instanceof SocketTimeoutException) {
                                getView().showRequstLoading(false);
                                getView().showServerError(throwable.getLocalizedMessage());
                            } else {

                                if (throwable instanceof HttpException) { //if server error occur

                                    // requireNonNull throws if the HttpException carries no
                                    // Response; that lands in the catch below.
                                    ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                    // Only 403, 404, 405 and 500 hide the indicator and show the
                                    // message here. Any other status goes to the body checks
                                    // alone. Example: a 401 shows no error message and relies on
                                    // the checks below to hide the indicator.
                                    switch (((HttpException) throwable).code()) {
                                        case 403:
                                        case 404:
                                        case 405:
                                            getView().showRequstLoading(false); //stop progressbar
                                            getView().showServerError(throwable.getLocalizedMessage());
                                            break;

                                        case 500:
                                            getView().showRequstLoading(false);
                                            getView().showServerError(throwable.getLocalizedMessage());
                                            break;

                                        default:
                                            break;
                                    }

                                    //Parse the error response body
                                    ErrorModel errorMsg = ErrorUtils.getErrorResponse(errorBody);

                                    // The body is parsed for every HTTP status, including those
                                    // already handled above. errorMessage is checked first, then
                                    // error. Only when neither is set is the indicator hidden
                                    // unconditionally. Text matching none of the listed strings
                                    // leaves the indicator as the status switch left it.
                                    if (errorMsg.errorMessage != null) {

                                        if (errorMsg.getErrorMessage().equals("You didn't payment for this video")) {
                                            getView().showRequstLoading(false);
                                        } else if (errorMsg.getErrorMessage().equals("can't payment")) {
                                            getView().showRequstLoading(false);
                                        }

                                    } else if (errorMsg.error != null) {

                                        if (errorMsg.error.equals("Token has expired")) {
                                            getView().showRequstLoading(false);
                                        }
                                    } else {

                                        getView().showRequstLoading(false);
                                    }

                                } else {

                                    // Any other failure type, such as a connection error, only
                                    // hides the indicator and shows no message.
                                    getView().showRequstLoading(false);
                                }

                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                    }));
        }

    }

    /**
     * Purpose: Send the local downloaded movie list to the server
     */
    void sendLocalDownloadedMoviesIntoServer(String token, JsonObject jsonObject){


        // Same body construction as the fetch: the caller's JSON is posted unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The indicator is switched on before subscribing. Success, a timeout and most error paths
        // switch it off.
        getView().showRequstLoading(true);

        compositeDisposable.add(dataManager.sendDownloadedMovieList(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        response -> {//Server's response

                            if(response!=null){

                                // On success the indicator is hidden and the view is asked to show
                                // its list again, but only while a view is attached.
                                if (isViewAttached()) {
                                    getView().showRequstLoading(false); //stop progressbar

                                    getView().showDownloadedMovieList();
                                }

                            }

                        }, throwable -> { //Server's error response


                            // The error handling is the same as in getDownloadedMovieList:
                            // a timeout hides the indicator and shows the error, HTTP errors are
                            // switched on status, then the body is parsed.
                            try {
                                if (throwable instanceof SocketTimeoutException) {
                                    getView().showRequstLoading(false);
                                    getView().showServerError(throwable.getLocalizedMessage());
                                } else {

                                    if (throwable instanceof HttpException) {//if server error occur

                                        ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                        switch (((HttpException) throwable).code()) {
                                            case 403:
                                            case 404:
                                            case 405:
                                                getView().showRequstLoading(false); //stop progressbar
                                                getView().showServerError(throwable.getLocalizedMessage());

                                                break;

                                            case 500:
                                                getView().showRequstLoading(false);
                                                getView().showServerError(throwable.getLocalizedMessage());
                                                break;

                                            default:
                                                break;
                                        }

                                        //Parse the error response body
                                        ErrorModel errorMsg = ErrorUtils.getErrorResponse(errorBody);

                                        if (errorMsg.errorMessage != null) {
                                            if (errorMsg.getErrorMessage().equals("You didn't payment for this video")) {

                                                getView().showRequstLoading(false);

                                            } else if (errorMsg.getErrorMessage().equals("can't payment")) {

                                                getView().showRequstLoading(false);

                                            }

                                        } else if (errorMsg.error != null) {
                                            if (errorMsg.error.equals("Token has expired")) {

                                                getView().showRequstLoading(false);
                                            }
                                        } else {

                                            getView().showRequstLoading(false);
                                        }

                                    } else {

                                        getView().showRequstLoading(false);
                                    }

                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }



                        }));


    }

    /**
     * Fires the delete and ignores the outcome: both handlers are empty and nothing is shown on
     * the view. Supplying an error handler keeps RxJava from sending a failure to its global error
     * handler.
     */
    public void deleteTransaction(String auth, String token, String userId,
                                         String transactionId) {
        compositeDisposable.add(dataManager.deleteMptDownloadList(auth,token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {

                }, throwable -> {


                }));

    }

    /**
     * This method and deleteAllDownloadedMovie post the given JSON to the same DataManager method;
     * they differ only in how the view is updated on success.
     */
    public void deleteDownloadedMovie(String token, JsonObject jsonObject){

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Both the success and the error paths switch the indicator off; errors are also shown.
        getView().showRequstLoading(true);
        compositeDisposable.add(dataManager.deleteDownloadedMovie(token,body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {

                    if (isViewAttached()) {
                        getView().showRequstLoading(false);

                    }

                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showRequstLoading(false);
                        // Failures of any type, not only HTTP ones, show the exception's localized
                        // message.
                        getView().showServerError(throwable.getLocalizedMessage());
                    }


                }));

    }

    /**
     * Same request as deleteDownloadedMovie; on success the view is also told to show its empty
     * state.
     */
    public void deleteAllDownloadedMovie(String token, JsonObject jsonObject) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        getView().showRequstLoading(true);
        compositeDisposable.add(dataManager.deleteDownloadedMovie(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {

                    if (isViewAttached()) {
                        getView().showRequstLoading(false);
                        getView().showEmptyMovieList();

                    }

                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showRequstLoading(false);
                        getView().showServerError(throwable.getLocalizedMessage());
                    }

                }));
    }



    /**
     * Runs only when NetworkUtils reports a connection; otherwise nothing is called and Global
     * keeps its earlier values. On success the Mpt flag in Global is set from the response. An
     * HTTP error with a recognised body stores a message and clears the flag.
     */
    public void checkMptNetwork(String aSwitch,@Nullable CustomMission customMission) {


        if (NetworkUtils.isConnected()) {

            getView().showNetworkCheck(true);


            // The network-check indicator stays on while the request runs, and both callbacks hide
            // it first.
            compositeDisposable.add(dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {

                        getView().showNetworkCheck(false);
                        if (isViewAttached()) {

                            // Only the exact string "true" in error marks the network as not Mpt.
                            // Any other value, such as "false", sets the flag.
                            if (response.getError().equals("true")) {

                                Global.INSTANCE.setMptNetwork(false);


                            } else {

                                Global.INSTANCE.setMptNetwork(true);

                            }
                        }

                    }, throwable -> {

                        getView().showNetworkCheck(false);

                        try {
                            // Only HTTP errors are examined; timeouts and connection failures just
                            // hide the indicator and leave Global unchanged.
                            if (throwable instanceof HttpException) {

                                ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                if (errorBody != null) {
                                    JSONObject jObjError = new JSONObject(errorBody.string());
                                    // jObjError.get returns the raw JSON value, so only a string
                                    // "true" matches. A JSON boolean true is a Boolean and does
                                    // not equal the String.
                                    if (jObjError.has("error") && jObjError.get("error").equals("true")) {
                                        if (jObjError.has("message")) {
                                            if (jObjError.has("message_mm")) {
                                                // Stored as message_mm, then the literal "/sp/",
                                                // then message. Example: message_mm "A" and message
                                                // "B" give "A/sp/B"; without message_mm the result
                                                // is "/sp/B". The flag is cleared only when message
                                                // is present.
                                                Global.INSTANCE.setMptMessage(jObjError.get("message_mm").toString() + "/sp/" + jObjError.get("message").toString());
                                            } else {
                                                Global.INSTANCE.setMptMessage("/sp/" + jObjError.get("message").toString());
                                            }
                                            Global.INSTANCE.setMptNetwork(false);
                                        }
                                    }

                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }));
        }

    }


    /**
     * Callback through which getMsisdn hands over a phone number together with the mission it was
     * given.
     */
    interface MptNetworkCheckInterface {
        void callIsMptApi(String msisdn, CustomMission mission);
    }


    /**
     * Sends the same checkMptNetwork request, but passes a phone number to the callback instead of
     * updating Global. On success the number comes from getPhoneNo, and the callback runs only
     * while a view is attached. On an HTTP error it comes from phone_no in a body whose error is
     * the string "true" and which has a message. Nothing is called when offline.
     */
    public void getMsisdn(String aSwitch, @Nullable CustomMission customMission, MptNetworkCheckInterface mptNetworkCheckInterface) {


        Log.d("mylog", "AAA>> ");

        if (NetworkUtils.isConnected()) {

            getView().showNetworkCheck(true);

            compositeDisposable.add(dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {

                        getView().showNetworkCheck(false);


                        if (isViewAttached()) {

                            // The mission is passed through unchanged and may be null.
                            mptNetworkCheckInterface.callIsMptApi(response.getPhoneNo(), customMission);

                        }

                    }, throwable -> {

                        getView().showNetworkCheck(false);


                        try {
                            Log.d("mylog", "AAA>> Error");

                            if (throwable instanceof HttpException) {

                                ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                if (errorBody != null) {
                                    JSONObject jObjError = new JSONObject(errorBody.string());
                                    if (jObjError.has("error") && jObjError.get("error").equals("true")) {
                                        if (jObjError.has("message")) {
                                            // phone_no is read without a has check. If it is
                                            // absent, JSONObject.get throws, the catch below
                                            // swallows the exception and the callback is not
                                            // called.
                                            mptNetworkCheckInterface.callIsMptApi(jObjError.get("phone_no").toString(), customMission);
                                        }

                                    }

                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }));
        }

    }

    /**
     * Callback through which checkMpt reports an error's two messages and the mission; checkMpt
     * passes an empty string as msisdn in both of its calls.
     */
    interface NetworkCheckInterface {
        void wifiNetwork(String message_mm, String message_en, String msisdn, CustomMission downloadMission);
    }

    /**
     * Posts is_wifi and msisdn to checkMpt. A successful response only hides the network-check
     * indicator. On an HTTP error whose body has error "true" and a message, the callback fires
     * only when aSwitch is "download". message_mm is passed when present, otherwise an empty
     * string.
     */
    public void checkMpt(String aSwitch, @Nullable CustomMission customMission, String token, String msisdn, boolean isWifi, NetworkCheckInterface networkCheckInterface) {
         Log.d("mylog", "switch ??");

        if (NetworkUtils.isConnected()) {

            getView().showNetworkCheck(true);


            JsonObject jsonObject = new JsonObject();
            // Example: isWifi true and msisdn "x" produce the body {"is_wifi":true,"msisdn":"x"}.
            jsonObject.addProperty("is_wifi", isWifi);
            jsonObject.addProperty("msisdn", msisdn);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            compositeDisposable.add(dataManager.checkMpt(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {

                        getView().showNetworkCheck(false);
                        isViewAttached();

                    }, throwable -> {

                        getView().showNetworkCheck(false);

                        try {
                            if (throwable instanceof HttpException) {

                                ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                if (errorBody != null) {
                                    JSONObject jObjError = new JSONObject(errorBody.string());
                                    if (jObjError.has("error") && jObjError.get("error").equals("true")) {
                                        if (jObjError.has("message")) {
                                            if (jObjError.has("message_mm")) {
                                                // If aSwitch is null, equals throws; the catch below
                                                // swallows that, so no callback runs.
                                                if (aSwitch.equals("download")) {
                                                    networkCheckInterface.wifiNetwork(jObjError.get("message_mm").toString(), jObjError.get("message").toString(), "", customMission);
                                                }
                                            } else {
                                                if (aSwitch.equals("download")) {
                                                    networkCheckInterface.wifiNetwork("", jObjError.get("message").toString(), "", customMission);
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }));
        }

    }


    /**
     * Same pattern as checkMptNetwork, but against the given HttpApi and writing the Anada flag
     * and message in Global. Success sets the flag only when getAnadaNetwork is "yes". Any other
     * value clears the flag and stores getMessageMm and getMessageEn joined by "/sp/". Example:
     * "no" with messages "A" and "B" stores "A/sp/B".
     */
    public void checkAnadaNetwork(HttpApi httpApi, String token) {

        if (NetworkUtils.isConnected()) {

            getView().showNetworkCheck(true);

            compositeDisposable.add(httpApi.checkAnadaNetwork(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {

                        getView().showNetworkCheck(false);
                        if (isViewAttached()) {

                            if (response.getAnadaNetwork().equals("yes")) {

                                Global.INSTANCE.setAnadaNetwork(true);


                            } else {

                                Global.INSTANCE.setAnadaNetwork(false);
                                Global.INSTANCE.setAnadaMessage(response.getMessageMm() + "/sp/" + response.getMessageEn());


                            }


                        }

                    }, throwable -> {

                        getView().showNetworkCheck(false);

                        try {
                            if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).code() == 500) {

                                    // This is the only network check that touches the
                                    // request-loading indicator, and only for status 500, which
                                    // leaves Global untouched.
                                    getView().showRequstLoading(false);
                                    getView().showServerError(throwable.getLocalizedMessage());

                                } else {

                                    // For any other status the body must be JSON. A non-JSON body
                                    // makes JSONObject throw, and the catch leaves Global
                                    // unchanged.
                                    ResponseBody errorBody = Objects.requireNonNull(((HttpException) throwable).response()).errorBody();
                                    if (errorBody != null) {
                                        JSONObject jObjError = new JSONObject(errorBody.string());
                                        if (jObjError.has("error") && jObjError.get("error").equals("true")) {
                                            if (jObjError.has("message")) {
                                                if (jObjError.has("message_mm")) {
                                                    Global.INSTANCE.setAnadaMessage(jObjError.get("message_mm").toString() + "/sp/" + jObjError.get("message").toString());
                                                } else {
                                                    Global.INSTANCE.setAnadaMessage("/sp/" + jObjError.get("message").toString());
                                                }
                                                Global.INSTANCE.setAnadaNetwork(false);
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }));


        }

    }


    void postCoinReceived(String token, String contentId, String timestamp, String hashValue) {
        // Builds the coin payload. The movie id, time stamp and hash come from the caller, every
        // other field is a fixed value, and all values are added as JSON strings, including "true"
        // and "0".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("download", "true");
        jsonObject.addProperty("movie_id", contentId);
        jsonObject.addProperty("series_id", "0");
        jsonObject.addProperty("season_id", "0");
        jsonObject.addProperty("episode_id", "0");
        jsonObject.addProperty("is_series", "false");
        jsonObject.addProperty("time_stamp", timestamp);
        jsonObject.addProperty("hash_value", hashValue);

        // The request body is built but not sent
        RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Releases every request still in flight, and the stored subscription if there is one.
     */
    public void stopRequest() {
        compositeDisposable.clear();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
