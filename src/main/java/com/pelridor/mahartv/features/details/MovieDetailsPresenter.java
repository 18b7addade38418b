/*
 * Drives a content details screen. Each public method either builds a JSON request body or passes
 * its arguments to DataManager, then subscribes to the reactive call through
 * SchedulerUtils.ioToMain. The result or the failure becomes calls on the attached
 * MovieDetailsMvpView. Purchase flows chain across calls: an invoice order id from
 * generateInvoiceNumber feeds payment, OTP generation and validation, or download checks, and
 * handlePurchaseType and handleForPaidMovie pick the view callback from a type string such as
 * "streaming", "download" or "package". Failures are mostly decoded from the HTTP error body,
 * where a "Token has expired" error leads to showTokenExpiredDialog. Apart from the view kept by
 * BasePresenter, the only instance field is the injected DataManager.
 */
package com.pelridor.mahartv.features.details;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.SMSCodeConfirmError;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.features.profile.ProfileFragmentPresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.MyHmacSha1Signature;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.network.HttpApi;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Single;

import java.net.SocketTimeoutException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Presenter bound to MovieDetailsMvpView through BasePresenter, which supplies getView and
 * isViewAttached. Callbacks differ in whether they check isViewAttached before calling getView, so
 * each method's guards have to be read on their own.
 */
public class MovieDetailsPresenter extends BasePresenter<MovieDetailsMvpView> {

    /**
     * Used as a prefix in the debugLog lines of setDeleteFavoites, downloadTransaction and
     * checkDownload, and in the Log.i call of generateInvoiceNumber; the OTP methods write the
     * same prefix text literally instead.
     */
    private static final String TAG = "MoivieDetailPresenter ";
    public static final String MPT_TAG = "MPT_PAYMENT";
    /**
     * The only source of network calls apart from the HttpApi passed into checkAnadaNetwork; set
     * once by the constructor and final.
     */
    private final DataManager dataManager;


