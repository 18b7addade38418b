/*
 * Loads content pages and ad lists for a popular-content screen and reports them to a
 * PopularFragMvpView or to callbacks. Every request is fetched through DataManager and switched
 * with SchedulerUtils.ioToMain before results are handled. The ad-list methods answer through the
 * callback passed in, not through the view. The paging methods share one contract: a non-empty
 * page goes to setPopularList, an empty page ends paging or shows the empty state, and failures
 * become the "server_error" key. getList treats offset 1 as its first page, while getPopularList
 * and getNewMovieList treat offset 0 as theirs.
 */
package com.pelridor.mahartv.features.popular;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.AdvCallback;
import com.pelridor.mahartv.data.model.response.AllPopularModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.features.free.FreeAdCallback;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class PopularFragPresenter extends BasePresenter<PopularFragMvpView> {
    /**
     * The only data source for every request, supplied through the constructor.
     */
    private final DataManager dataManager;

    @Inject
    public PopularFragPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Sends a non-empty ad list to advCallback.adList, and an empty list to advCallback.error. A
     * failed request also calls error, and any exception thrown by the callback there is
     * swallowed. No isViewAttached check applies here, so the callback must cope with a screen
     * that has gone away.
     */
    public void getAdsList(String token, AdvCallback advCallback) {
        dataManager.getAdsForMovieContent(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (!model.getData().isEmpty()) {
                        advCallback.adList(model.getData());
                    } else
                        advCallback.error();
                }, error -> {
                    try {
                        advCallback.error();
                    } catch (Exception ignored) {
                    }
                });

    }

    /**
     * Passes the list to getAdmodlist only when a view is attached and the list has entries. An
     * empty list or a failure leaves the view untouched.
     */
    public void getFreeAdsmobList(String token, String Key) {
        dataManager.getAdsMobForMovieContent(token, Key)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (isViewAttached()) {
                        if (!model.getData().isEmpty()) {
                            getView().getAdmodlist(model.getData());
                        }
                    }
                }, error -> {
                });

    }

    public void getFreeAdsList(String token, String banner, FreeAdCallback freeAdCallback) {
        // The body is a JSON object with one "banner" field holding the given value, sent as
        // application/json.
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("banner", banner);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        debugLog.l("ADS_LIST :: " + body.toString());
        dataManager.getAdsForFreeContent(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // Same split as getAdsList: entries go to adList, and an empty list goes to
                    // error.
                    if (!model.getData().isEmpty()) {
                        freeAdCallback.adList(model.getData());
                    } else
                        freeAdCallback.error();
                }, error -> {
                    try {
                        freeAdCallback.error();
                    } catch (Exception ignored) {
                    }
                });
    }

    /**
     * Runs only when NetworkUtils reports a connection. ads_id must be a decimal integer string:
     * "12" becomes 12, but "12a" makes Integer.parseInt throw NumberFormatException on the
     * caller's thread before any request is made.
     */
    public void sendAdsViewCount(String token, String ads_id, String key) {
        if (NetworkUtils.isConnected()) {
            JsonObject requestObj = new JsonObject();
            requestObj.addProperty("ads_id", Integer.parseInt(ads_id));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
            dataManager.sendAdsViewCount(token, Integer.parseInt(ads_id),key)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        if (isViewAttached()) {
                            if (model.getMessage().equals("success")) {
                            }
                        }
                    }, error -> {

                    });
        }
    }

    /**
     * Same rules as sendAdsViewCount: no request is made while offline, and ads_id is parsed with
     * Integer.parseInt before the call.
     */
    public void sendAdsViewDetailCount(String token, String ads_id, String key) {
        if (NetworkUtils.isConnected()) {
            dataManager.sendAdsViewDetailCount(token, Integer.parseInt(ads_id),key)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        if (isViewAttached()) {
                            if (model.getMessage().equals("success")) {
                            }
                        }
                    }, error -> {

                    });
        }
    }


    @Override
    public void attachView(PopularFragMvpView mvpView) {
        super.attachView(mvpView);
    }


    public void getList(String auth, int offset, int limit, int layoutType, int layout_id) {
        Observable<AllPopularModel> apiService = null;

        // Types 3 and 999999, and any unlisted value, load the popular list by offset. Type 4
        // loads the playlist named by layout_id, and type 5 loads free content. For example,
        // layoutType 7 falls to default and calls laravelPopularObservable.
        switch (layoutType) {
            case 999999:
                apiService = dataManager.laravelPopularObservable(auth, offset);
                break;
            case 3:
                apiService = dataManager.laravelPopularObservable(auth, offset);
                break;
            case 4:
                apiService = dataManager.laravelPlaylistDetail(auth, layout_id, offset);
                break;
            case 5:
                apiService = dataManager.getFreeContent(auth, offset);
                break;
            default:
                apiService = dataManager.laravelPopularObservable(auth, offset);
                break;
        }

        apiService.compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (isViewAttached()) {
                        // With offset 1, an empty page shows the empty state. With any other
                        // offset it calls loadedAll instead, so a later empty page ends paging
                        // without showing the empty view.
                        if (offset == 1) {
                            if (model.popularList.isEmpty()) {
                                getView().showEmpty();
                            } else {

                                getView().setPopularList(model);
                            }
                        } else {

                            if (model.popularList.isEmpty()) {
                                getView().loadedAll();
                            } else {

                                getView().setPopularList(model);
                            }
                        }

                    }
                }, error -> {
                    debugLog.l(" POPULAR ERROR " + error.getLocalizedMessage());
                    // Only an HTTP error whose parsed body has no errorMessage and whose error
                    // text is exactly "Token has expired" opens the token dialog. Every other HTTP
                    // failure, and any non-HTTP error, ends in showServerError.
                    if (error instanceof HttpException) {
                        HttpException httpException = (HttpException) error;
                        ErrorModel errorResponse = ErrorUtils.getErrorResponse(httpException.response().errorBody());
                        if (errorResponse.errorMessage == null) {
                            if (errorResponse.error != null) {
                                if (errorResponse.error.equals("Token has expired")) {
                                    getView().showTokenExpiredDialog();
                                } else showServerError();
                            } else showServerError();
                        } else showServerError();
                    } else showServerError();

                });

    }

    /**
     * Sends the "server_error" key rather than display text, and does nothing when no view is
     * attached.
     */
    public void showServerError() {
        if (isViewAttached()) {
            getView().showError("server_error");
        }
    }


    /**
     * Here offset 0 is the first page. An empty list marks the end of paging and, on the first
     * page, also shows the empty state; any other list goes to setPopularList.
     */
    public void getPopularList(String acceptLanguage, String auth, int offset, int limit) {
        dataManager.getPopular(acceptLanguage, auth, offset, limit)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        if (list.size() == 0) {
                            getView().loadedAll();
                            if (offset == 0) {
                                getView().showEmpty();
                            }
                        } else {
                            // The endpoint returns a bare list, so it is wrapped in a new
                            // AllPopularModel to fit setPopularList.
                            AllPopularModel page = new AllPopularModel();
                            page.popularList = list;
                            getView().setPopularList(page);
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError("server_error");
                    }
                });
    }

    public void getNewMovieList(String auth, int offset) {
        // Page size is fixed at 12. Paging and errors follow getPopularList, with offset 0 as the
        // first page.
        dataManager.getNewMovies(auth, offset, 12)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        if (list.size() == 0) {
                            // An empty first page calls both loadedAll and then showEmpty. An
                            // empty later page calls loadedAll only.
                            getView().loadedAll();
                            if (offset == 0) {
                                getView().showEmpty();
                            }
                        } else {
                            AllPopularModel page = new AllPopularModel();
                            page.popularList = list;
                            getView().setPopularList(page);
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError("server_error");
                    }
                });
    }



}
