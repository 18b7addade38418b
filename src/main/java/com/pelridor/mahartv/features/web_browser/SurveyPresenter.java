/*
 * Backs SurveyActivity: it checks the connection, fetches the survey on an IO thread, and delivers
 * the result or an error type to the view on the main thread.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import javax.inject.Inject;

/**
 * Loads the user's survey (GET get_survey) for SurveyActivity.
 */
public class SurveyPresenter extends BasePresenter<SurveyMvpView> {

    private final DataManager dataManager;

    @Inject
    public SurveyPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void getSurvey(String token) {
        // Offline, the error view appears at once, and no progress or request is started.
        if (!NetworkUtils.isConnected()) {
            getView().showErrorView("network_error");
            return;
        }
        getView().showProgressLoading(true);
        dataManager.getSurvey(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(surveyModel -> {
                    // The view may have been detached while the request was running; the result is
                    // then dropped, so no call reaches a finished activity.
                    if (isViewAttached()) {
                        getView().showProgressLoading(false);
                        getView().showSurvey(surveyModel);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showProgressLoading(false);
                        // Any failure, whatever its cause, is shown as server_error.
                        getView().showErrorView("server_error");
                    }
                });
    }
}
