/*
 * Each method starts one DataManager request, runs it through SchedulerUtils.ioToMain, and reports
 * back only while a view is attached. getHistory turns a response into one page of rows plus a
 * flag for whether another page exists. redeemCode sorts the outcome into success, a refused code
 * or a server error.
 */
package com.pelridor.mahartv.features.dinger;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Banners (GET dinger_slider), top-up history (GET top_up_logs) and redeeming a top-up code
 * (POST top_up_dinger) for DingerFragment.
 */
public class DingerFragmentPresenter extends BasePresenter<DingerMvpView> {

    private final DataManager dataManager;

    @Inject
    public DingerFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * No banners is not an error; the banner just stays empty.
     */
    public void getBanners(String token) {
        dataManager.laravelGetDingerBannerList(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(banners -> {
                    if (isViewAttached()) {
                        getView().showBanners(banners);
                    }
                }, throwable -> {
                });
    }

    public void getHistory(String token, int page) {
        // When offline, no request is made. The view gets the network error at once, without the
        // loading indicator.
        if (!NetworkUtils.isConnected()) {
            getView().showError("network_error");
            return;
        }
        getView().showLoading(true);
        dataManager.laravelDingerHistory(token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(history -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // Only an empty first page counts as an error. An empty later page goes to
                        // showHistory and adds nothing. hasMore is true whenever the response
                        // carries a next page URL.
                        if (page == 1 && history.dingerHistoryList.isEmpty()) {
                            getView().showError("empty_error");
                        } else {
                            getView().showHistory(history.dingerHistoryList, history.nextPageUrl != null);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError("server_error");
                    }
                });
    }

    /**
     * A refused code comes back as an HTTP error whose body holds message_my and message_en.
     */
    public void redeemCode(String token, String code) {
        // The code is sent as a JSON body with the single field cashcard_no, for example
        // {"cashcard_no":"ABC123"}.
        JsonObject json = new JsonObject();
        json.addProperty("cashcard_no", code);
        getView().showLoading(true);
        dataManager.laravelRedeemCode(token, RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(redeemCodeModel -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // A successful reply can still refuse the code. Its error flag sends the
                        // messages to redeemError instead of redeemSuccess.
                        if (redeemCodeModel.error) {
                            getView().redeemError(redeemCodeModel.messageMm, redeemCodeModel.messageEn);
                        } else {
                            getView().redeemSuccess(redeemCodeModel);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        // Only an HTTP error has a body to parse. Network failures and other
                        // throwables leave errorModel null and end in server_error.
                        ErrorModel errorModel = throwable instanceof HttpException
                                ? ErrorUtils.getErrorResponse(((HttpException) throwable).response().errorBody()) : null;
                        // The parsed body is tried in order. First the message_my and message_en
                        // pair, then a single errorMessage used for both languages. Anything else
                        // becomes server_error, which the fragment shows in place of the list only
                        // while the list is empty.
                        if (errorModel != null && errorModel.messageEn != null) {
                            getView().redeemError(errorModel.messageMy, errorModel.messageEn);
                        } else if (errorModel != null && errorModel.errorMessage != null) {
                            getView().redeemError(errorModel.errorMessage, errorModel.errorMessage);
                        } else {
                            getView().showError("server_error");
                        }
                    }
                });
    }
}
