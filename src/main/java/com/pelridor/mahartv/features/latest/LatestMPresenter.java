/*
 * Requests one page of latest movies and turns the outcome into view calls: a page of items, an
 * empty panel, the end of paging, a token-expired dialog or an error panel. Each callback first
 * checks that the view is still attached.
 */
package com.pelridor.mahartv.features.latest;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Loads the latest movies page by page (GET contents/latest).
 */
public class LatestMPresenter extends BasePresenter<LatestMvpView> {

    private final DataManager dataManager;

    @Inject
    public LatestMPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * An empty first page shows the empty panel; a page without a next page ends the paging.
     */
    public void getLatestList(String token, int page) {
        // When offline, no request is made and loadedAll is not called, so the view's paging state
        // is left as it was.
        if (!NetworkUtils.isConnected()) {
            getView().showErrorView("network_error");
            return;
        }
        dataManager.laravelLatestObservable(token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (!isViewAttached()) return;
                    // Page 1 with no items shows the empty panel and stops paging; an empty later
                    // page is still passed to showLatestList.
                    if (page == 1 && model.latestList.isEmpty()) {
                        getView().showErrorView("empty_error");
                        getView().loadedAll();
                        return;
                    }
                    getView().showLatestList(model.latestList);
                    if (model.nextPageUrl == null) {
                        getView().loadedAll();
                    }
                }, e -> {
                    if (!isViewAttached()) return;
                    // On any failure, loadedAll runs first, before the error is classified.
                    getView().loadedAll();
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        // Only an HTTP error whose body has no errorMessage and whose error is
                        // exactly "Token has expired" opens the dialog; anything else shows
                        // "server_error".
                        if (model.errorMessage == null && "Token has expired".equals(model.error)) {
                            getView().showTokenExpiredDialog();
                            return;
                        }
                    }
                    getView().showErrorView("server_error");
                });
    }
}
