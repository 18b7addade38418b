/*
 * Drives the home screen's server traffic and hands each result to the attached HomeMvpView. Each
 * public or package-level method builds at most one request, from the injected DataManager or from
 * a LogApi the caller passes in, and composes SchedulerUtils.ioToMain() onto it before
 * subscribing. Success values go to a matching view callback. Many error consumers decode an
 * HttpException body into ErrorModel through ErrorUtils, open the token-expired dialog when its
 * error text is "Token has expired", and otherwise fall back to an error or empty-state call
 * specific to that screen. The only mutable state shared between calls is the search subscription
 * kept in disposable, which stopSearchRequest can cancel.
 */
package com.pelridor.mahartv.features.home;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.Constants;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.network.LogApi;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Binds the presenter to HomeMvpView through BasePresenter, which supplies getView(),
 * isViewAttached(), checkViewAttached() and attachView(). Several callbacks below call getView()
 * without isViewAttached(), so they rely on a view still being attached when the response arrives.
 */
public class HomePresenter extends BasePresenter<HomeMvpView> {

    /**
     * Final and set once in the constructor. Every request in this class except the two logging
     * calls goes through this object.
     */
    private final DataManager dataManager;
    /**
     * The trailing space separates the prefix from the message. Where a message also starts with a
     * space, as in TAG + " noti count error ", the log line shows two spaces.
     */
    private String TAG = "HomePresenter ";
    /**
     * Written only by getSearch. Each new search replaces the reference without disposing the
     * earlier subscription, so stopSearchRequest can cancel only the most recent search.
     */
    private Disposable disposable;

