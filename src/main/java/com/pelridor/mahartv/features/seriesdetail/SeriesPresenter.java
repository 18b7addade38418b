/*
 * Runs the series detail screen's server traffic for a SeriesMvpView. Most public methods build a
 * request, often a JSON object sent as an application/json RequestBody, then call the injected
 * DataManager, compose the stream with SchedulerUtils.ioToMain() and subscribe, passing results or
 * error states to the view. Paid playback flows pass through the view in steps.
 * generateInvoiceNumber yields an order id for a payment type, checkDownload and dingerProcess
 * feed handleForPaidMovie, and downloadTransaction feeds handleFreeMovieDownloadOrStream or a
 * payment page. Many failure handlers parse the HTTP error body and react only to an expired-token
 * error, and the presenter's only state is the DataManager plus what BasePresenter keeps for the
 * attached view.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.SMSCodeConfirmError;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.network.HttpApi;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * View access goes through getView() from BasePresenter. Responses can arrive after the view has
 * detached, which is why many callbacks check isViewAttached() before touching it.
 */
public class SeriesPresenter extends BasePresenter<SeriesMvpView> {
    /**
     * Source of every network call in this class except checkAnadaNetwork, which uses the HttpApi
     * passed to it.
     */
    private DataManager dataManager;

    @Inject
    public SeriesPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Fetches the package list with the token and hands it straight to setPackageList. The error
     * callback is empty, so a failed load never reaches the view.
     */
    public void getPackageList(String token) {
        dataManager.laravelPackageList(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(packageListModels -> {
                    getView().setPackageList(packageListModels);
                }, throwable -> {
                });
    }

    /**
     * Loads one series by id and passes the model to setSeriesContent. On failure the only view
     * reaction is the token-expired dialog, under the rule tested below.
     */
    public void getSeriesDetail(int seriesId, String token) {
        dataManager.laravelGetSeriesDetail(seriesId, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(seriesModel -> {
                    // Logs the English title of the loaded series through the app's debug logger
                    // before the view is updated.
                    debugLog.l("LEL :: " + seriesModel.titleEn);
                    getView().setSeriesContent(seriesModel);
                }, throwable -> {
                    // Failures that are not HttpException, such as timeouts or lost connectivity,
                    // have no error body to parse, so they end here without any view call.
                    if (!(throwable instanceof HttpException)) return;
                    // response() is the retrofit Response held by the exception. ErrorUtils turns
                    // its errorBody() into an ErrorModel with errorMessage and error fields.
                    ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                    // This test recurs throughout the class: error must be exactly "Token has
                    // expired" and errorMessage must be null. Any non-null errorMessage skips the
                    // dialog even when error matches. Checking error for null before equals avoids
                    // a NullPointerException on bodies without that field.
                    if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                });
    }

    /**
     * Posts {"banner": bannerType} and passes the returned ads to setFreeAdList only when the list
     * is non-empty. An empty list makes no view call at all.
     */
    public void getFreeAdsList(String user_token, String bannerType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("banner", bannerType);
        // RequestBody.create(MediaType, String) wraps the JSON text as the request body. Every
        // JSON body in this class is built the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        debugLog.l("ADS_LIST :: " + requestBody.toString());
        dataManager.getAdsForFreeContent(user_token,requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(adsModel -> {
                    if(!adsModel.getData().isEmpty())
                        getView().setFreeAdList(adsModel.getData());
                }, throwable -> {
                    // Failures are only written to the log under tag ERROR, and the view gets no
                    // callback.
                    Log.i("ERROR", throwable.getLocalizedMessage());
                });
    }

    /**
     * Same flow as getFreeAdsList, but templateKey goes to the data call directly instead of in a
     * JSON body, and a non-empty result goes to setMobFreeAdList.
     */
    public void getAdMobFreelist(String user_token, String templateKey){

        dataManager.getAdsMobForMovieContent(user_token,templateKey).compose(SchedulerUtils.ioToMain())
                .subscribe(admobModel->{
                            Log.d("mylog","result "+admobModel.getData().toString());
                            if(!admobModel.getData().isEmpty())
                                getView().setMobFreeAdList(admobModel.getData());
                        },

                        throwable -> {
                            Log.i("ERROR", throwable.getLocalizedMessage());
                        });
    }

    /**
     * Marks a series as a favourite. content_id is always 0 and series_id carries the series, the
     * same shape sendReview, sendRating and postReact use. On success the view gets the flag "yes"
     * with the server's favoriteId, while deleteFavourite reports the flag "no".
     */
    public void setFavourite(int userId, int seriesId, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("content_id", 0);
        jsonObject.addProperty("series_id", seriesId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        dataManager.laravelSetFavoriteContent(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(favoriteSaveModel -> {
                    // Guarded because the response can arrive after the view has detached.
                    if (isViewAttached()) {
                        getView().setFavouriteSuccess("yes", favoriteSaveModel.favoriteId);
                    }
                }, throwable -> {
                    if (!(throwable instanceof HttpException)) return;
                    ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                    if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                });
    }

    /*Package*/
    public void getPaymentOptions(String user_token, int episodeId, String streamUrl) {
        // Only the first element of the returned list is consulted. Its packages are passed on
        // when non-empty, and an empty result list or an empty package list both give
        // setPaymentOptions(null, streamUrl), so the view must accept null. streamUrl is handed
        // back unchanged with either outcome.
        dataManager.getSeriesPaymentOptions(user_token, episodeId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(paymentOptionModelList -> {
                    // Example: a list whose first option has packages [A, B] passes [A, B]. A
                    // first option with packages [] passes null, and an empty list [] also passes
                    // null. Failures are ignored, so no setPaymentOptions call happens then.
                    if (paymentOptionModelList.size() > 0) {
                        if (paymentOptionModelList.get(0).getPackages().isEmpty()) {
                            getView().setPaymentOptions(null, streamUrl);
                        } else if (paymentOptionModelList.get(0).getPackages().size() > 0) {
                            getView().setPaymentOptions(paymentOptionModelList.get(0).getPackages(), streamUrl);
                        } else {
                            getView().setPaymentOptions(null, streamUrl);
                        }
                    } else {
                        getView().setPaymentOptions(null, streamUrl);
                    }
                }, throwable -> {

                });
    }

    public void getPaymentOperators(String user_token) {
        // When NetworkUtils reports no connection the method returns without a request and without
        // showing any error.
        if (NetworkUtils.isConnected()) {
            dataManager.getSeriesPaymentOperators(user_token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(paymentOperatorModelList -> {
                        // The operator list is delivered only to an attached view.
                        if (isViewAttached()) {
                            getView().showPaymentOperator(paymentOperatorModelList);
                        }
                    }, throwable -> {
                        if (!(throwable instanceof HttpException)) return;
                        ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        // This is the nested form of the token-expiry test used in
                        // getSeriesDetail. Any other HTTP error is silent.
                        if (errorPojo.errorMessage == null && errorPojo.error != null) {
                            if (errorPojo.error.equals("Token has expired")) {
                                getView().showTokenExpiredDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Unlike most handlers here, every failure reaches the view. Token expiry shows the dialog,
     * and any other error, HTTP or not, calls failSurvey. Offline the method does nothing.
     */
    public void getSurvey(String authToken) {
        if (NetworkUtils.isConnected()) {
            dataManager.getSurvey(authToken)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(surveyModel -> {
                        if (isViewAttached()) {
                            getView().showSuccessSurvey(surveyModel);
                        }
                    }, throwable -> {
                        // errorPojo stays null for non-HTTP failures. The null check on the next
                        // line then routes those failures to failSurvey.
                        ErrorModel errorPojo = throwable instanceof HttpException ? ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody()) : null;
                        if (errorPojo != null && errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        } else {
                            getView().failSurvey();
                        }
                    });
        }
    }

    /**
     * Posts form_id, start_url, content_id and hash_value and passes the result to
     * showCheckSurvey. auth_token is the second argument to getCheckSurvey, after the body, and is
     * not part of the JSON.
     */
    public void getCheckSurvey(int form_id, int content_id, String start_url, String auth_token, String hash_value) {
        if (NetworkUtils.isConnected()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("form_id", form_id);
            jsonObject.addProperty("start_url", start_url);
            jsonObject.addProperty("content_id", content_id);
            jsonObject.addProperty("hash_value", hash_value);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            dataManager.getCheckSurvey(requestBody, auth_token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(checkSurvey -> {
                        if (isViewAttached()) {
                            getView().showCheckSurvey(checkSurvey);
                        }
                    }, throwable -> {
                        debugLog.l("HOLY :: $throwable");
                        // Apart from logging, only token expiry is reported. Non-HTTP failures and
                        // other HTTP errors stop here.
                        if (!(throwable instanceof HttpException)) return;
                        ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }
                    });
        }
    }

    /**
     * Removes the favourite for the given string id and reports the flag "no" to
     * setFavouriteDelete. Failures other than token expiry are silent.
     */
    public void deleteFavourite(String seriesId, String token) {
        dataManager.laravelDeleteFavoriteContent(token, seriesId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(favoriteDeleteModel -> {
                    if (isViewAttached()) {
                        getView().setFavouriteDelete("no");
                    }
                }, throwable -> {
                    if (!(throwable instanceof HttpException)) return;
                    ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                    if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                });
    }

    /**
     * Requests an invoice using sessionToken and routes its order_id by type. "dinger" goes to
     * paymentProcessWithDinger, "mpt_payment" and "mpt_package_payment" both go to
     * paymentProcessWithMpt with the type passed back, and "free" goes to freeProcess. A null
     * order_id or an unrecognised type only hides the progress bar.
     */
    public void generateInvoiceNumber(String auth, String sessionToken, String type) {
        if (NetworkUtils.isConnected()) {
            // The bar is turned on before the request and turned off first thing in both callbacks
            // and in the offline branch.
            getView().showProgressBarLoading(true);
            dataManager.laravelGenerateInvoice(sessionToken)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(invoiceModel -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                            // type must not be null, because a switch on a null String throws
                            // NullPointerException. Matching uses equals, so case matters:
                            // "Dinger" would match nothing.
                            switch (type) {
                                case "dinger":
                                    if (invoiceModel.order_id != null) {
                                        if (isViewAttached()) {
                                            getView().paymentProcessWithDinger(invoiceModel.order_id);
                                        }
                                    }
                                    break;
                                case "mpt_payment":
                                    if (invoiceModel.order_id != null) {
                                        if (isViewAttached()) {
                                            getView().paymentProcessWithMpt(invoiceModel.order_id, type);
                                        }
                                    }
                                    break;
                                case "mpt_package_payment":
                                    if (invoiceModel.order_id != null) {
                                        if (isViewAttached()) {
                                            getView().paymentProcessWithMpt(invoiceModel.order_id, type);
                                        }
                                    }
                                    break;
                                case "free":
                                    if (invoiceModel.order_id != null) {
                                        if (isViewAttached()) {
                                            getView().freeProcess(invoiceModel.order_id);
                                        }
                                    }
                                    break;
                            }
                        }
                    }, throwable -> {
                        // The bar is hidden before the error is classified, so it ends up off even
                        // if parsing the body throws.
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        // The try/catch keeps a failure while reading the error body or calling
                        // the view from escaping the error callback. Such failures are only
                        // printed.
                        try {
                            // Timeouts call errorTimeOutError. Every other outcome shows
                            // "unknown_error": an HTTP error with any errorMessage, with no error,
                            // or with error other than "Token has expired", and any non-HTTP
                            // exception. Only token expiry opens the dialog.
                            if (throwable instanceof SocketTimeoutException) {
                                getView().errorTimeOutError();
                            } else if (throwable instanceof HttpException) {
                                ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                if (errorPojo.errorMessage == null) {
                                    if (errorPojo.error != null) {
                                        if (errorPojo.error.equals("Token has expired")) {
                                            getView().showTokenExpiredDialog();
                                        } else {
                                            getView().showError("unknown_error");
                                        }
                                    } else {
                                        getView().showError("unknown_error");
                                    }

                                } else {
                                    getView().showError("unknown_error");
                                }

                            } else {
                                getView().showError("unknown_error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

        } else {
            // Offline: no request is made, the bar is forced off and "network_error" is shown.
            getView().showProgressBarLoading(false);
            getView().showError("network_error");
        }
    }

    /**
     * Asks the server whether the user may download or stream an episode. The body's type field is
     * the constant "series". On success, movie_status picks the follow-up in handleForPaidMovie,
     * so it should be "download", "streaming" or "mpt_payment" for the view to be told anything.
     */
    public void checkDownload(String sessionToken, String user_id, String content_id, String type, int episode_id, String movie_status, boolean is_wifi) {
        if (NetworkUtils.isConnected()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", user_id);
            jsonObject.addProperty("content_id", content_id);
            jsonObject.addProperty("type", "series");
            jsonObject.addProperty("episode_id", episode_id);
            jsonObject.addProperty("movie_status", movie_status);
            // is_wifi goes as a JSON boolean and episode_id as a number, while user_id, content_id
            // and movie_status go as strings.
            jsonObject.addProperty("is_wifi", is_wifi);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            getView().showProgressBarLoading(true);
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(checkDownloadRequestModel -> {
                        Log.i("DOWNLOAD", " download check success " + checkDownloadRequestModel.toString());
                        getView().showProgressBarLoading(false);
                        // movie_status serves both as a request field and as the branch selector
                        // for the success handling.
                        handleForPaidMovie(checkDownloadRequestModel, movie_status);
                    }, throwable -> {
                        debugLog.l(" ERROR :: " + throwable.toString());
                        getView().showProgressBarLoading(false);
                        try {
                            // A timeout here shows the "timeout_error" key instead of calling
                            // errorTimeOutError as generateInvoiceNumber does.
                            if (throwable instanceof SocketTimeoutException) {
                                getView().showError("timeout_error");
                            } else if (throwable instanceof HttpException) {
                                ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                // With no errorMessage: error "Token has expired" shows the
                                // dialog, and a null error shows "unknown_error". Any other error
                                // text leaves the view with just the earlier hide.
                                if (errorPojo.errorMessage == null) {
                                    if (errorPojo.error != null) {
                                        if (errorPojo.error.equals("Token has expired")) {
                                            getView().showProgressBarLoading(false);
                                            getView().showTokenExpiredDialog();
                                        }
                                    } else {
                                        getView().showProgressBarLoading(false);
                                        getView().showError("unknown_error");
                                    }
                                } else {
                                    Log.d("mylog", "error " + errorPojo.getErrorMessage());
                                    // errorMessage is matched exactly. "You didn't payment for
                                    // this video" opens the payment dialog, "can't payment" passes
                                    // the whole ErrorModel to showDialogForCannotPayment, and any
                                    // other message is only logged.
                                    if (errorPojo.getErrorMessage().equals("You didn't payment for this video")) {
                                        getView().showProgressBarLoading(false);
                                        getView().showPaymentDialog();
                                    } else if (errorPojo.getErrorMessage().equals("can't payment")) {
                                        getView().showProgressBarLoading(false);
                                        getView().showDialogForCannotPayment(errorPojo);
                                    }
                                }
                            } else {
                                // Non-HTTP, non-timeout failures show "unknown_error".
                                getView().showProgressBarLoading(false);
                                getView().showError("unknown_error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            getView().showProgressBarLoading(false);
            getView().showError("network_error");
        }
    }

    /**
     * Records a download transaction for an order. The type parameter is sent as movie_status,
     * while the body's type field is fixed to "series". The server's rel field decides the
     * outcome: "download" goes to handleFreeMovieDownloadOrStream with that same type, and any
     * other value sends href to showPaymentView.
     */
    public void downloadTransaction(String sessionToken, String orderId, String user_id, String content_id, String type, int episode_id) {
        if (NetworkUtils.isConnected()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", user_id);
            jsonObject.addProperty("content_id", content_id);
            jsonObject.addProperty("order_id", orderId);
            jsonObject.addProperty("type", "series");
            jsonObject.addProperty("episode_id", episode_id);
            jsonObject.addProperty("movie_status", type);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            dataManager.laravelDownloadTransaction(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(downloadTransactionModel -> {
                        if (downloadTransactionModel.rel.equals("download")) {
                            handleFreeMovieDownloadOrStream(downloadTransactionModel, type);
                        } else {
                            // For example, a response whose rel is not "download" carries an href
                            // that the view shows as the payment page.
                            getView().showPaymentView(downloadTransactionModel.href);
                        }
                    }, throwable -> {
                        debugLog.l(" :: GG :: " + throwable.toString());
                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                getView().showProgressBarLoading(false);
                                getView().errorTimeOutError();
                            } else if (throwable instanceof HttpException) {
                                // HTTP errors: with no errorMessage, token expiry shows the dialog
                                // and anything else goes to showDownloadTransactionError. An
                                // errorMessage of "You didn't payment for this video" only hides
                                // the bar, and any other errorMessage makes no view call.
                                ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                if (errorPojo.getErrorMessage() == null) {
                                    if (errorPojo.error != null) {
                                        if (errorPojo.error.equals("Token has expired")) {
                                            getView().showTokenExpiredDialog();
                                        } else {
                                            showDownloadTransactionError();
                                        }
                                    } else {
                                        showDownloadTransactionError();
                                    }
                                } else {
                                    if (errorPojo.getErrorMessage().equals("You didn't payment for this video")) {
                                        getView().showProgressBarLoading(false);
                                    }
                                }
                            } else {
                                showDownloadTransactionError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            // Offline reuses showDownloadTransactionError, the same helper the server-failure
            // branches above use, so both cases show the "network_error" key.
            showDownloadTransactionError();
        }
    }

    /**
     * Sends only the language and shows success, or "unknown_error" for any failure. No
     * connectivity check is made first. This method and getDownloadVideoQuality toggle showLoading
     * rather than showProgressBarLoading.
     */
    public void unsubscribePackage(String sessionToken, String language) {
        getView().showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", language);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        dataManager.laravelUnsubscribePackage(sessionToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(unsubscribeModel -> {
                    getView().showLoading(false);
                    getView().showUnsubscribeSuccess();
                }, throwable -> {
                    getView().showLoading(false);
                    getView().showError("unknown_error");
                });
    }

    /**
     * Requests an OTP for a package purchase on a series episode. message is sent as language, inp
     * as resend, and content_id as episode_id, with type fixed to "series". On success the SMS
     * input dialog opens with submit_type, even when no transaction id came back.
     */
    public void GeneratePackageOTP(String sess, String phoneNo, String transId, String message, boolean inp, String submit_type, int package_id, int content_id) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone_no", phoneNo);
            jsonObject.addProperty("trans_id", transId);
            jsonObject.addProperty("language", message);
            jsonObject.addProperty("resend", inp);
            jsonObject.addProperty("package_id", package_id);
            jsonObject.addProperty("episode_id", content_id);
            jsonObject.addProperty("type", "series");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            dataManager.laravelPackageGenerateOTP(sess, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(seriesOtpGenerateResultModel -> {
                        if (isViewAttached()) {
                            // A null or empty transcationId is skipped, so setTranId is only
                            // called with a non-blank id.
                            if (seriesOtpGenerateResultModel.transcationId != null && !seriesOtpGenerateResultModel.transcationId.equals("")) {
                                getView().setTranId(seriesOtpGenerateResultModel.transcationId);
                            }
                            getView().showProgressBarLoading(false);
                            getView().showSmsInputDialog(null, false, submit_type);
                        }
                        debugLog.l("generate otp success  order id " + seriesOtpGenerateResultModel.transcationId + seriesOtpGenerateResultModel.toString());
                    }, throwable -> {
                        debugLog.l("PACKAGE ERROR 1:: " + throwable.toString());
                        debugLog.l("generate otp error " + throwable.getLocalizedMessage());
                        getView().showProgressBarLoading(false);
                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                // Timeouts and non-HTTP failures use their own keys,
                                // "mpt_p_time_out_error" and "mpt_p_server_error", rather than the
                                // generic ones.
                                getView().showError("mpt_p_time_out_error");
                            } else if (throwable instanceof HttpException) {
                                // This endpoint's error body is parsed as SMSCodeConfirmError
                                // rather than ErrorModel.
                                SMSCodeConfirmError smsError = ErrorUtils.getSmSConfirmError(((HttpException) throwable).response().errorBody());
                                // With no message, only token expiry is acted on. With a message,
                                // a non-null type takes precedence: "grace" and "parking" pass
                                // getMessageEn() and getMessageMy() to their view methods, and
                                // other types do nothing. Without a type, the two phone-number
                                // texts are shown as error keys, the second matched ignoring case,
                                // and other messages are ignored.
                                if (smsError.getMessage() == null) {
                                    if (smsError.getError() != null && smsError.getError().equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                } else {

                                    if (smsError.getType() != null) {
                                        if (smsError.getType().equals("grace")) {
                                            getView().showPackageGrace(smsError.getMessageEn(), smsError.getMessageMy());
                                        } else if (smsError.getType().equals("parking")) {
                                            getView().showPackageParking(smsError.getMessageEn(), smsError.getMessageMy());
                                        }
                                    } else if (smsError.getMessage().equals("Invalid Phone Number!")) {
                                        getView().showError("Invalid Phone Number!");
                                    } else if (smsError.getMessage().equalsIgnoreCase("Phone Number has already been used.")) {
                                        getView().showError("Phone Number has already been used.");
                                    }
                                }

                            } else {
                                getView().showError("mpt_p_server_error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            if (isViewAttached()) {
                getView().showProgressBarLoading(false);
                getView().showError("network_error");
            }
        }
    }

    /**
     * Submits the OTP code with the phone number, transId and language. content_id goes as a
     * string and episode_id as a number, with type fixed to "series". submit_type is sent as
     * status and also selects the success callback in handlePurchaseType. Offline the method does
     * nothing.
     */
    public void ValidatePackageOTP(String session, String phoneNo, String transId, String core_app_lang, String otp, String content_id, String submit_type, int package_id, int episode_id) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone_no", phoneNo);
            jsonObject.addProperty("trans_id", transId);
            jsonObject.addProperty("language", core_app_lang);
            jsonObject.addProperty("code", otp);
            jsonObject.addProperty("content_id", content_id);
            jsonObject.addProperty("status", submit_type);
            jsonObject.addProperty("package_id", package_id);
            jsonObject.addProperty("episode_id", episode_id);
            jsonObject.addProperty("type", "series");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            dataManager.laravelPackageValidateOTP(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(mptSingleRequest -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        // A successful response can still carry errorDesc. Its text is then shown
                        // as the error and handlePurchaseType is skipped.
                        if (mptSingleRequest.errorDesc != null) {
                            getView().showError(mptSingleRequest.errorDesc);
                        } else {
                            handlePurchaseType(mptSingleRequest, submit_type);
                        }

                    }, throwable -> {
                        debugLog.l("PACKAGE ERROR :: " + throwable.toString());
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        try {
                            if (throwable instanceof HttpException) {
                                // The raw error body is read with org.json rather than ErrorUtils
                                // so that error_code can be reached. A null body makes the next
                                // line throw, which the catch only prints.
                                okhttp3.ResponseBody body = ((HttpException) throwable).response().errorBody();
                                JSONObject jsonObject1 = new JSONObject(body.string());
                                debugLog.l("OBJ ERROR :: " + jsonObject1.toString());
                                if (jsonObject1.has("error")) {
                                    // JSONObject.get returns the stored value, so equals matches
                                    // only a String with exactly this text.
                                    if (jsonObject1.get("error").equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                }

                                // error_code is checked separately from error, so one body can
                                // both open the token dialog and show an error. The codes SAA, SP,
                                // OTP-FAIL and OTP-TO pass through as showError keys, and other
                                // codes are ignored.
                                if (jsonObject1.has("error_code")) {

                                    if (jsonObject1.get("error_code").equals("SAA")) {
                                        getView().showError("SAA");

                                    } else if (jsonObject1.get("error_code").equals("SP")) {
                                        getView().showError("SP");

                                    } else if (jsonObject1.get("error_code").equals("OTP-FAIL")) {
                                        getView().showError("OTP-FAIL");

                                    } else if (jsonObject1.get("error_code").equals("OTP-TO")) {
                                        getView().showError("OTP-TO");
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Passes the review and rating data straight to setReviewRatingList. Failures are ignored.
     */
    public void getReviewRatingList(String seriesId, String token) {
        dataManager.laravelGetSeriesReviewRating(seriesId, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(reviewRatingModel -> {
                    getView().setReviewRatingList(reviewRatingModel);
                }, throwable -> {

                });
    }

    /**
     * Neither success nor failure reaches the view. The body has the same content_id 0 and
     * series_id shape as setFavourite.
     */
    public void sendReview(String accessToken, String user_id, String seriesId, String review) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("content_id", 0);
        jsonObject.addProperty("series_id", seriesId);
        jsonObject.addProperty("review", review);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        dataManager.laravelSendReview(accessToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(s -> {
                }, throwable -> {

                });
    }

    /**
     * rating is sent as a number and comment under the "review" key. The view learns only whether
     * the call succeeded, through successRating or failRating, without any detail.
     */
    public void sendRating(String accessToken, String user_id, String seriesId, int rating, String comment) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("content_id", 0);
        jsonObject.addProperty("series_id", seriesId);
        jsonObject.addProperty("rating", rating);
        jsonObject.addProperty("review", comment);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        dataManager.laravelSendRating(accessToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(s -> {
                    getView().successRating();
                }, throwable -> {
                    getView().failRating();
                });
    }

    /**
     * typeOfLike is sent as "type" and handed back to successReact, so the view learns which
     * reaction was accepted. Failures are only logged.
     */
    public void postReact(String accessToken, String user_id, String seriesId, int typeOfLike) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("content_id", 0);
        jsonObject.addProperty("series_id", seriesId);
        jsonObject.addProperty("type", typeOfLike);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        dataManager.laravelPostReact(accessToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(s -> {
                    getView().successReact(typeOfLike);
                }, throwable -> {
                    debugLog.l("FUCK :: " + throwable.toString());
                });
    }

    /**
     * Maps the submit type used in ValidatePackageOTP to a view success callback. "package",
     * "streaming" and "download" each have their own callback, and any other value makes no call,
     * so the progress bar hidden earlier is the only visible effect.
     */
    private void handlePurchaseType(MptSingleRequest mptSingleRequest, String submit_type) {

        switch (submit_type) {
            case "package":
                getView().showSuccessPurchaseMptPackage(mptSingleRequest);
                break;
            case "streaming":
                getView().showSuccessStreamingMovie(mptSingleRequest);
                break;
            case "download":
                getView().showMptSingleDownload(mptSingleRequest);
                break;
        }

    }

    /**
     * Always hides the bar and shows the "network_error" key, whatever the cause. It is called
     * from downloadTransaction's failure and offline paths.
     */
    public void showDownloadTransactionError() {
        getView().showProgressBarLoading(false);
        getView().showError("network_error");
    }

    /**
     * Called from downloadTransaction when rel is "download". "download" passes the model to
     * downloadMovie, "streaming" passes it to showFreeStreamingMovie, and other types do nothing.
     */
    private void handleFreeMovieDownloadOrStream(DownloadTransactionModel model, String type) {
        switch (type) {
            case "download":
                getView().downloadMovie(model);
                break;
            case "streaming":
                getView().showFreeStreamingMovie(model);
                break;
        }
    }

    /**
     * Shared by checkDownload and dingerProcess. "download" and "mpt_payment" both pass the
     * CheckDownloadRequestModel unchanged to downloadMptMovie. Any other type only hides the bar.
     */
    private void handleForPaidMovie(CheckDownloadRequestModel downloadRequestModel, String type) {
        getView().showProgressBarLoading(false);
        switch (type) {
            case "download":
                getView().downloadMptMovie(downloadRequestModel);
                break;
            case "streaming":
                // For streaming, only the four stream links are copied into a new
                // DownloadTransactionModel, so paid streaming reuses the same
                // showFreeStreamingMovie callback as free content.
                DownloadTransactionModel model = new DownloadTransactionModel();
                model.streamingLowLink = downloadRequestModel.streamingLowLink;
                model.stramingMediumLink = downloadRequestModel.stramingMediumLink;
                model.streamingHighLink = downloadRequestModel.streamingHighLink;
                model.streamingLink = downloadRequestModel.streamingLink;
                getView().showFreeStreamingMovie(model);
                break;
            case "mpt_payment":
                getView().downloadMptMovie(downloadRequestModel);
                break;
        }

    }

    /**
     * attachView and detachView only delegate. What BasePresenter records here is what
     * isViewAttached() and getView() read in the callbacks above.
     */
    @Override
    public void attachView(SeriesMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    protected boolean isViewAttached() {
        return super.isViewAttached();
    }

    /**
     * Returns the view already typed as SeriesMvpView by BasePresenter's type parameter.
     */
    @Override
    protected SeriesMvpView getView() {
        return super.getView();
    }

    @Override
    protected void checkViewAttached() {
        super.checkViewAttached();
    }

    /**
     * Delegates to BasePresenter unchanged.
     */
    @Override
    public void addDisposable(Disposable d) {
        super.addDisposable(d);
    }

    /*Dinger*/
    public void dingerProcess(String sessionToken, String content_id, String order_id, String processType) {
        // Sends content_id and order_id for a payment and, on success, treats the response like
        // checkDownload's, with processType choosing the branch in handleForPaidMovie. The bar is
        // only turned off here, never on. On failure only token expiry is reported, and offline
        // the method does nothing.
        if (NetworkUtils.isConnected()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("content_id", content_id);
            jsonObject.addProperty("order_id", order_id);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            debugLog.l("REQUEST TYPE :: " + processType + " :: " + jsonObject.toString());
            dataManager.laravelDingerPayment(sessionToken, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(checkDownloadRequestModel -> {
                        getView().showProgressBarLoading(false);
                        handleForPaidMovie(checkDownloadRequestModel, processType);
                    }, throwable -> {
                        debugLog.l("HOLY :: " + throwable.toString());
                        if (!(throwable instanceof HttpException)) return;
                        ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }
                    });
        }
    }

    public void sendDownloadMovie(String session, JsonObject jsonObject) {
        if (NetworkUtils.isConnected()) {
            // The caller builds the JSON body, and it is sent unchanged. The bar turns on before
            // the request.
            getView().showProgressBarLoading(true);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            dataManager.sendDownloadMovie(session, requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(anadaResponseModel -> {
                        debugLog.l("send downloaded movie into server");
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                            // On success the view moves to its downloaded-movie list.
                            getView().showDownloadedMovieList();
                        }
                    }, throwable -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        try {
                            // Timeouts call errorTimeOutError, and other non-HTTP failures show
                            // "unknown_error".
                            if (throwable instanceof SocketTimeoutException) {
                                getView().errorTimeOutError();
                            } else if (throwable instanceof HttpException) {
                                // Only a 422 status has its server message shown. Other HTTP
                                // statuses show "unknown_error".
                                if (((HttpException) throwable).response().code() == 422) {
                                    ErrorModel err = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                    // For 422 the server's own errorMessage text is the argument
                                    // to showError, not one of the fixed keys used elsewhere.
                                    getView().showError(err.errorMessage);
                                } else {
                                    getView().showError("unknown_error");
                                }
                            } else {
                                getView().showError("unknown_error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            if (isViewAttached()) {
                getView().showProgressBarLoading(false);
                getView().showError("network_error");
            }
        }
    }

    /**
     * Uses the passed HttpApi rather than the DataManager. On success, anadaNetwork "yes" sets the
     * state "anada_network" and any other value sets "no_anada_network". Both pass getMessageMm(),
     * getMessageEn() and the caller's checkType. Offline the method does nothing.
     */
    public void checkAnadaNetwork(HttpApi hApi, String session, String checkType) {
        if (NetworkUtils.isConnected()) {
            getView().showProgressBarLoading(true);
            hApi.checkAnadaNetwork(session)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(anadaUser -> {
                        // The bar is hidden before the attachment check, so this call runs even
                        // after the view detaches.
                        getView().showProgressBarLoading(false);
                        if (isViewAttached()) {
                            if (anadaUser.getAnadaNetwork().equals("yes")) {
                                getView().changeState(anadaUser.getMessageMm(), anadaUser.getMessageEn(), "anada_network", checkType);
                            } else {
                                getView().changeState(anadaUser.getMessageMm(), anadaUser.getMessageEn(), "no_anada_network", checkType);
                            }
                        }
                    }, throwable -> {
                        getView().showProgressBarLoading(false);
                        try {
                            if (throwable instanceof HttpException) {
                                okhttp3.ResponseBody body = ((HttpException) throwable).response().errorBody();
                                if (body != null) {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    if (jsonObject.has("error")) {
                                        // The error field must equal the String "true". A JSON
                                        // boolean true does not match, because get returns a
                                        // Boolean and equals against a String is then false.
                                        if (jsonObject.get("error").equals("true")) {
                                            // With a message present, the state becomes
                                            // "no_anada_network". message_mm is used when present,
                                            // otherwise an empty string, and checkType is replaced
                                            // by the literal "download" on this path.
                                            if (jsonObject.has("message")) {
                                                if (jsonObject.has("message_mm")) {
                                                    getView().changeState(jsonObject.get("message_mm").toString(), jsonObject.get("message").toString(), "no_anada_network", "download");
                                                } else {
                                                    getView().changeState("", jsonObject.get("message").toString(), "no_anada_network", "download");
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        }


    }

    /**
     * Checks the network through the DataManager, with no session sent. A response whose error is
     * "true" sets "no_mpt_network" with both messages. Any other value sets "mpt_network" with an
     * empty first message and only the English one, passing the caller's checkType.
     */
    public void checkMptNetwork(String checkType) {
        if (NetworkUtils.isConnected()) {
            getView().showProgressBarLoading(true);
            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {
                        getView().showProgressBarLoading(false);
                        if (isViewAttached()) {
                            if (response.getError().equals("true")) {
                                getView().changeState(response.getMessageMm(), response.getMessageEn(), "no_mpt_network", checkType);
                            } else {
                                getView().changeState("", response.getMessageEn(), "mpt_network", checkType);
                            }

                        }
                    }, throwable -> {
                        getView().showProgressBarLoading(false);
                        try {
                            // Same error-body handling as checkAnadaNetwork, with the state
                            // "no_mpt_network" and checkType again fixed to "download".
                            if (throwable instanceof HttpException) {
                                okhttp3.ResponseBody body = ((HttpException) throwable).response().errorBody();
                                if (body != null) {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    if (jsonObject.has("error")) {
                                        if (jsonObject.get("error").equals("true")) {
                                            if (jsonObject.has("message")) {
                                                if (jsonObject.has("message_mm")) {
                                                    getView().changeState(jsonObject.get("message_mm").toString(), jsonObject.get("message").toString(), "no_mpt_network", "download");
                                                } else {
                                                    getView().changeState("", jsonObject.get("message").toString(), "no_mpt_network", "download");
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Requests the download qualities for an episode and shows them in
     * showDownloadVideoQualityDialog. The body's content_id is the episodeId string, with type
     * "series".
     */
    public void getDownloadVideoQuality(int id, String episodeId, String sess) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "series");
        json.addProperty("content_id", episodeId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        getView().showLoading(true);
        dataManager.getDownloadVideoQuality(sess, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(result -> {
                    getView().showLoading(false);
                    if (isViewAttached()) {
                        getView().showDownloadVideoQualityDialog(result);

                    }
                }, throwable -> {
                    getView().showLoading(false);
                    try {
                        // The cast is unchecked, so a non-HTTP failure throws ClassCastException.
                        // The empty catch absorbs it, and that failure only hides the loading
                        // indicator.
                        ErrorModel errorPojo = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorPojo.errorMessage == null && errorPojo.error != null && errorPojo.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }
                    } catch (Exception e) {
                    }
                });
    }

    /**
     * Makes the same checkMptNetwork call only to learn a phone number: success passes
     * getPhoneNo() to callIsMptApi. Offline, the bar is hidden and "network_error" is shown.
     */
    public void checkMptNetworkWithMSISDN() {
        if (NetworkUtils.isConnected()) {
            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {
                        if (isViewAttached()) {
                            getView().callIsMptApi(response.getPhoneNo());
                        }
                    }, throwable -> {
                        getView().showProgressBarLoading(false);
                        try {
                            if (throwable instanceof HttpException) {
                                okhttp3.ResponseBody body = ((HttpException) throwable).response().errorBody();
                                // A 500 status hides the bar before the body is parsed, whether or
                                // not the body is usable.
                                if (((HttpException) throwable).code() == 500) {
                                    getView().showProgressBarLoading(false);
                                }
                                if (body != null) {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    if (jsonObject.has("error")) {
                                        if (jsonObject.get("error").equals("true")) {
                                            if (jsonObject.has("message")) {
                                                if (isViewAttached()) {
                                                    getView().showProgressBarLoading(false);
                                                    // On an HTTP error whose body has error "true" and a
                                                    // message, phone_no is read from that body. If
                                                    // phone_no is absent, get throws JSONException and
                                                    // the catch logs it.
                                                    getView().callIsMptApi(jsonObject.get("phone_no").toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.d("Otp Valid Error:", e.getMessage());
                            e.printStackTrace();
                        }
                    });
        } else {
            getView().showProgressBarLoading(false);
            getView().showError("network_error");
        }
    }

    /**
     * Sends msisdn with the Wi-Fi state and, on success, hides the bar and calls checkTransaction.
     * Offline the method does nothing.
     */
    public void checkMpt(String session, String msisdn) {
        if (NetworkUtils.isConnected()) {
            // The Wi-Fi state is read once at call time, so a change of network during the request
            // is not reflected in the body.
            boolean isWifiConnected = NetworkUtils.isWifiConnected();
            JsonObject object = new JsonObject();
            object.addProperty("is_wifi", isWifiConnected);
            object.addProperty("msisdn", msisdn);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            dataManager.checkMpt(session, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                            getView().checkTransaction();
                        }
                    }, throwable -> {
                        try {
                            if (throwable instanceof HttpException) {
                                okhttp3.ResponseBody body1 = ((HttpException) throwable).response().errorBody();
                                // HTTP 500 hides the bar. Other statuses leave it as it was unless
                                // the body leads to the dialog.
                                if (((HttpException) throwable).code() == 500) {
                                    getView().showProgressBarLoading(false);
                                }
                                if (body1 != null) {
                                    JSONObject jsonObject = new JSONObject(body1.string());

                                    if (jsonObject.has("error")) {

                                        if (jsonObject.get("error").equals("true")) {
                                            // An error body whose error is the String "true" opens
                                            // the payment dialog, and any other body is ignored.
                                            getView().showPaymentDialog();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.d("Otp Valid Error:", e.getMessage());
                            e.printStackTrace();
                        }
                    });
        }
    }
}
