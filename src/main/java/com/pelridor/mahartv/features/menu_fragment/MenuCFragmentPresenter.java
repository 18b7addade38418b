/*
 * Fetches data for a menu-categories screen and pushes it into an attached MenuCaMvpView. The data
 * covers paged category lists for movies or series, top-of-category content, and ad lists. Each
 * request goes through DataManager and is composed with SchedulerUtils.ioToMain, and its result
 * goes to the view or to a callback supplied by the caller. The list methods treat offset 1 as the
 * first page and an empty page as the end of the data. Two methods post ad view counts only when
 * the device is online.
 */
package com.pelridor.mahartv.features.menu_fragment;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.AdvCallback;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.features.free.FreeAdCallback;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class MenuCFragmentPresenter extends BasePresenter<MenuCaMvpView> {
    /**
     * Prefix for the debug log lines written by this presenter.
     */
    private String TAG = "CategoriesAll ; ";

    /**
     * Every request made by this class goes through this data source.
     */
    private final DataManager dataManager;

    /**
     * Dagger builds the presenter through this constructor, as MenuCFragmentPresenter_Factory
     * shows.
     */
    @Inject
    public MenuCFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(MenuCaMvpView mvpView) {
        super.attachView(mvpView);

    }

    /**
     * Requests one page of categories for vg_menu_id at the given offset and routes the result by
     * page. On offset 1, an empty list means there is nothing at all, so the view gets both
     * loadedAll and showEmptyData. On later pages, an empty list only ends paging; for example,
     * offset 3 with zero items calls loadedAll alone. Any non-empty page goes to
     * setMenuCategoriesList.
     */
    public void getMenuCategories(String auth, String sess, int vg_menu_id, boolean isNew, boolean hasSlider, boolean hasVIP,
                                  int offset, int limit, String token) {
        dataManager.laravelMenuCategoriesList(sess, vg_menu_id, offset, isNew, hasSlider, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(menuCategoriesModel -> {
                    // The view may have detached while the request ran, so the result is dropped
                    // unless the view is still attached.
                    if (isViewAttached()) {
                        if (offset == 1) {
                            if (menuCategoriesModel.menuCategoriesList.size() == 0) {
                                getView().loadedAll();
                                getView().showEmptyData();
                            }
                            else{
                                debugLog.l(TAG + " :: FUCKING HERE");
                                getView().setMenuCategoriesList(menuCategoriesModel.menuCategoriesList);
                            }
                        } else {
                            if (menuCategoriesModel.menuCategoriesList.size() == 0) {

                                getView().loadedAll();
                            } else {

                                getView().setMenuCategoriesList(menuCategoriesModel.menuCategoriesList);
                            }
                        }
                    }
                }, throwable -> {
                    // Only HTTP errors are inspected, and other failures produce no view callback.
                    // The error body is parsed, and the expired-token dialog appears only when
                    // errorMessage is null and error equals "Token has expired" exactly.
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(httpException.response().errorBody());

                        if (errorModel.errorMessage == null && errorModel.error != null && errorModel.error.equals("Token has expired")) {

                            getView().showTokenExpiredDialog();
                        }
                    }

                });


    }

    /**
     * Reports one view of an ad, but only while the device is connected; offline calls do nothing
     * and are not queued. adId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException on anything else; for example, "12" becomes 12.
     */
    public void sendAdsViewCount(String auth_token, String adId, String bannerType) {
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ads_id", Integer.parseInt(adId));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            dataManager.sendAdsViewCount(auth_token, Integer.parseInt(adId), bannerType)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(adsViewCountModel -> {
                        if (isViewAttached()) {
                            // The reply produces only a debug log, and only when its message
                            // equals "success". Errors reach an empty handler, so the caller never
                            // learns the outcome.
                            if (adsViewCountModel.getMessage().equals("success")) {
                                debugLog.l("SendViewCount::" + adsViewCountModel.getMessage());
                            }
                        }

                    }, throwable -> {
                    });
        }

    }

    /**
     * Follows the same flow as sendAdsViewCount but calls the detail-view counter. It has the same
     * online check and the same parseInt rule for adId.
     */
    public void sendAdsViewDetailCount(String auth_token, String adId, String bannerType) {
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            dataManager.sendAdsViewDetailCount(auth_token, Integer.parseInt(adId), bannerType)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(adsViewCountModel -> {
                        if (isViewAttached()) {
                            if (adsViewCountModel.getMessage().equals("success")) {
                                debugLog.l("SendViewCount::" + adsViewCountModel.getMessage());
                            }
                        }

                    }, throwable -> {
                    });
        }

    }


    /**
     * Series counterpart of getMenuCategories. It requests one page of series categories for the
     * menu id and session at the given offset and applies the same page rules. Offset 1 with no
     * items calls loadedAll and showEmptyData, and later empty pages call only loadedAll.
     */
    public void getSeriesCategories(String auth, String sess, int vg_menu_id, boolean isNew, boolean hasSlider, boolean hasVIP,
                                    int offset, int limit, String token) {
        dataManager.laravelSeriesCategoriesList(vg_menu_id, sess, offset)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(menuCategoriesModel -> {
                    if (isViewAttached()) {
                        if (offset == 1) {
                            if (menuCategoriesModel.menuCategoriesList.size() == 0) {
                                getView().loadedAll();
                                getView().showEmptyData();
                            }
                            else{
                                getView().setMenuCategoriesList(menuCategoriesModel.menuCategoriesList);
                            }
                        } else {
                            if (menuCategoriesModel.menuCategoriesList.size() == 0) {

                                getView().loadedAll();
                            } else {

                                getView().setMenuCategoriesList(menuCategoriesModel.menuCategoriesList);
                            }
                        }
                    }
                }, throwable -> {
                    // Every failure is logged before the same expired-token check as the movie
                    // list.
                    debugLog.l("HOLY :: " + throwable.toString());
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        ErrorModel errorModel = ErrorUtils.getErrorResponse(httpException.response().errorBody());

                        if (errorModel.errorMessage == null && errorModel.error != null && errorModel.error.equals("Token has expired")) {

                            getView().showTokenExpiredDialog();
                        }
                    }

                });


    }

    /**
     * Fetches ads for movie content and reports through advCallback rather than the view, so it
     * does not check whether a view is attached. A non-empty list goes to adList, while an empty
     * list or any failure goes to error.
     */
    public void getAdsList(String token, AdvCallback advCallback) {
        dataManager.getAdsForMovieContent(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(adsModels -> {
                    if (!adsModels.getData().isEmpty()){
                        advCallback.adList(adsModels.getData());
                    } else {
                        advCallback.error();
                    }

                }, throwable -> {
                    // Exceptions thrown by the callback's error method are caught and dropped so
                    // they do not escape the RxJava error handler.
                    try{
                        advCallback.error();
                    } catch (Exception ignored){}


                });
    }


    /**
     * Passes ad mob entries of the given type to getAdmodlist only when the view is attached and
     * the list is non-empty. Empty results and errors produce no callback.
     */
    public void getFreeAdsmobList(String token, String type) {
        dataManager.getAdsMobForMovieContent(token, type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(adsModel -> {
                    if (isViewAttached()) {

                        if (!adsModel.getData().isEmpty()) getView().getAdmodlist(adsModel.getData());
                    }
                }, throwable -> {
                });

    }

    /**
     * Sends the banner type as the JSON body {"banner": bannerType} with media type
     * application/json. Results are reported to freeAdCallback: non-empty data goes to adList, and
     * an empty list or any error goes to error.
     */
    public void getFreeAdsList(String token, String bannerType, FreeAdCallback freeAdCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("banner", bannerType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        debugLog.l("ADS_LIST :: " +  body.toString());
        dataManager.getAdsForFreeContent(token,body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(adsModels -> {
                    if (!adsModels.getData().isEmpty()) freeAdCallback.adList(adsModels.getData());
                    else freeAdCallback.error();

                }, throwable -> {
                    try{
                        freeAdCallback.error();
                    } catch (Exception ignored){}

                });
    }

    /**
     * Loads the featured item for a category. It is shown only when it has a video_thumbnail;
     * otherwise, and on any error, the top area is hidden.
     */
    public void getTopContent(String categoryId, String token) {
        dataManager.laravelGetCategoryTopContent(categoryId, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(menuCategoriesModel -> {
                    if (menuCategoriesModel.video_thumbnail != null) {
                        getView().setTopContent(menuCategoriesModel);
                    } else {
                        getView().hideTopContent();
                    }
                }, throwable -> {
                    // Anything hideTopContent throws here is printed instead of escaping the error
                    // handler.
                    try {
                        getView().hideTopContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }


    /**
     * Series variant of getTopContent. It passes whatever the server returns straight to
     * setTopContent without the thumbnail check, and errors are ignored, so the top area is not
     * hidden on failure.
     */
    public void getSeriesTopContent(String categoryId, String token) {
        dataManager.laravelTopSeriesCategory(categoryId, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(menuCategoriesModel -> {
                    getView().setTopContent(menuCategoriesModel);
                }, throwable -> {
                });

    }
}
