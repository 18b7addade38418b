/*
 * Loads the lucky draw ticket list and sends ticket purchases through DataManager. Each request
 * runs on an IO scheduler, and its result arrives on the main thread for the attached
 * LuckyDrawMvpView. The fragment attaches itself before calling getLuckyDrawTickets or
 * postPurchaseTicket. Every subscribe callback checks isViewAttached first, so responses that
 * arrive after detachView are dropped.
 */
package com.pelridor.mahartv.features.lucky_draw;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LuckyDrawFragmentPresenter extends BasePresenter<LuckyDrawMvpView> {
    private final DataManager dataManager;

    @Inject
    public LuckyDrawFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(LuckyDrawMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Forwards the call only while a view is attached.
     */
    private void showLoading(Boolean isShow) {
        if (isViewAttached()) {
            getView().showLoading(isShow);
        }
    }

    /**
     * An empty list leads to showEmpty and any error leads to showServerError; the loading
     * indicator is hidden in both cases and on success.
     */
    public void getLuckyDrawTickets(String authToken){
        showLoading(true);
        dataManager.getLuckyDrawTicketList(authToken)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(luckyDrawTickets -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (luckyDrawTickets.size() == 0) {
                            getView().showEmpty();
                        } else {
                            getView().setTicketList(luckyDrawTickets);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showServerError();
                    }
                });
    }

    /**
     * Sends every field as a JSON string, so a count of 3 becomes "count":"3". On success the
     * dialog closes and the view deducts the cost; on failure the dialog closes and the error is
     * only logged, so the user sees no message.
     */
    public void postPurchaseTicket(String authToken,String userId,String couponType,String batchNo,String count,String latitude,String longitude){
        getView().showLoadingDialog();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id",userId);
        jsonObject.addProperty("coupon_type",couponType);
        jsonObject.addProperty("batch_no",batchNo);
        jsonObject.addProperty("count",count);
        jsonObject.addProperty("latitude",latitude);
        jsonObject.addProperty("longitude",longitude);


        // The body is the JSON text with media type application/json; the session token is passed
        // separately.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        debugLog.l("PURCHASE_TICKET :: " + jsonObject);
        dataManager.laravelPostPurchaseTicket(authToken,body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(stringStringHashMap -> {
                    if (isViewAttached()) {
                        getView().hideLoadingDialog();
                        getView().showSuccessfulPurchase();
                    }
                },throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoadingDialog();
                        debugLog.l("HASH ERROR :: " + throwable.getLocalizedMessage());
                    }
                });

    }
}