    /**
     * Posts {"user_id": userId} and reports through the callback instead of the view. A response
     * carrying an error field still goes to callback.success, with the error text first and an
     * empty string second. Otherwise the message and getTotalDinga, turned into text, are passed.
     * callback.error runs only when the call itself fails, and receives the throwable's localized
     * message.
     */
    public void shareFbLink(String sessionToken, String userId, ProfileFragmentPresenter.ReferCodeCallback callback) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);

        // Gson's JsonObject.toString gives compact JSON, and userId is added as a string, so
        // userId "42" produces the body {"user_id":"42"}; every other method in this class builds
        // its body the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.shareFbBonues(requestBody, sessionToken).compose(SchedulerUtils.ioToMain()).subscribe(model -> {
            if (model.getError() != null) {
                callback.success(model.getError(), "");
            } else {
                callback.success(model.getMessage(), String.valueOf(model.getTotalDinga()));
            }
        }, throwable -> callback.error(throwable.getLocalizedMessage()));
    }

    /**
     * javax.inject constructor injection supplies the DataManager; the view is supplied later
     * through attachView.
     */
    @Inject
    public MovieDetailsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * Only delegates to BasePresenter.attachView; the override adds no behaviour of its own.
     */
    @Override
    public void attachView(MovieDetailsMvpView view) {
        super.attachView(view);
    }


    /**
     * Passes the package list straight to setPackageList. The error consumer is empty, so on
     * failure the view receives nothing and no error is shown.
     */
    public void getPackageList(String sessionToken) {
        dataManager.laravelPackageList(sessionToken).compose(SchedulerUtils.ioToMain()).subscribe(models -> {
            getView().setPackageList(models);
        }, throwable -> {
        });
    }

    /**
     * Only the first entry's packages are shown. The view gets null when the response list is
     * empty or when that first entry has no packages, and type is passed back unchanged alongside.
     * For example, a response of two entries whose first holds three packages gives
     * setPaymentOptions(those three packages, type), and the second entry is ignored.
     */
    public void getPaymentOptions(String sessionToken,int contentId, String type) {
        dataManager.getPaymentOptions(sessionToken, contentId).compose(SchedulerUtils.ioToMain()).subscribe(paymentOptionModels -> {
            if (paymentOptionModels.size() > 0) {
                if (paymentOptionModels.get(0).getPackages().isEmpty()) {
                    getView().setPaymentOptions(null, type);
                } else {
                    if (paymentOptionModels.get(0).getPackages().size() > 0) {
                        getView().setPaymentOptions(paymentOptionModels.get(0).getPackages(), type);
                    } else {
                        getView().setPaymentOptions(null, type);
                    }
                }
            } else {
                getView().setPaymentOptions(null, type);
            }
        }, throwable -> {
            // Failures are only logged under "PaymentOption::"; the view keeps whatever options it
            // showed before.
            Log.d("PaymentOption::", throwable.getMessage());
        });
    }public void getPaymentOptionsSubscriber(String sessionToken,int contentId, String type) {
        dataManager.getPaymentOptionsSubscriber(sessionToken, contentId).compose(SchedulerUtils.ioToMain()).subscribe(paymentOptionModels -> {
            if (paymentOptionModels.size() > 0) {
                if (paymentOptionModels.get(0).getPackages().isEmpty()) {
                    getView().setPaymentOptions(null, type);
                } else {
                    getView().setPaymentOptions(paymentOptionModels.get(0).getPackages(), type);
                }
            } else {
                getView().setPaymentOptions(null, type);
            }
        }, throwable -> {
            Log.d("PaymentOption::", throwable.getMessage());
        });
    }public void getPaymentOptionsPpv(String sessionToken,int contentId, String type) {
        dataManager.getPaymentOptionsPpv(sessionToken, contentId).compose(SchedulerUtils.ioToMain()).subscribe(paymentOptionModels -> {
            if (paymentOptionModels.size() > 0) {
                if (paymentOptionModels.get(0).getPackages().isEmpty()) {
                    getView().setPaymentOptions(null, type);
                } else {
                    getView().setPaymentOptions(paymentOptionModels.get(0).getPackages(), type);
                }
            } else {
                getView().setPaymentOptions(null, type);
            }
        }, throwable -> {
            Log.d("PaymentOption::", throwable.getMessage());
        });
    }

    /**
     * Runs only when NetworkUtils reports a connection; offline it returns without telling the
     * view. On success the operator list goes to showPaymentOperator, provided a view is attached.
     */
    public void getPaymentOperators(String sessionToken) {
        if (NetworkUtils.isConnected()) {
            dataManager.getPaymentOperators(sessionToken)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(paymentOptionsModels -> {
                        if (isViewAttached()) {
                            Log.d("mylog", "success>>>");
                            getView().showPaymentOperator(paymentOptionsModels);
                        }
                    }, throwable -> {
                        // The throwable is cast to HttpException so that ErrorUtils can read its
                        // error body. The view reacts only when errorMessage is absent and error
                        // equals "Token has expired"; every other failure passes silently.
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorModel.errorMessage == null) {
                            if (errorModel.error != null && errorModel.error.equals("Token has expired")) {
                                getView().showTokenExpiredDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Shows the network-check dialog, asks the given HttpApi (not DataManager) about the current
     * connection, and hides the dialog on either outcome. A getAnadaNetwork value of "yes" maps to
     * changeState(..., "anada_network", type), and any other value maps to "no_anada_network".
     * Both carry getMessageMm and getMessageEn from the response.
     */
    public void checkAnadaNetwork(HttpApi httpApi,String sessionToken, String type) {
        if (NetworkUtils.isConnected()) {
            getView().showNetworkCheckDialog(true);
            httpApi.checkAnadaNetwork(sessionToken).compose(SchedulerUtils.ioToMain()).subscribe(telenorModel -> {
                getView().showNetworkCheckDialog(false);

                if (isViewAttached()) {
                    // String.equals is case-sensitive, so a value such as "Yes" takes the
                    // "no_anada_network" branch.
                    if (telenorModel.getAnadaNetwork().equals("yes")) {
                        getView().changeState(telenorModel.getMessageMm(), telenorModel.getMessageEn(), "anada_network", type);
                    } else {
                        getView().changeState(telenorModel.getMessageMm(), telenorModel.getMessageEn(), "no_anada_network", type);
                    }
                }
            }, throwable -> {
                getView().showNetworkCheckDialog(false);
                try {
                    // Only HTTP failures that have a body are decoded. The body must hold "error"
                    // and "message"; org.json returns a JSON true literal as a Boolean, which
                    // never equals the String "true", so only the quoted string form matches. The
                    // state is reported with DOWNLOAD as its type whatever type the caller passed,
                    // and message_mm falls back to an empty string when it is absent.
                    if (throwable instanceof HttpException) {
                        ResponseBody responseBody = ((HttpException) throwable).response().errorBody();

                        if (responseBody != null) {
                            // ResponseBody.string() consumes the OkHttp body, so the text is read
                            // once here and parsed from the returned string.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.has("error") && jsonObject.get("error").equals("true") && jsonObject.has("message")) {
                                if (jsonObject.has("message_mm")) {
                                    getView().changeState(jsonObject.get("message_mm").toString(), jsonObject.get("message").toString(), "no_anada_network", DOWNLOAD);
                                } else {
                                    getView().changeState("", jsonObject.get("message").toString(), "no_anada_network", DOWNLOAD);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // JSON parse errors and body read errors end here and are only logged; the
                    // dialog was already hidden above, so the screen gets no state change.
                    Log.d("Otp Valid Error:", e.getMessage());
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Same dialog handling as checkAnadaNetwork, but it asks DataManager.checkMptNetwork and reads
     * the flag the other way round. getError equal to "true" means "no_mpt_network" with both
     * messages. Anything else means "mpt_network" with an empty first message and the English one.
     */
    public void checkMptNetwork(String type) {
        if (NetworkUtils.isConnected()) {
            getView().showNetworkCheckDialog(true);
            dataManager.checkMptNetwork().compose(SchedulerUtils.ioToMain()).subscribe(mptNetwork -> {
                getView().showNetworkCheckDialog(false);

                if (isViewAttached()) {
                    if (mptNetwork.getError().equals("true")) {
                        getView().changeState(mptNetwork.getMessageMm(), mptNetwork.getMessageEn(), "no_mpt_network", type);
                    } else {
                        getView().changeState("", mptNetwork.getMessageEn(), "mpt_network", type);
                    }
                }
            }, throwable -> {
                getView().showNetworkCheckDialog(false);
                try {
                    // The error body follows the checkAnadaNetwork rules and reports
                    // "no_mpt_network" with the DOWNLOAD type regardless of the type argument.
                    if (throwable instanceof HttpException) {
                        ResponseBody responseBody = ((HttpException) throwable).response().errorBody();

                        if (responseBody != null) {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.has("error") && jsonObject.get("error").equals("true") && jsonObject.has("message")) {
                                if (jsonObject.has("message_mm")) {
                                    getView().changeState(jsonObject.get("message_mm").toString(), jsonObject.get("message").toString(), "no_mpt_network", DOWNLOAD);
                                } else {
                                    getView().changeState("", jsonObject.get("message").toString(), "no_mpt_network", DOWNLOAD);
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
    /**
     * The type string "download". Being a static final constant, it may be declared after its
     * first use; it serves as a case label in handleForPaidMovie and handlePurchaseType and as the
     * type sent by the network-check error paths.
     */
    private static final String DOWNLOAD = "download";

    /**
     * Sends {"is_wifi": current Wi-Fi state, "msisdn": number}, with the Wi-Fi state sampled once
     * when the body is built. Success hides the network-check dialog and asks the view to
     * checkTransaction. Offline, nothing happens and the view is not told.
     */
    public void checkMpt(String sessionToken, String number) {
        if (NetworkUtils.isConnected()) {
            boolean isWifiOn = NetworkUtils.isWifiConnected();

            JsonObject object = new JsonObject();
            object.addProperty("is_wifi", isWifiOn);
            object.addProperty("msisdn", number);

            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());
            dataManager.checkMpt(sessionToken,requestBody).compose(SchedulerUtils.ioToMain()).subscribe(checkMptModel -> {
                getView().showNetworkCheckDialog(false);
                if (isViewAttached()) {
                    getView().checkTransaction();
                }
            }, throwable -> {
                // An HTTP 500 hides the network-check dialog, and any other status leaves it as it
                // is. A body whose "error" is the string "true" then hides the progress bar and
                // opens the payment dialog, so a 500 carrying such a body runs both steps.
                try {
                    if (throwable instanceof HttpException) {
                        ResponseBody responseBody = ((HttpException) throwable).response().errorBody();

                        if (((HttpException) throwable).code() == 500) {
                            getView().showNetworkCheckDialog(false);
                        }

                        if (responseBody != null) {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.has("error") && jsonObject.get("error").equals("true")) {
                                getView().showProgressBarLoading(false);
                                getView().showPaymentDialog();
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

    /**
     * Fetches the survey for the session and hands it to showSuccessSurvey. On failure only bodies
     * without errorMessage are considered: "Token has expired" opens the token dialog, any other
     * error text calls failSurvey, and a body with neither field changes nothing.
     */
    public void getSurvey(String sessionToken) {
        if (NetworkUtils.isConnected()) {
            dataManager.getSurvey(sessionToken).compose(SchedulerUtils.ioToMain()).subscribe(surveyModel -> {
                if (isViewAttached()) {
                    getView().showSuccessSurvey(surveyModel);
                }
            }, throwable -> {
                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                if (errorModel.errorMessage == null) {
                    if (errorModel.error != null) {
                        if (errorModel.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        } else {
                            getView().failSurvey();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts form_id, start_url, content_id and hash_value, with authorization as the call's
     * credential; hashValue is sent as given and is not computed here. The result goes to
     * showCheckSurvey, and on failure only an expired token reaches the view.
     */
    public void getCheckSurvey(int formId, int contentId, String startUrl,String authorization, String hashValue) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("form_id", formId);
            object.addProperty("start_url", startUrl);
            object.addProperty("content_id", contentId);
            object.addProperty("hash_value", hashValue);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

            dataManager.getCheckSurvey(requestBody, authorization).compose(SchedulerUtils.ioToMain()).subscribe(checkSurvey -> {
                if (isViewAttached()) {
                    getView().showCheckSurvey(checkSurvey);
                }
            }, throwable -> {
                debugLog.l("HOLY :: $throwable");
                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                if (errorModel.errorMessage == null) {
                    if (errorModel.error != null && errorModel.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                }
            });
        }
    }

    /**
     * Shows the loading indicator before the call and hides it on both outcomes, ahead of the
     * view-attached check. On success the details model goes to setDetailsContent.
     */
    public void getDetails(String authorization, String sessionToken, String id) {

        getView().showLoading(true);

        dataManager.laravelMovieDetails(sessionToken, id).compose(SchedulerUtils.ioToMain()).subscribe(detailsModel -> {
            getView().showLoading(false);

            if (isViewAttached()) {
                getView().setDetailsContent(detailsModel);
            }

        }, throwable -> {
            getView().showLoading(false);
            // Error mapping: an errorMessage, or a body with both fields absent, gives
            // showTimeOut; error equal to "Token has expired" gives the token dialog; any other
            // error text is ignored. For a non-HTTP throwable the cast throws ClassCastException,
            // which the empty catch absorbs, so only the indicator is hidden.
            try {
                ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                if (errorResponse.errorMessage == null) {
                    if (errorResponse.error != null) {
                        if (errorResponse.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }
                    } else {
                        getView().showTimeOut();
                    }
                } else {
                    getView().showTimeOut();
                }
            } catch (Exception ignored) {

            }
        });


    }

    /**
     * Requests the quality options for {"type":"content","content_id":id}, where id goes in as a
     * JSON number. Indicator handling and error mapping are the same as in getDetails, and
     * showDownloadVideoQualityDialog receives the result.
     */
    public void getDownloadVideoQuality(int id, String sessionToken) {

        JsonObject object = new JsonObject();
        object.addProperty("type", "content");
        object.addProperty("content_id", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        getView().showLoading(true);


        dataManager.getDownloadVideoQuality(sessionToken, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(videoQualityModel -> {
            getView().showLoading(false);

            if (isViewAttached()) {
                getView().showDownloadVideoQualityDialog(videoQualityModel);
            }

        }, throwable -> {

            getView().showLoading(false);
            try {
                ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                if (errorResponse.errorMessage == null) {
                    if (errorResponse.error != null) {
                        if (errorResponse.error.equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }
                    } else {
                        getView().showTimeOut();
                    }
                } else {
                    getView().showTimeOut();
                }
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * A null list leaves the view untouched, an empty one calls showEmptyRelatedContent, and any
     * other list goes to setRelatedContent.
     */
    public void getRelated(String auth, String sessionToken, String id) {
        dataManager.laravelRelatedMovie(sessionToken, id).compose(SchedulerUtils.ioToMain()).subscribe(relatedModels -> {
            if (isViewAttached()) {
                if (relatedModels != null) {
                    if (relatedModels.size() == 0) {
                        getView().showEmptyRelatedContent();
                    } else {
                        getView().setRelatedContent(relatedModels);
                    }
                }
            }
        }, throwable -> {
            // Non-HTTP failures return early, so the cast below only ever sees an HttpException.
            // An expired token shows the token dialog. An errorMessage, or a body with no error
            // field, shows a short ToastUtils toast. Any other error text is ignored.
            if (!(throwable instanceof HttpException)) return;
            ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
            if (errorResponse.errorMessage == null) {
                if (errorResponse.error != null) {
                    if (errorResponse.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                } else {
                    ToastUtils.showShort("Can't request related videos");
                }
            } else {
                ToastUtils.showShort("Can't request related videos");
            }

        });
    }


    /**
     * Saves one item as a favourite, so series_id is fixed at 0, and sends it with auth as the
     * credential. On success the view gets "yes" plus the new favoriteId as text; for example,
     * favoriteId 17 gives successSaveFav("yes", "17").
     */
    public void setFavorite(String sessionToken, String auth, String userId, String id) {
        JsonObject object = new JsonObject();
        object.addProperty("content_id", id);
        object.addProperty("user_id", userId);
        object.addProperty("series_id", 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.laravelSetFavoriteContent(auth, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(favoriteSaveModel -> {
            if (isViewAttached()) {

                getView().successSaveFav("yes", Integer.toString(favoriteSaveModel.favoriteId));
            }
        }, throwable -> {

            // Only HTTP failures are examined, and of those only an expired token reaches the
            // view; every other failure is dropped.
            if (!(throwable instanceof HttpException)) return;
            ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

            if (errorResponse.errorMessage == null) {
                if (errorResponse.error != null && errorResponse.error.equals("Token has expired")) {
                    getView().showTokenExpiredDialog();
                }
            }

        });
    }

    /**
     * Deletes the favourite by id and reports "no" through successDeleteFav, the counterpart of
     * the "yes" that setFavorite sends. Failures are logged with TAG, and HTTP failures are mapped
     * as in setFavorite.
     */
    public void setDeleteFavoites(String sessionToken, String authorization, String id) {

        dataManager.laravelDeleteFavoriteContent(authorization, id).compose(SchedulerUtils.ioToMain()).subscribe(deleteModel -> {
            if (isViewAttached()) {
                getView().successDeleteFav("no");
            }
        }, throwable -> {
            debugLog.l(TAG + " :: Cannot " + throwable.toString());

            if (!(throwable instanceof HttpException)) return;
            ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

            if (errorResponse.errorMessage == null) {
                if (errorResponse.error != null && errorResponse.error.equals("Token has expired")) {
                    getView().showTokenExpiredDialog();
                }
            }

        });
    }

    /**
     * Reports a download count to the server, and the success result is not used. Any failure
     * calls errorTimeOutError inside a try, so an exception thrown by that view call is dropped.
     */
    public void sendDownloadCout(String sessionToken, String authorization, String user_id, String movie_id, String serial_id) {
        dataManager.sendDownloadCount(sessionToken, authorization, user_id, movie_id, serial_id).compose(SchedulerUtils.ioToMain()).subscribe(downloadCountModel -> {
            if (isViewAttached()) {

            }
        }, throwable -> {
            try {
                getView().errorTimeOutError();
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Gets a fresh invoice and uses its order_id to start the payment route named by
     * paymentForWhichType. The progress bar is shown before the call and hidden as soon as a
     * response arrives, before any routing.
     */
    public void generateInvoiceNumber(String authorization, String sessionToken, String paymentForWhichType) {

        if (NetworkUtils.isConnected()) {
            getView().showProgressBarLoading(true);
            dataManager.laravelGenerateInvoice(sessionToken).compose(SchedulerUtils.ioToMain()).subscribe(invoiceModel -> {
                if (isViewAttached()) {

                    getView().showProgressBarLoading(false);

                    // Each case forwards order_id only when it is non-null. "dinger", "package",
                    // "telenor_payment" and "free" each have their own view method. "mpt_payment"
                    // and "mpt_package_payment" share paymentProcessWithMpt and pass the type on,
                    // so the view can still tell them apart. An unlisted type, or a null order_id,
                    // leaves the view with the bar hidden and nothing else.
                    switch (paymentForWhichType) {
                        case "dinger":
                            if (invoiceModel.order_id != null) {
                                if (isViewAttached()) {
                                    getView().paymentProcessWithDinger(invoiceModel.order_id);
                                }
                            }
                            break;
                        case "package":
                            if (invoiceModel.order_id != null) {
                                if (isViewAttached()) {
                                    getView().showAllPackage(invoiceModel.order_id);
                                }
                            }
                            break;
                        case "telenor_payment":
                            if (invoiceModel.order_id != null) {
                                if (isViewAttached()) {
                                    getView().paymentProcessWithTelenor(invoiceModel.order_id);
                                }
                            }                            break;
                        case "mpt_payment":
                            if (invoiceModel.order_id != null) {
                                if (isViewAttached()) {
                                    getView().paymentProcessWithMpt(invoiceModel.order_id, paymentForWhichType);
                                }
                            }
                            break;
                        case "mpt_package_payment":
                            if (invoiceModel.order_id != null) {
                                if (isViewAttached()) {
                                    getView().paymentProcessWithMpt(invoiceModel.order_id, paymentForWhichType);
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
                debugLog.l("INVOICE ERROR :: " + throwable.getMessage());
                Log.i(TAG, " Invoice Error " + throwable.getMessage());
                if (isViewAttached()) {
                    getView().showProgressBarLoading(false);
                }

                try {
                    // Timeouts call errorTimeOutError, and an HTTP failure with an expired token
                    // opens the token dialog. Every other case, including other HTTP errors and
                    // unknown throwables, shows "unknown_error".
                    if (throwable instanceof SocketTimeoutException) {
                        getView().errorTimeOutError();
                    } else if (throwable instanceof HttpException) {
                        ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                        if (errorResponse.errorMessage == null) {
                            if (errorResponse.error != null) {
                                if (errorResponse.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                } else
                                    getView().showError("unknown_error");
                            } else
                                getView().showError("unknown_error");
                        } else {
                            getView().showError("unknown_error");
                        }

                    } else {
                        getView().showError("unknown_error");
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }


            });
        } else {
            // Offline, no request is made: the bar is hidden (it was never shown on this path) and
            // "network_error" is shown.
            getView().showProgressBarLoading(false);
            getView().showError("network_error");
        }

    }

    /**
     * Asks whether the user may download contentId, sending user_id, content_id, type "content",
     * episode_id 0 and is_wifi. Only a response without error_message is passed to
     * downloadMptMovie; a response that has one is dropped and the view is not told.
     */
    public void checkDownloadRequest(String sessionTOken, String authorization, String transactionID, String userId, String contentId, boolean isWifiOn) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);
        object.addProperty("content_id", contentId);
        object.addProperty("type", "content");
        object.addProperty("episode_id", 0);
        object.addProperty("is_wifi", isWifiOn);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.laravelCheckDownloadRequest(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(checkDownloadRequestModel -> {
            if (isViewAttached()) {
                if (checkDownloadRequestModel.error_message == null) {
                    getView().downloadMptMovie(checkDownloadRequestModel);
                }
            }
        }, throwable -> {
            try {
                if (throwable instanceof HttpException) {
                    ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                    if (errorResponse.getErrorMessage() == null) {
                        if (errorResponse.error != null) {
                            if (errorResponse.error.equals("Token has expired")) {
                                getView().showTokenExpiredDialog();
                            } else {
                                getView().errorTimeOutError();
                            }
                        } else {
                            getView().errorTimeOutError();
                        }
                    } else {
                        if (errorResponse.getErrorMessage().equals("You didn\u2019t payment for this video")) {
                            getView().showBuyMovies();
                        } else {
                            getView().errorTimeOutError();
                        }
                    }
                } else {
                    getView().errorTimeOutError();
                }
            } catch (Exception ignored) {

            }

        });
    }

    /**
     * Records a transaction for orderId and the content, with movie_status carrying
     * downloadOrStreaming and episode_id 0. The returned rel decides the next step: "download"
     * passes the model to handleFreeMovieDownloadOrStream, and any other rel sends the view to the
     * payment page at href.
     */
    public void downloadTransaction(String sessionToken, String authorization, String orderId, String userId, String price, String contentId, String downloadOrStreaming) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", userId);
            object.addProperty("content_id", contentId);
            object.addProperty("order_id", orderId);
            object.addProperty("type", "content");
            object.addProperty("episode_id", 0);
            object.addProperty("movie_status", downloadOrStreaming);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            dataManager.laravelDownloadTransaction(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(downloadTransactionModel -> {
                getView().showProgressBarLoading(false);
                if (downloadTransactionModel.rel.equals("download")) {
                    handleFreeMovieDownloadOrStream(downloadTransactionModel, downloadOrStreaming);
                } else {
                    getView().showPaymentView(downloadTransactionModel.href);
                }
            }, throwable -> {
                debugLog.l(TAG + " :: GG :: " + throwable.toString());

                // Timeouts hide the bar and call errorTimeOutError. For HTTP errors, an expired
                // token opens the token dialog, and a missing or different error text goes through
                // showDownloadTransactionError. An errorMessage of "You didn't payment for this
                // video" only hides the bar, and any other errorMessage leaves the bar showing.
                // Non-HTTP failures also use showDownloadTransactionError.
                try {
                    if (throwable instanceof SocketTimeoutException) {
                        getView().showProgressBarLoading(false);
                        getView().errorTimeOutError();
                    } else if (throwable instanceof HttpException) {
                        ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorResponse.getErrorMessage() == null) {
                            if (errorResponse.error != null) {
                                if (errorResponse.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                } else {
                                    showDownloadTransactionError();
                                }
                            } else {
                                showDownloadTransactionError();
                            }
                        } else if (errorResponse.getErrorMessage().equals("You didn't payment for this video")) {
                            getView().showProgressBarLoading(false);
                        }
                    } else {
                        showDownloadTransactionError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            });

        } else {
            // Offline uses the same helper, so the user sees "network_error" here as well.
            showDownloadTransactionError();
        }

    }

    /**
     * Hides the progress bar and shows "network_error". downloadTransaction uses it both offline
     * and for server-side failures, so these look the same to the user.
     */
    public void showDownloadTransactionError() {
        getView().showProgressBarLoading(false);
        getView().showError("network_error");
    }


    /**
     * Sends the transaction model to showFreeStreamingMovie for "streaming" or to downloadMovie
     * for "download"; any other value makes no view call.
     */
    public void handleFreeMovieDownloadOrStream(DownloadTransactionModel model, String downloadOrStreaming) {
        switch (downloadOrStreaming) {
            case "streaming":
                getView().showFreeStreamingMovie(model);

                break;
            case "download":
                getView().downloadMovie(model);
                break;
        }
    }

    /**
     * Tells the server that the download for order_id finished and passes the returned status to
     * requestSuccessDownload. Any failure becomes errorTimeOutError, and an exception from that
     * call is dropped.
     */
    public void requestDownloadSuccess(String sessionToken, String authorization, String order_id) {
        dataManager.requestDownloadSuccess(sessionToken, authorization, order_id).compose(SchedulerUtils.ioToMain()).subscribe(statusModel -> {
            if (isViewAttached()) {
                getView().requestSuccessDownload(statusModel);
            }
        }, throwable -> {
            try {
                getView().errorTimeOutError();
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Records a search keyword for userId, which is sent as a JSON number; checkViewAttached from
     * BasePresenter runs before any work. The success result is not used.
     */
    public void postSearchKeyByUserId(String authorization, String token, String keyword, int userId) {
        checkViewAttached();

        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);
        object.addProperty("keyword", keyword);


        RequestBody json = RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.laravelPostSearchKeyByUserId(token, json)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(s -> {
                    if (isViewAttached()) {
                    }
                }, throwable -> {
                    // An expired token opens the token dialog, and an HTTP body with another error
                    // text and no errorMessage shows nothing. All other failures show
                    // "unknown_error", and Log.i then records the message in every case.
                    if (throwable instanceof HttpException) {
                        ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                        if (errorResponse.errorMessage == null) {
                            if (errorResponse.error != null) {
                                if (errorResponse.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }
                            } else
                                getView().showError("unknown_error");
                        } else {
                            getView().showError("unknown_error");
                        }

                    } else {
                        getView().showError("unknown_error");
                    }

                    Log.i("search error  ", throwable.getMessage());
                });
    }

    /**
     * Checks whether the content may be downloaded or streamed, sending movie_status and is_wifi
     * in the body. On success the bar is hidden, the view is told downloadType, and
     * handleForPaidMovie uses whichTypePayment to choose between download and streaming.
     */
    public void checkDownload(String authorization, String sessionToken, String userId, String contentId, String whichTypePayment, String downloadOrStreaming, Boolean isWifiOn) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", userId);
            object.addProperty("content_id", contentId);
            object.addProperty("type", "content");
            object.addProperty("movie_status", downloadOrStreaming);
            object.addProperty("is_wifi", isWifiOn);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());
            dataManager.laravelCheckDownloadRequest(sessionToken, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(checkDownloadRequestModel -> {
                if (isViewAttached()) {
                    getView().showProgressBarLoading(false);
                    getView().downloadType();
                    this.handleForPaidMovie(checkDownloadRequestModel, whichTypePayment);
                }
            }, throwable -> {
                debugLog.l(TAG + " ERROR :: " + throwable.toString());

                // The bar is hidden first for every failure, so the later hides change nothing.
                // Timeouts show "timeout_error". For HTTP errors, an expired token opens the token
                // dialog and a body with no error fields shows "unknown_error". "You didn't
                // payment for this video" opens the payment dialog, "can't payment" passes the
                // whole ErrorModel to showDialogForCannotPayment, and any other text shows nothing
                // more. Non-HTTP failures show "unknown_error".
                try {
                    getView().showProgressBarLoading(false);
                    if (throwable instanceof SocketTimeoutException) {
                        getView().showError("timeout_error");
                    } else if (throwable instanceof HttpException) {
                        ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());

                        if (((HttpException) throwable).code() == 500) {
                            getView().showProgressBarLoading(false);
                        }

                        if (errorResponse.errorMessage == null) {
                            if (errorResponse.error != null) {
                                if (errorResponse.error.equals("Token has expired")) {
                                    getView().showProgressBarLoading(false);
                                    getView().showTokenExpiredDialog();
                                }
                            } else {
                                getView().showProgressBarLoading(false);
                                getView().showError("unknown_error");
                            }
                        } else {
                            if (errorResponse.getErrorMessage().equals("You didn't payment for this video")) {
                                getView().showProgressBarLoading(false);

                                getView().showPaymentDialog();
                            } else if (errorResponse.getErrorMessage().equals("can't payment")) {
                                getView().showProgressBarLoading(false);

                                getView().showDialogForCannotPayment(errorResponse);
                            }
                        }

                    } else {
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
     * Gets the phone number behind the current connection and passes it to callIsMptApi. Unlike
     * checkMptNetwork it never shows the network-check dialog, although an HTTP 500 hides it.
     * Offline, the bar is hidden and "network_error" is shown.
     */
    public void checkMptNetworkWithMSISDN() {
        if (NetworkUtils.isConnected()) {
            dataManager.checkMptNetwork().compose(SchedulerUtils.ioToMain()).subscribe(mptNetwork -> {
                if (isViewAttached()) {
                    getView().callIsMptApi(mptNetwork.getPhoneNo());
                }
            }, throwable -> {
                try {
                    if (throwable instanceof HttpException) {
                        ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                        if (((HttpException) throwable).code() == 500) {
                            getView().showNetworkCheckDialog(false);
                        }

                        // A failing body can still carry the number: when "error" is the string
                        // "true" and "message" exists, "phone_no" is forwarded. If phone_no is
                        // absent, JSONObject.get throws and the catch only logs.
                        if (responseBody != null) {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.has("error") && jsonObject.get("error").equals("true") && jsonObject.has("message")) {
                                if (isViewAttached()) {
                                    getView().callIsMptApi(jsonObject.get("phone_no").toString());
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
     * Both "mpt_payment" and DOWNLOAD hand the checked model to downloadMptMovie. "streaming"
     * copies the four streaming link fields, one by one, into a new DownloadTransactionModel, so
     * that showFreeStreamingMovie, which takes that type, can receive them; the model's other
     * fields keep their defaults. Any other type only hides the bar.
     */
    private void handleForPaidMovie(CheckDownloadRequestModel checkDownloadRequestModel, String whichTypePayment) {
        getView().showProgressBarLoading(false);

        switch (whichTypePayment) {
            case "mpt_payment":
            case DOWNLOAD:

                getView().downloadMptMovie(checkDownloadRequestModel);

                break;
            case "streaming":

                DownloadTransactionModel model = new DownloadTransactionModel();
                model.streamingLowLink = checkDownloadRequestModel.streamingLowLink;
                model.stramingMediumLink = checkDownloadRequestModel.stramingMediumLink;
                model.streamingHighLink = checkDownloadRequestModel.streamingHighLink;
                model.streamingLink = checkDownloadRequestModel.streamingLink;

                getView().showFreeStreamingMovie(model);
                break;
        }
    }


    /**
     * Asks the server to send an OTP to number for transaction tranId, with resend set for repeat
     * requests. On success the bar is hidden and the SMS input dialog opens with no model and the
     * given payment type.
     */
    public void sendMptPhNo(String authorization, String number, String tranId, String lan, boolean isResend, String whichTypePayment) {
        debugLog.l("MoivieDetailPresenter " + "phone generate OTP orderId" + tranId + "phone " + number + "language " + lan + "resend " + isResend);

        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject object = new JsonObject();
            object.addProperty("phone_no", number);
            object.addProperty("trans_id", tranId);
            object.addProperty("language", lan);
            object.addProperty("resend", isResend);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());


            dataManager.laravelGenerateOTP(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(sendPhoneModel -> {
                        if (isViewAttached()) {

                            // A null or empty transaction id from the server leaves the id the
                            // view already holds unchanged.
                            if (sendPhoneModel.transcationId != null && !sendPhoneModel.transcationId.equals("")) {
                                getView().setTranId(sendPhoneModel.transcationId);
                            }

                            getView().showProgressBarLoading(false);
                            getView().showSmsInputDialog(null, false, whichTypePayment);
                        }
                        debugLog.l("MoivieDetailPresenter " + "generate otp success  order id " + sendPhoneModel.transcationId + sendPhoneModel.toString());
                    }
                    , throwable -> {
                        debugLog.l("MoivieDetailPresenter " + "generate otp error " + throwable.getLocalizedMessage());
                        getView().showProgressBarLoading(false);

                        try {
                            // A timeout shows "mpt_p_time_out_error", and other non-HTTP failures
                            // show "mpt_p_server_error". HTTP bodies are read as
                            // SMSCodeConfirmError. Without a message, only an expired token
                            // reacts. The two known phone messages are shown as they are, the
                            // second compared ignoring case. Any other message shows nothing
                            // beyond the hidden bar.
                            if (throwable instanceof SocketTimeoutException) {
                                getView().showError("mpt_p_time_out_error");

                            } else if (throwable instanceof HttpException) {
                                SMSCodeConfirmError sms = ErrorUtils.getSmSConfirmError(((HttpException) throwable).response().errorBody());

                                if (sms.getMessage() == null) {
                                    if (sms.getError() != null && sms.getError().equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                } else {
                                    if (sms.getMessage().equals("Invalid Phone Number!")) {
                                        getView().showError("Invalid Phone Number!");
                                    } else if (sms.getMessage().equalsIgnoreCase("Phone Number has already been used.")) {
                                            getView().showError("Phone Number has already been used.");
                                    }
                                }
                            } else {
                                getView().showError("mpt_p_server_error");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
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
     * Package variant of sendMptPhNo: the same body plus package_id and a token field, sent to the
     * package OTP endpoint, with the same success handling and transaction-id rule.
     */
    public void GeneratePackageOTP(String authorization, String number, String tranId, String lan, boolean isResend, String whichTypePayment, int packageId) {

        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject object = new JsonObject();
            object.addProperty("phone_no", number);
            object.addProperty("trans_id", tranId);
            object.addProperty("language", lan);
            object.addProperty("resend", isResend);
            object.addProperty("package_id", packageId);
            object.addProperty("token", "YOUR_PACKAGE_CLIENT_TOKEN");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

            dataManager.laravelPackageGenerateOTP(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(sendPhoneModel -> {
                        if (isViewAttached()) {

                            if (sendPhoneModel.transcationId != null && !sendPhoneModel.transcationId.equals("")) {
                                getView().setTranId(sendPhoneModel.transcationId);
                            }

                            getView().showProgressBarLoading(false);
                            getView().showSmsInputDialog(null, false, whichTypePayment);
                        }
                        debugLog.l("MoivieDetailPresenter " + "generate otp success  order id " + sendPhoneModel.transcationId + sendPhoneModel.toString());
                    }
                    , throwable -> {
                        debugLog.l("PACKAGE ERROR 1:: " + throwable.toString());
                        debugLog.l("MoivieDetailPresenter " + "generate otp error " + throwable.getLocalizedMessage());
                        getView().showProgressBarLoading(false);

                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                getView().showError("mpt_p_time_out_error");

                            } else if (throwable instanceof HttpException) {
                                SMSCodeConfirmError sms = ErrorUtils.getSmSConfirmError(((HttpException) throwable).response().errorBody());
                                debugLog.l("PARKING :: " + sms.getMessage() + " :: " + sms.getMessageEn() + " :: " + sms.getMessageMy());
                                if (sms.getMessage() == null) {
                                    if (sms.getError() != null && sms.getError().equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                } else {
                                    // When the error body has a type, the type alone decides.
                                    // "grace" calls showPackageGrace with the message and
                                    // getMessageMy. "parking" calls showPackageParking, also
                                    // passing the number and payment type. Any other type shows
                                    // nothing, and the phone messages are not checked. Without a
                                    // type, the phone-number messages are handled as in
                                    // sendMptPhNo.
                                    if (sms.getType() != null) {
                                            if (sms.getType().equals("grace")) {
                                                getView().showPackageGrace(sms.getMessage(), sms.getMessageMy());

                                            } else if (sms.getType().equals("parking")) {
                                                getView().showPackageParking(sms.getMessage(), sms.getMessageMy(), number, whichTypePayment);

                                            }
                                    } else if (sms.getMessage().equals("Invalid Phone Number!")) {
                                        getView().showError("Invalid Phone Number!");
                                    } else if (sms.getMessage().equalsIgnoreCase("Phone Number has already been used.")) {
                                                getView().showError("Phone Number has already been used.");
                                    }
                                }
                            } else {
                                getView().showError("mpt_p_server_error");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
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
     * Submits the OTP code for a package purchase, with content_id, status set to
     * whichTypePayment, package_id and token. A response with errorDesc shows that text, and
     * otherwise handlePurchaseType routes on whichTypePayment. Offline, the method does nothing
     * and shows no message.
     */
    public void ValidatePackageOTP(String authorization, String number, String tranId, String lan, String otpCode, String contentId, String whichTypePayment, int packageId) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject object = new JsonObject();
            object.addProperty("phone_no", number);
            object.addProperty("trans_id", tranId);
            object.addProperty("language", lan);
            object.addProperty("code", otpCode);
            object.addProperty("content_id", contentId);
            object.addProperty("status", whichTypePayment);
            object.addProperty("package_id", packageId);
            object.addProperty("token", "YOUR_PACKAGE_CLIENT_TOKEN");

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

            dataManager.laravelPackageValidateOTP(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(request -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        // errorDesc is checked whether or not a view is attached; hiding the bar
                        // above is the only guarded step.
                        if (request.errorDesc != null) {
                            getView().showError(request.errorDesc);
                        } else {
                            handlePurchaseType(request, whichTypePayment);
                        }

                    }
                    , throwable -> {
                        debugLog.l("PACKAGE ERROR :: " + throwable.toString());

                        try {
                            // The token check and the error_code check are independent, so one
                            // body can trigger both. The known codes "SAA", "SP", "OTP-FAIL" and
                            // "OTP-TO" are passed unchanged to showPackageError. Other codes and
                            // non-HTTP failures leave the bar visible with no message.
                            if (throwable instanceof HttpException) {
                                ResponseBody responseBody = ((HttpException) throwable).response().errorBody();

                                JSONObject jsonObject = new JSONObject(responseBody.string());

                                if (jsonObject.has("error") && jsonObject.get("error").equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }

                                if (jsonObject.has("error_code")) {
                                    if (jsonObject.get("error_code").equals("SAA")) {
                                            getView().showPackageError("SAA");
                                    } else if (jsonObject.get("error_code").equals("SP")) {
                                          getView().showPackageError("SP");
                                    } else if (jsonObject.get("error_code").equals("OTP-FAIL")) {
                                            getView().showPackageError("OTP-FAIL");
                                      } else if (jsonObject.get("error_code").equals("OTP-TO")) {
                                         getView().showPackageError("OTP-TO");
                                       }
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts a reaction for the content, with the authorization argument placed in user_id,
     * series_id 0 and reaction as the numeric type. On success the same reaction value is handed
     * back to the view, and failures are only logged.
     */
    public void postReact(String sessionId, String authorization, String contentId, int reaction) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", authorization);
        object.addProperty("content_id", contentId);
        object.addProperty("series_id", 0);
        object.addProperty("type", reaction);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        dataManager.laravelPostReact(sessionId, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(stringObjectMap -> {
                    getView().successReact(reaction);
                }, throwable -> debugLog.l("FUCK :: " + throwable.toString()));
    }

    /**
     * Overload that passes its arguments straight to DataManager.sendPhNo instead of building
     * JSON. Here the response model itself goes to showSmsInputDialog with an empty type, and the
     * dialog opens before the bar is hidden.
     */
    void sendMptPhNo(String phoneNumber, String authorization, String lan, boolean isResend, String preCode) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            dataManager.sendPhNo(phoneNumber, authorization, lan, isResend, preCode).compose(SchedulerUtils.ioToMain()).subscribe(sendPhoneModel -> {
                if (isViewAttached()) {
                    getView().showSmsInputDialog(sendPhoneModel, false, "");
                    getView().showProgressBarLoading(false);
                }
            }, throwable -> {
                getView().showProgressBarLoading(false);
                try {
                    if (throwable instanceof SocketTimeoutException) {
                        getView().showError("mpt_p_time_out_error");

                    } else if (throwable instanceof HttpException) {
                        // Only the two known phone messages reach the view; this path does not
                        // check for an expired token.
                        SMSCodeConfirmError sms = ErrorUtils.getSmSConfirmError(((HttpException) throwable).response().errorBody());
                        if (sms.getMessage().equals("Invalid Phone Number!")) {
                            getView().showError("Invalid Phone Number!");
                        } else if (sms.getMessage().equalsIgnoreCase("Phone Number has already been used.")) {
                                getView().showError("Phone Number has already been used.");
                        }
                    } else {
                        getView().showError("mpt_p_server_error");
                    }

                } catch (Exception ignored) {
                    ignored.printStackTrace();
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
     * Sends only the language under the loading indicator, and on success hides it and calls
     * showUnsubscribeSuccess. Failures show "unknown_error" when a view is attached.
     */
    public void unsubscribePackage(String authorization, String language) {
        getView().showLoading(true);

        JsonObject object = new JsonObject();
        object.addProperty("language", language);

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.laravelUnsubscribePackage(authorization, jsonBody)
                .compose(SchedulerUtils.ioToMain()).subscribe(unsubscribeModel -> {
            getView().showLoading(false);
            debugLog.l("MoivieDetailPresenter " + " unsubscribe successs ");
            getView().showUnsubscribeSuccess();
        }, throwable -> {
            if (isViewAttached()) {
                getView().showLoading(false);
                getView().showError("unknown_error");
            }
        });
    }

    /**
     * Content-purchase counterpart of ValidatePackageOTP, without package_id or token, and doing
     * nothing offline. On success without errorDesc, logOtpSuccess runs first, then
     * handlePurchaseType routes the returned MptSingleRequest by whichTypePayment.
     */
    public void validOTPCode(String authorization, String number, String tranId, String lan, String otpCode, String contentId, String whichTypePayment) {

        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            JsonObject object = new JsonObject();
            object.addProperty("phone_no", number);
            object.addProperty("trans_id", tranId);
            object.addProperty("language", lan);
            object.addProperty("code", otpCode);
            object.addProperty("content_id", contentId);
            object.addProperty("status", whichTypePayment);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

            debugLog.l("MoivieDetailPresenter " + " :: " + object.toString());

            dataManager.laravelValidateOTP(authorization, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(request -> {
                if (isViewAttached()) {
                    getView().showProgressBarLoading(false);
                }
                if (request.errorDesc != null) {
                    getView().showError(request.errorDesc);
                } else {
                    getView().logOtpSuccess();
                    handlePurchaseType(request, whichTypePayment);
                }

            }, throwable -> {
                try {
                    // For HTTP bodies, an expired token opens the token dialog and an "errorDesc"
                    // is shown as it is; both can apply. The bar is hidden here only for non-HTTP
                    // failures, which get the timeout or server-error key according to the
                    // throwable's type.
                    if (throwable instanceof HttpException) {
                        ResponseBody responseBody = ((HttpException) throwable).response().errorBody();

                        JSONObject jsonObject = new JSONObject(responseBody.string());

                        if (jsonObject.has("error") && jsonObject.get("error").equals("Token has expired")) {
                            getView().showTokenExpiredDialog();
                        }

                        if (jsonObject.has("errorDesc")) {
                            getView().showError(jsonObject.getString("errorDesc"));
                        }
                    } else if (isViewAttached()) {
                        getView().showProgressBarLoading(false);
                        getView().showError(throwable instanceof SocketTimeoutException ? "mpt_p_time_out_error" : "mpt_p_server_error");
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }


            });
        }
    }


    /**
     * Loads one page of ratings for the content and passes it to setReviewRating; failures are
     * ignored.
     */
    public void getReviewRating(String contentId, String sessionToken, int page) {
        dataManager.laravelGetContentReviewRating(contentId, sessionToken, page).compose(SchedulerUtils.ioToMain()).subscribe(reviewRatingModel -> {
            getView().setReviewRating(reviewRatingModel);
        }, throwable -> {
        });
    }

    public void sendUserReviewAndRating(String sessionToken, String review, float rating, int userId) {

    }


    /**
     * Posts the "review" text with series_id 0 and the authorization argument as user_id; both
     * outcomes are ignored.
     */
    public void sendReview(String sessionToken, String authorization, String contentId, String review) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", authorization);
        object.addProperty("content_id", contentId);
        object.addProperty("series_id", 0);
        object.addProperty("review", review);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        dataManager.laravelSendReview(sessionToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(stringObjectMap -> {

                }, throwable -> {

                });
    }

    /**
     * Like sendReview but also sends the rating points, under the loading indicator. Success calls
     * successRating and logs the server's "message" entry, and failure calls failRating.
     */
    public void sendRating(String sessionToken, String authorization, String contentId, int points, String review) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", authorization);
        object.addProperty("content_id", contentId);
        object.addProperty("series_id", 0);
        object.addProperty("rating", points);
        object.addProperty("review", review);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        getView().showLoading(true);
        dataManager.laravelSendRating(sessionToken, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(stringObjectMap -> {
                    getView().showLoading(false);
                    getView().successRating();
                    debugLog.l("SUCCESS :: " + stringObjectMap.get("message"));
                }, throwable -> {
                    getView().showLoading(false);
                    getView().failRating();
                    debugLog.l("FAIL :: " + throwable.toString());
                });
    }

    /**
     * Confirms an SMS code for a payment through DataManager.sendConfirmCode, passing all the ids
     * through. Success hides the bar and hands the response to showSuccessOfMTPPayment.
     */
    public void sendConfirmSmsCode(String authorization, String smsCode, String orderId, String phoneNumber, String contentId, String packageId, String userId, String preCode, String lan, String whichTypePayment) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                getView().showProgressBarLoading(true);
            }
            dataManager.sendConfirmCode(authorization, smsCode, orderId, contentId, packageId, userId, preCode, phoneNumber, lan, whichTypePayment)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(mptDownloadModelResponse -> {

                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                            getView().showSuccessOfMTPPayment(mptDownloadModelResponse);

                        }
                    }, throwable -> {
                        try {
                            if (isViewAttached()) {
                                getView().showProgressBarLoading(false);

                            }
                            if (throwable instanceof SocketTimeoutException) {
                                if (isViewAttached()) {
                                    getView().showMptPaymentFailError("timeout_error");
                                }

                            } else if (throwable instanceof HttpException) {
                                // HTTP failures switch on the status in the SMSCodeConfirmError
                                // body. "no-bill", "invalid-code", "expired", "notfound" and
                                // "Invalid Phone Number!" are passed on unchanged as the error
                                // key, and any other status becomes "unknown_error_mpt". Non-HTTP
                                // failures other than a timeout only hide the bar.
                                switch (ErrorUtils.getSmSConfirmError(((HttpException) throwable).response().errorBody()).getStatus()) {
                                    case "no-bill":
                                        if (isViewAttached()) {
                                            getView().showMptPaymentFailError("no-bill");
                                        }
                                        break;
                                    case "invalid-code":
                                        if (isViewAttached()) {
                                            getView().showMptPaymentFailError("invalid-code");
                                        }
                                        break;

                                    case "expired":
                                        getView().showMptPaymentFailError("expired");

                                        break;
                                    case "notfound":
                                        getView().showMptPaymentFailError("notfound");

                                        break;
                                    case "Invalid Phone Number!":
                                        getView().showMptPaymentFailError("Invalid Phone Number!");


                                        break;

                                    default:
                                        getView().showMptPaymentFailError("unknown_error_mpt");

                                }
                            }

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    });
        } else {
            // Offline, the failure goes through showMptPaymentFailError rather than showError, so
            // it uses the same display as the server outcomes.
            getView().showMptPaymentFailError("network_error");
        }
    }

    /**
     * A non-empty list goes to showUserRequestMptList, an empty one to showMptEmptyList, and null
     * to neither. Errors and offline calls are silent.
     */
    public void requestMptDownloadList(String sessionToken, String userId, String downOroStream) {
        if (NetworkUtils.isConnected()) {
            dataManager.getMptRequestDownloadlist(sessionToken, userId, downOroStream).compose(SchedulerUtils.ioToMain()).subscribe(mptUserDownloadLists -> {
                if (mptUserDownloadLists != null) {
                    if (mptUserDownloadLists.size() != 0) {
                        getView().showUserRequestMptList(mptUserDownloadLists);
                    } else {
                        getView().showMptEmptyList();
                    }
                }
            }, throwable -> {
            });
        }
    }

    /**
     * Picks the endpoint from typeForPayment before any network check. "package", "streaming" and
     * "download" each map to their own DataManager call, and any other type leaves result null.
     * The same type then drives handlePurchaseType on success.
     */
    public void getMptSingleRequest(String sessionToken, String viewType, String userId, String order_id, String typeForPayment) {

        Single<MptSingleRequest> result = null;

        switch (typeForPayment) {
            case "package":
                result = dataManager.getMptPackageModel(sessionToken, viewType, userId, order_id);
                break;
            case "streaming":
                result = dataManager.getMptStramingModel(sessionToken, viewType, userId, order_id);
                break;
            case "download":
                result = dataManager.getMptSingleResponse(sessionToken, viewType, userId, order_id);
                break;
        }


        // Both conditions must hold: an unknown type, or no connection, means the Single is never
        // subscribed and the view is not told.
        if (NetworkUtils.isConnected() && result != null) {
            result.compose(SchedulerUtils.ioToMain())
                    .subscribe(mptSingleRequest -> {

                        getView().showWaitingLoading(false);
                        handlePurchaseType(mptSingleRequest, typeForPayment);
                    }, throwable -> {

                        try {
                            // Only an HTTP body with status "no-bill" is reported, after the
                            // waiting indicator is hidden. Other failures leave the indicator
                            // visible and say nothing.
                            if (throwable instanceof HttpException) {
                                ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                                JSONObject jsonObject = new JSONObject(responseBody.string());

                                if (jsonObject.has("status") && jsonObject.getString("status").equals("no-bill")) {
                                    getView().showWaitingLoading(false);
                                    showNoBillErrorHandle(typeForPayment);
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }


                    });
        }
    }

    /**
     * Package purchases get "no_bill_package" and every other type gets "no-bill"; "PACKAGE"
     * matches as well because the comparison ignores case.
     */
    private void showNoBillErrorHandle(String typeForPayment) {

        if (typeForPayment.equalsIgnoreCase("package")) {
            if (isViewAttached()) {
                getView().showError("no_bill_package");
            }
        } else {
            if (isViewAttached()) {
                getView().showError("no-bill");
            }
        }
    }

    /**
     * Routes a successful MptSingleRequest by type: "streaming" to showSuccessStreamingMovie,
     * DOWNLOAD to showMptSingleDownload, and "package" to showSuccessPurchaseMptPackage. Any other
     * type makes no view call.
     */
    private void handlePurchaseType(MptSingleRequest mptSingleRequest, String type) {
        switch (type) {
            case "streaming":
                getView().showSuccessStreamingMovie(mptSingleRequest);
                break;
            case DOWNLOAD:
                getView().showMptSingleDownload(mptSingleRequest);

                break;
            case "package":
                getView().showSuccessPurchaseMptPackage(mptSingleRequest);
                break;
        }
    }

    /**
     * Asks the server to remove the transaction from the list; the result and any failure are
     * ignored.
     */
    public void deleteTransaction(String authorization, String viewType, String userId, String transactionId) {
        dataManager.deleteMptDownloadList(authorization, viewType, userId, transactionId).compose(SchedulerUtils.ioToMain()).subscribe(s -> {

        }, throwable -> {

        });
    }

    /**
     * Sends content_id and order_id and treats the response as a CheckDownloadRequestModel: the
     * bar is hidden, showDingerPaymentLog is called, and handleForPaidMovie routes on
     * whichTypePayment. Offline, nothing happens.
     */
    public void dingerProcess(String sessionToken, String contentId, String orderId, String whichTypePayment) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("content_id", contentId);
            object.addProperty("order_id", orderId);

            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());

            debugLog.l("REQUEST TYPE :: " + whichTypePayment + " :: " + object.toString());

            dataManager.laravelDingerPayment(sessionToken, requestBody).compose(SchedulerUtils.ioToMain()).subscribe(checkDownloadRequestModel -> {

                getView().showProgressBarLoading(false);
                getView().showDingerPaymentLog();
                handleForPaidMovie(checkDownloadRequestModel, whichTypePayment);

            }, throwable -> {
                debugLog.l("HOLY :: " + throwable.toString());
                // Non-HTTP failures hide the bar and show "unknown_error". HTTP failures react
                // only to an expired token and leave the bar as it is.
                if (!(throwable instanceof HttpException)) {
                    if (isViewAttached()) {
                        getView().showProgressBarLoading(false);
                        getView().showError("unknown_error");
                    }
                    return;
                }

                ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                if (errorModel.errorMessage == null) {
                    if (errorModel.error != null && errorModel.error.equals("Token has expired")) {
                        getView().showTokenExpiredDialog();
                    }
                }

            });
        }
    }

    /**
     * Runs only with a view attached. It requests an invoice for type and passes a returned
     * order_id, together with purchaseToken, price and sub_package, to the view's
     * callInternationalPurchase. The bar shown at the start is not hidden on success here.
     */
    public void generateInvoiceNumberInternational(String sessionToken, String type, String purchaseToken, String price, String sub_package) {
        if (isViewAttached()) {
            if (NetworkUtils.isConnected()) {
                getView().showProgressBarLoading(true);
                dataManager.getInviceModel(sessionToken, type)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(invoiceModel -> {
                            if (isViewAttached()) {
                                if (invoiceModel.order_id != null && isViewAttached()) {
                                    getView().callInternationalPurchase(purchaseToken, invoiceModel.order_id, price, sub_package);
                                }
                            }
                        }, throwable -> {
                            if (isViewAttached()) {
                                getView().showProgressBarLoading(false);
                            }

                            // Timeouts call errorTimeOutError; every other failure, HTTP or not,
                            // shows "unknown_error".
                            try {
                                if (throwable instanceof SocketTimeoutException) {
                                    getView().errorTimeOutError();
                                } else {
                                    getView().showError("unknown_error");
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        });
            } else {
                getView().showProgressBarLoading(false);
                getView().showError("network_error");
            }
        }
    }

    /**
     * subscriptionId chooses the signed fields and the url value passed to DataManager. The
     * checked exceptions in the throws clause are not caught here, so the caller must handle them.
     * The signing step runs after the progress bar is shown.
     */
    public void callInternationalPurchase(String sessionToken, String authorization, String purchaseToken, String orderId, String contentId, String price, String subscriptionId, Integer packageId) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException {

        if (NetworkUtils.isConnected()) {
            String hashValue = "";
            String url="";
            String startdate=price;
            String enddate="";
            getView().showProgressBarLoading(true);
            // the request is signed with an HMAC-SHA1 over "startdate,enddate"
            if (subscriptionId.equalsIgnoreCase("mahar_video")){

                // For "mahar_video", startdate is the price and enddate comes from Hawk,
                // defaulting to an empty string, and url becomes "vod". For example, price "1000"
                // with a stored value "x" signs the text "1000,x".
                startdate=price;
                enddate= Hawk.get("LoremIpsum2", "");
                hashValue = MyHmacSha1Signature.calculateRFC2104HMAC(startdate + "," + enddate, "YOUR_INTL_HMAC_KEY");

                url="vod";
            }else if (subscriptionId.equalsIgnoreCase("mahar_intl_monthly_sub")){

                // For "mahar_intl_monthly_sub", both values come from Hawk, each "" when absent,
                // and url becomes "subscribe". Any other subscriptionId keeps startdate as the
                // price and leaves enddate, hashValue and url empty, and the request is still
                // sent.
                startdate=Hawk.get("LoremIpsum3", "");
                enddate=Hawk.get("LoremIpsum4", "");
                hashValue = MyHmacSha1Signature.calculateRFC2104HMAC(startdate + "," + enddate, "YOUR_INTL_HMAC_KEY");

                url="subscribe";
            }


            Log.e("asdf", "callInternationalPurchase: hashvalue " + hashValue);
            dataManager.callInternationalPurchase(sessionToken, authorization, purchaseToken, orderId, contentId, startdate, enddate, hashValue, url, packageId)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(internationalPurchaseModel -> {
                        // Success passes the streaming link, download link and expiry date to
                        // downloadOrStreamVideo; the bar is not hidden on this path.
                        if (isViewAttached()) {
                            getView().downloadOrStreamVideo(internationalPurchaseModel.getStreamingLink(), internationalPurchaseModel.getDownloadLink(), internationalPurchaseModel.getExpireDate());
                        }
                    }, throwable -> {
                        // Failures hide the bar. Timeouts then call errorTimeOutError, and
                        // everything else shows "unknown_error".
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }

                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                getView().errorTimeOutError();
                            } else {
                                getView().showError("unknown_error");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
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
     * Asks the server to restore a purchase by token and id, and shows the returned message
     * through showError. Timeouts call errorTimeOutError, and an HTTP 422 shows the body's
     * errorMessage. Other HTTP codes only hide the bar, and non-HTTP failures show
     * "unknown_error".
     */
    public void callRestorePurchase(String sessionToken, String authorization, String purchaseToken, Integer id) {
        if (NetworkUtils.isConnected()) {
            dataManager.callRestorePurchase(sessionToken, authorization, purchaseToken, id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(restorePurchaseModel -> {
                        if (isViewAttached()) {
                            getView().showError(restorePurchaseModel.getMessage());
                        }
                    }, throwable -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                getView().errorTimeOutError();
                            } else if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).response().code() == 422) {
                                    ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                    getView().showError(errorModel.errorMessage);
                                }
                            } else {
                                getView().showError("unknown_error");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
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
     * Sends a caller-built JSON object for a downloaded item. Success hides the bar and calls
     * showDownloadedMovieList. Errors map as in callRestorePurchase, except that HTTP codes other
     * than 422 show "unknown_error".
     */
    public void sendDownloadMovie(String sessionToken, JsonObject object) {
        if (NetworkUtils.isConnected()) {
            getView().showProgressBarLoading(true);
            RequestBody jsonBody =
                    RequestBody.create(MediaType.parse("application/json"), object.toString());


            dataManager.sendDownloadMovie(sessionToken, jsonBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(restorePurchaseModel -> {
                        debugLog.l("send downloaded movie into server");
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                            getView().showDownloadedMovieList();
                        }
                    }, throwable -> {
                        if (isViewAttached()) {
                            getView().showProgressBarLoading(false);
                        }
                        try {
                            if (throwable instanceof SocketTimeoutException) {
                                getView().errorTimeOutError();
                            } else if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).response().code() == 422) {
                                    ErrorModel errorModel = ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody());
                                    getView().showError(errorModel.errorMessage);
                                } else {
                                    getView().showError("unknown_error");
                                }
                            } else {
                                getView().showError("unknown_error");
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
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
     * Requests ads for the banner type and passes the data list on only when it is not empty;
     * failures are only logged.
     */
    public void getFreeAdsList(String token, String bannerType) {

        JsonObject object = new JsonObject();
        object.addProperty("banner", bannerType);
        RequestBody jsonBody =
                RequestBody.create(MediaType.parse("application/json"), object.toString());

        debugLog.l("ADS_LIST :: " + jsonBody.toString());

        dataManager.getAdsForFreeContent(token,jsonBody).compose(SchedulerUtils.ioToMain()).subscribe(freeMovieAdsModel -> {
            if (!freeMovieAdsModel.getData().isEmpty()) {
                getView().setFreeAdList(freeMovieAdsModel.getData());
            }
        }, throwable -> {
            Log.i("ERROR", throwable.getLocalizedMessage());
        });
    }

    /**
     * Same pattern as getFreeAdsList for the ad-type endpoint, passing a non-empty list to
     * setMobFreeAdList. Neither method checks connectivity or view attachment first.
     */
    public void getAdMobFreelist(String token,String adType){


            dataManager.getAdsMobForMovieContent(token,adType)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(admobModel -> {

                        Log.d("mylog","result "+admobModel.getData().toString());
                        if (!admobModel.getData().isEmpty()) {
                            getView().setMobFreeAdList(admobModel.getData());
                        }
                    }, throwable -> {
                        Log.i("ERROR", throwable.getLocalizedMessage());
                    });



    }
}
