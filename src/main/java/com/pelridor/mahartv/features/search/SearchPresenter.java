/*
 * Sends a search request through the DataManager and reports failures to an attached
 * SearchMvpView. getSearch requires an attached view at call time through checkViewAttached. The
 * callbacks, delivered on the main thread by ioToMain, check attachment again because the view may
 * detach while the request is in flight.
 */
package com.pelridor.mahartv.features.search;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchMvpView> {

    private final DataManager dataManager;
    private String TAG = "SearchPresenter : ";

    @Inject
    public SearchPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SearchMvpView mvpView) {
        super.attachView(mvpView);
    }


    public void getSearch(String contry_code, String deviceModel, String key) {
        checkViewAttached();
        dataManager.getSearch(contry_code, deviceModel, key)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        int size = list.size();
                    }
                }, throwable -> {
                    // Any failure, whatever its type, is reported with the key server_error.
                    if (isViewAttached()) {
                        getView().showError("server_error");
                    }
                });
    }
}
