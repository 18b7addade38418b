package com.pelridor.mahartv.features.faqs;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Loads the FAQ list (GET faqs) for the FAQ screen.
 */
public class FaqPresenter extends BasePresenter<FaqMvpView> {

    private final DataManager dataManager;

    @Inject
    public FaqPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void getFaq(String token) {
        if (!NetworkUtils.isConnected()) {
            getView().showErrorView("network_error");
            return;
        }
        getView().showLoading(true);
        dataManager.laravelFaq(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(faqsList -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (faqsList.isEmpty()) {
                            getView().showErrorView("empty_error");
                        } else {
                            getView().showFaqList(faqsList);
                        }
                    }
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null && "Token has expired".equals(model.error)) {
                            getView().showTokenExpiredDialog();
                            return;
                        }
                    }
                    getView().showErrorView("server_error");
                });
    }
}