    /**
     * The injection framework builds the presenter and supplies the DataManager, so screens obtain
     * it by injection rather than by calling new.
     */
    @Inject
    public HomePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Does nothing at all when NetworkUtils reports no connection: no loader, no toast. Otherwise
     * the loader is shown first, and on success it is hidden before playLive receives the stream
     * model.
     */
    public void getStreamingLink(String token) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);
            dataManager.laravelLiveStream(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        getView().showLoading(false);
                        getView().playLive(model);
                    }, e -> {
                        // Only an HttpException carries a server body that can be decoded into
                        // ErrorModel. Connection and parsing failures take the outer else branch
                        // and simply hide the loader.
                        if (e instanceof HttpException) {
                            // errorMessage is checked before error. When the server sets
                            // errorMessage, the error text is never compared, and the loader is
                            // hidden.
                            ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                            if (model.errorMessage == null) {
                                if (model.error != null) {
                                    // This is an exact, case-sensitive match. For this string only
                                    // the dialog is shown and the loading indicator is left as it
                                    // is. Any other non-null error string hides the indicator.
                                    if (model.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    } else {
                                        getView().showLoading(false);
                                    }
                                } else {
                                    getView().showLoading(false);
                                }
                            } else {
                                getView().showLoading(false);
                            }
                        } else {
                            getView().showLoading(false);
                        }
                        // Runs after every branch of the error consumer, including the
                        // token-expired one, so in that case the user sees both the dialog and
                        // this toast.
                        ToastUtils.showShort("Can't not request this time!");
                    });
        }
    }

    /**
     * Follows the same steps as getStreamingLink but calls laravelnewLiveStream and passes the
     * result to newplayLive instead of playLive.
     */
    public void getNewStreamingLink(String token) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);
            dataManager.laravelnewLiveStream(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        getView().showLoading(false);
                        getView().newplayLive(model);
                    }, e -> {
                        if (e instanceof HttpException) {
                            ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                            if (model.errorMessage == null) {
                                if (model.error != null) {
                                    // As in getStreamingLink, the loader stays visible behind the
                                    // token-expired dialog. Every other branch hides it before the
                                    // toast.
                                    if (model.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    } else {
                                        getView().showLoading(false);
                                    }
                                } else {
                                    getView().showLoading(false);
                                }
                            } else {
                                getView().showLoading(false);
                            }
                        } else {
                            getView().showLoading(false);
                        }
                        ToastUtils.showShort("Can't not request this time!");
                    });
        }
    }

    /**
     * Only delegates to BasePresenter. Attaching the view here is what makes the getView() calls
     * in the request callbacks usable.
     */
    @Override
    public void attachView(HomeMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Silent when offline. Unlike the streaming methods it shows no loader, and the success path
     * checks isViewAttached() because the count may arrive after the screen is gone.
     */
    public void getNotiCount(String host, String token) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelNotiCount(host, token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(notiCount -> {
                        if (isViewAttached())
                            getView().setNotiCount(notiCount);
                    }, e -> {
                        debugLog.l(TAG + " noti count error " + e.getLocalizedMessage());
                        // Wraps all of the error handling, so an exception raised while decoding
                        // the body or calling the view is printed and goes no further than this
                        // consumer.
                        try {
                            if (e instanceof HttpException) {
                                ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                                if (model.errorMessage == null) {
                                    if (model.error != null) {
                                        // A non-null error other than "Token has expired" leads to
                                        // no view call here, so the previously shown count stays
                                        // on screen.
                                        if (model.error.equals("Token has expired")) {
                                            getView().showTokenExpiredDialog();
                                        }
                                    } else {
                                        // showNotiError passes null to setNotiCount, which is the
                                        // view's signal that the count could not be loaded.
                                        showNotiError();
                                    }
                                } else {
                                    showNotiError();
                                }
                            } else {
                                showNotiError();
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Public so other code can clear the count the same way. setNotiCount must accept null,
     * because this is the value that marks a failure.
     */
    public void showNotiError() {
        if (isViewAttached())
            getView().setNotiCount(null);
    }

    /**
     * searchKeyLog receives the key synchronously, before the request starts. pageNo is not sent
     * with the request; it only decides how an empty reply is treated in the success consumer.
     */
    public void getSearch(String host, String token, String key, int pageNo) {
        getView().searchKeyLog(key);

        // Guard from BasePresenter, placed before the request is built and subscribed.
        checkViewAttached();
        // The subscription is kept so stopSearchRequest can dispose it, for example when the user
        // types a new query before this reply arrives.
        disposable = dataManager.laravelSearch(token, key)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(searchModel -> {
                    if (isViewAttached()) {
                        // On page 1 the reply counts as empty only if all four lists are empty.
                        // For example, zero movies but two actors still goes to addSearchAdapter.
                        // On later pages only searchList is checked, so a page-2 reply with no
                        // movies but some actors calls loadedAll and the actors are not shown.
                        if (pageNo == 1) {
                            // Calls size() on every list, so the response model is expected to
                            // hold a list for each category, empty rather than absent.
                            if (searchModel.searchList.size() == 0 && searchModel.actorList.size() == 0 && searchModel.directorList.size() == 0 && searchModel.seriesList.size() == 0) {
                                debugLog.l("HOLY :: HERE MANY TIMES");
                                getView().showSearchViewEmpty();
                                getView().loadedAll();
                            } else {
                                // nextPageUrl is passed along with the lists, so the view receives
                                // the server's link for the next page together with the results.
                                getView().addSearchAdapter(searchModel.searchList, searchModel.actorList, searchModel.directorList, searchModel.seriesList, searchModel.nextPageUrl);
                            }
                        } else {
                            if (searchModel.searchList.size() == 0) {
                                getView().loadedAll();
                            } else {
                                getView().addSearchAdapter(searchModel.searchList, searchModel.actorList, searchModel.directorList, searchModel.seriesList, searchModel.nextPageUrl);
                            }
                        }
                    }
                }, e -> {
                    // Same decoding as the other methods. A token-expired error opens the dialog,
                    // any other non-null error text changes nothing on screen, and every other
                    // failure shows the empty search view.
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null) {
                            if (model.error != null) {
                                if (model.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }
                            } else {
                                getView().showSearchViewEmpty();
                            }
                        } else {
                            getView().showSearchViewEmpty();
                        }
                    } else {
                        getView().showSearchViewEmpty();
                    }
                });
    }

    /**
     * Loads the stored search history in one request. The page number does not change the
     * branching below; an empty list is treated as the end of the data.
     */
    public void getSearchHistory(String host, String token, int pageNo) {
        checkViewAttached();
        dataManager.searchHistory(host, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(searchModel -> {
                    if (isViewAttached()) {
                        // An empty history both shows the empty view and calls loadedAll, so the
                        // view stops asking for more. A non-empty list goes straight to the
                        // adapter.
                        if (searchModel.getSearchHistoryList().size() == 0) {
                            debugLog.l("HOLY :: HERE MANY TIMES");
                            getView().showSearchHistoryViewEmpty();
                            getView().loadedAll();
                        } else {
                            getView().addSearchHistoryAdapter(searchModel.getSearchHistoryList());
                        }
                    }
                }, e -> {
                    // Errors map to the empty history view in the same way getSearch maps them to
                    // the empty search view.
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null) {
                            if (model.error != null) {
                                if (model.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }
                            } else {
                                getView().showSearchHistoryViewEmpty();
                            }
                        } else {
                            getView().showSearchHistoryViewEmpty();
                        }
                    } else {
                        getView().showSearchHistoryViewEmpty();
                    }
                });
    }

    /**
     * There is no connectivity check and no isViewAttached() guard. The empty error consumer keeps
     * a failed request from being routed to RxJava's global error handler, and the view is not
     * told about the failure.
     */
    public void getRecommendedList(String token) {
        dataManager.laravelRecommendedListHome(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(movies -> {
                    getView().setRecommendedList(movies);
                }, e -> {
                });
    }

    /**
     * Only the promoteList field of the reply reaches the view. Failures are absorbed by the empty
     * error consumer, so the promote area keeps whatever it last showed.
     */
    public void getPromoteImage(String host, String token) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelPromoteImage(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        if (isViewAttached())
                            getView().showPromoteView(model.promoteList);
                    }, e -> {
                    });
        }
    }

    /**
     * Reports a view of the promo identified by promoID. The success consumer does not read the
     * response body and only writes a debug log line.
     */
    public void viewPromoteImage(int promoID, String token) {
        if (NetworkUtils.isConnected()) {
            dataManager.viewPromoteImage(promoID, token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(responseBody -> {
                        if (isViewAttached())
                            debugLog.l("view promo image");
                    }, e -> {
                        debugLog.l("error");
                    });
        }
    }

    /**
     * The null check covers a screen where no search was started yet. The isDisposed check makes
     * repeated calls harmless.
     */
    public void stopSearchRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Sends the search keyword for a user as JSON. For example, userid 7 and key "abc" give
     * {"user_id":7,"keyword":"abc"}. Nothing visible happens on success.
     */
    public void postSearchKeyByUserId(String sessionKey, String apitoken, String key, int userid) {
        JsonObject obj = new JsonObject();
        obj.addProperty("user_id", userid);
        obj.addProperty("keyword", key);
        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        dataManager.laravelPostSearchKeyByUserId(apitoken, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (isViewAttached()) {
                    }
                }, e -> {
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null) {
                            if (model.error != null) {
                                if (model.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }
                            } else {
                                // The literal "unknown_error" is passed as the argument to
                                // showErrorDialog. The same call is made for the two fallback
                                // branches that follow.
                                getView().showErrorDialog("unknown_error");
                            }
                        } else {
                            getView().showErrorDialog("unknown_error");
                        }
                    } else {
                        getView().showErrorDialog("unknown_error");
                    }
                });
    }

    /**
     * Reports a view of a promo detail and logs the raw reply. There is no connectivity check and
     * no view call in either outcome.
     */
    public void viewPromoDetail(String token, int id) {
        dataManager.sendPromoViewCount(token, id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(responseBody -> {
                    // string() reads the whole response body, which can be consumed only once, so
                    // nothing else can read this body after this line.
                    Log.d("Data::", responseBody.string());
                }, e -> {
                    Log.d("Data::", e.getLocalizedMessage());
                });
    }

    /**
     * Hands the recorder list to the view first and then logs its size. There is no
     * isViewAttached() check here. Errors are only logged.
     */
    public void getRecoderModel(String token) {
        dataManager.laravelGetRecorderList(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    getView().recoderListResponse(model);
                    debugLog.l(TAG + "RecoderList: :: " + model.toString() + " Recoder Count()" + model.model.size());
                }, e -> {
                    debugLog.l(TAG + "Recoder Error :: " + e.getLocalizedMessage());
                });
    }

    //   1. Send Device Token
    public void sendDeviceToken(String host, String session, String token) {
        // Registers the device token by posting {"token": token}, with session passed as the first
        // argument to laravelSendDeviceToken. Both outcomes are logged under " d success ", and
        // the TRUE or FALSE suffix tells them apart.
        JsonObject obj = new JsonObject();
        obj.addProperty("token", token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        dataManager.laravelSendDeviceToken(session, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    debugLog.l(TAG + " d success " + model.deviceTokenID + " TRUE");
                    if (isViewAttached()) {
                        getView().successSendToken(model);
                    }
                }, e -> {
                    debugLog.l(TAG + " d success " + e.toString() + " FALSE");

                    // Only the token-expired case reaches the view. Every other failure is logged
                    // and produces no view call.
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null) {
                            if (model.error != null) {
                                if (model.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                }
                            }
                        }
                    }
                    debugLog.l(TAG + "d throwable " + e.getLocalizedMessage());
                });
    }

    /**
     * Same structure as getNotiCount but without a connectivity check. Success needs an attached
     * view, and failures other than a token-expired error go through showCategoriesError.
     */
    public void getCategories(String host, String token) {
        dataManager.laravelCategories(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(categoriesResponse -> {
                    if (isViewAttached())
                        getView().setCategories(categoriesResponse);
                }, e -> {
                    try {
                        if (e instanceof HttpException) {
                            ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                            if (model.errorMessage == null) {
                                if (model.error != null) {
                                    if (model.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                } else {
                                    showCategoriesError();
                                }
                            } else {
                                showCategoriesError();
                            }
                        } else {
                            showCategoriesError();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                });
    }

    /**
     * Also used by getFreemiumMsg, so a failed freemium request reaches the view as
     * getCategoriesError.
     */
    public void showCategoriesError() {
        if (isViewAttached())
            getView().getCategoriesError();
    }

    /**
     * Runs only when online. The error text is matched exactly against three strings. Blacklisted
     * and user-not-found hide the loader before their view calls, while token-expired leaves it as
     * it is. A non-null error text matching none of the three produces no view call.
     */
    public void getUserInfo(String host, String token, boolean isSystem) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelUserInfo(host, token, isSystem)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(profile -> {
                        if (isViewAttached())
                            getView().setUserInfo(profile);
                    }, e -> {
                        try {
                            if (e instanceof HttpException) {
                                ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                                if (model.errorMessage == null) {
                                    if (model.error != null) {
                                        if (model.error.equals("Token has expired")) {
                                            getView().showTokenExpiredDialog();
                                        } else if (model.error.equals("The token has been blacklisted")) {
                                            getView().showLoading(false);
                                            getView().showTokenBlacklist();
                                        } else if (model.error.equals("User not found")) {
                                            getView().showLoading(false);
                                            getView().userNotFound();
                                        }
                                    } else {
                                        // Reached when the body has neither errorMessage nor
                                        // error. The exception's own message is forwarded, not any
                                        // text from the body.
                                        if (isViewAttached())
                                            getView().getUserInfoError(e.getMessage());
                                    }
                                } else {
                                    if (isViewAttached())
                                        getView().getUserInfoError(e.getMessage());
                                }
                            } else {
                                if (isViewAttached())
                                    getView().getUserInfoError(e.getMessage());
                            }
                        } catch (Exception ee) {
                            // Unlike getCategories, a failure while decoding still reports the
                            // error to the view, so the screen is not left waiting.
                            ee.printStackTrace();
                            if (isViewAttached())
                                getView().getUserInfoError(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Checks the network type before login. The loader is shown only when a view is attached, and
     * success hides it and passes the result to chooseLoginUser.
     */
    void checkMPTNetwork(String username) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached())
                getView().showLoading(true);

            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(mptNetwork -> {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().chooseLoginUser(mptNetwork);
                        }
                    }, e -> {
                        if (isViewAttached())
                            getView().showLoading(false);
                        try {
                            if (e instanceof HttpException) {
                                // Read as raw JSON with org.json rather than through ErrorModel,
                                // because this branch needs the error, phone_no, message and
                                // message_mm fields.
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                if (body != null) {
                                    try {
                                        // body.string() consumes the error body. A body that is
                                        // not valid JSON throws here and is logged by the inner
                                        // catch.
                                        JSONObject obj = new JSONObject(body.string());
                                        // get() returns the stored value, so equals("true") holds
                                        // only when error is the JSON string "true". For example,
                                        // {"error":"true"} passes but {"error":true} holds a
                                        // Boolean and fails. A missing phone_no makes get() throw,
                                        // which the inner catch logs. The username must match
                                        // exactly.
                                        if (obj.has("error") && obj.get("error").equals("true") && !obj.get("phone_no").equals("") && username.equals("Night-Pack-User")) {
                                            if (obj.has("message")) {
                                                if (obj.has("message_mm")) {
                                                    // changeState takes message_mm first and message
                                                    // second. When message_mm is absent, the first
                                                    // argument is the empty string.
                                                    getView().changeState(obj.get("message_mm").toString(), obj.get("message").toString());
                                                } else {
                                                    getView().changeState("", obj.get("message").toString());
                                                }
                                            }
                                        }
                                    } catch (Exception ee) {
                                        debugLog.l(ee.getMessage());
                                    }
                                }
                            } else if (!(e instanceof JsonSyntaxException) && e instanceof UnknownHostException) {
                                e.getMessage().contains("Unable to resolve host");
                            }
                        } catch (Exception er) {
                            Log.d("Error:", er.getMessage());
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Asks the server about the user's data pack. On success the view is only prompted when
     * getError() equals the string "false". Any other value just hides the loader.
     */
    void checkDataPack(String username, String authToken) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);

            dataManager.checkDataPack(username, authToken)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(response -> {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            if (response.getError().equals("false")) {
                                getView().alertToChooseLoginUser(response);
                            }
                        }
                    }, e -> {
                        if (isViewAttached())
                            getView().showLoading(false);
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                if (body != null) {
                                    JSONObject obj = new JSONObject(body.string());
                                    // An error reply is shown only when its message does not
                                    // contain Constants.NO_DATA_PACK_USER. A message containing
                                    // that constant leaves the screen unchanged apart from the
                                    // hidden loader.
                                    if (obj.has("error") && obj.get("error").equals("true") && obj.has("message") && !obj.get("message").toString().contains(Constants.NO_DATA_PACK_USER)) {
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
                                // For a host-resolution failure, the first argument is empty and
                                // only the second carries the message. Any other
                                // UnknownHostException message fills both arguments.
                                if (e.getMessage().contains("Unable to resolve host")) {
                                    getView().changeState("", e.getMessage());
                                } else {
                                    getView().changeState(e.getMessage(), e.getMessage());
                                }
                            }
                        } catch (Exception er) {
                            Log.d("Error:", er.getMessage());
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * phone and expireDate are not sent to the server. They are passed unchanged to
     * sendNotification with the reply. Error handling is the same as in checkDataPack.
     */
    void getUserNotiMessage(String token, String phone, String expireDate) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);

            dataManager.getUserNotificationMessage(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(userNotification -> {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().sendNotification(userNotification, phone, expireDate);
                        }
                    }, e -> {
                        if (isViewAttached())
                            getView().showLoading(false);
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                if (body != null) {
                                    JSONObject obj = new JSONObject(body.string());
                                    if (obj.has("error") && obj.get("error").equals("true") && obj.has("message") && !obj.get("message").toString().contains(Constants.NO_DATA_PACK_USER)) {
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
                        } catch (Exception er) {
                            Log.d("Error:", er.getMessage());
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * The caller builds requestBody, and the profile returned on success goes to showProfile. Only
     * JsonSyntaxException and UnknownHostException failures reach changeState. For HTTP failures
     * the view sees only the hidden loader.
     */
    public void addDataPack(RequestBody requestBody, String token, String phoneNumber) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);

            dataManager.addDataPack(requestBody, token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(profile -> {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().showProfile(profile);
                        }
                    }, e -> {
                        if (isViewAttached())
                            getView().showLoading(false);
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                if (body != null) {
                                    JSONObject obj = new JSONObject(body.string());
                                    if (obj.has("error")) {
                                        obj.get("error").equals("true");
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
                        } catch (Exception er) {
                            Log.d("Error:", er.getMessage());
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Logs out by posting object as JSON to the endpoint that deletes downloaded movies. goLogout
     * runs only after that request succeeds, so a failed request keeps the user on the screen.
     */
    void logOut(String token, JsonObject object) {
        if (NetworkUtils.isConnected()) {
            getView().showLoading(true);

            // Serializes the caller's JsonObject as it is. Its expected fields are decided by the
            // caller.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

            dataManager.deleteDownloadedMovie(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(responseBody -> {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().goLogout();
                        }
                    }, e -> {
                        if (isViewAttached())
                            getView().showLoading(false);
                        try {
                            if (e instanceof HttpException) {
                                // Named body2 because a lambda cannot declare a local that reuses
                                // the name of the enclosing method's local body.
                                ResponseBody body2 = ((HttpException) e).response().errorBody();
                                if (body2 != null) {
                                    JSONObject obj = new JSONObject(body2.string());
                                    if (obj.has("error")) {
                                        obj.get("error").equals("true");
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
                        } catch (Exception er) {
                            Log.d("Error:", er.getMessage());
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Uses the same endpoint as logOut but does not log out. It has no connectivity check, no
     * loader, and no view reaction to either outcome.
     */
    public void deleteAllDownloadedMovie(String token, JsonObject object) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        dataManager.deleteDownloadedMovie(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(responseBody -> {
                    if (isViewAttached()) {

                    }
                }, e -> {
                });
    }

    /**
     * Uses the LogApi passed in by the caller rather than the DataManager. For example, before 1
     * and after 0 post {"before_login":1,"after_login":0}. Nothing is shown to the user in either
     * outcome.
     */
    public void logForAppOpen(LogApi logApi, int before, int after) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("before_login", before);
            object.addProperty("after_login", after);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            logApi.sendAppOpen(body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(responseBody -> {
                        if (isViewAttached()) {
                        }
                    }, e -> {
                        try {
                            if (e instanceof HttpException) {
                                // Named body1 because the enclosing method already declares a
                                // local called body, which a lambda may not redeclare.
                                ResponseBody body1 = ((HttpException) e).response().errorBody();
                                if (body1 != null) {
                                    JSONObject obj = new JSONObject(body1.string());
                                    obj.has("error");
                                }
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Same flow as logForAppOpen with a different payload. For example, type "guest" and id 5 post
     * {"type":"guest","user_id":5}.
     */
    public void logForUniqueUserAppOpen(LogApi logApi, String type, int id) {
        if (NetworkUtils.isConnected()) {
            JsonObject object = new JsonObject();
            object.addProperty("type", type);
            object.addProperty("user_id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            logApi.sendUniqueAppOpen(body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(responseBody -> {
                        if (isViewAttached()) {
                        }
                    }, e -> {
                        try {
                            if (e instanceof HttpException) {
                                ResponseBody body1 = ((HttpException) e).response().errorBody();
                                if (body1 != null) {
                                    JSONObject obj = new JSONObject(body1.string());
                                    obj.has("error");
                                }
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    });
        }
    }

    /**
     * There is no connectivity check. On success only getData() of the reply reaches
     * setFreemiumMsgList, and only while a view is attached.
     */
    public void getFreemiumMsg(String token) {

        dataManager.getFreemiunMsg(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(categoriesResponse -> {
                    if (isViewAttached()) {
                        getView().setFreemiumMsgList(categoriesResponse.getData());
                    }
                }, e -> {
                    try {
                        if (e instanceof HttpException) {
                            ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                            if (model.errorMessage == null) {
                                if (model.error != null) {
                                    if (model.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    }
                                } else {
                                    // Freemium failures reuse the categories error callback, so
                                    // the view cannot tell which request failed.
                                    showCategoriesError();
                                }
                            } else {
                                showCategoriesError();
                            }
                        } else {
                            showCategoriesError();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                });
    }
}
