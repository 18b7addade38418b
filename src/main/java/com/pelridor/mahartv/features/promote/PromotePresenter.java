/*
 * Requests promotions from DataManager with SchedulerUtils.ioToMain applied and passes the list to
 * the attached view. A view must be attached before the result arrives, since the success path
 * calls getView().
 */
package com.pelridor.mahartv.features.promote;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

public class PromotePresenter extends BasePresenter<PromoteMvpView> {

private DataManager manager;
private String TAG="Promote Presenter ";

    @Inject
    public PromotePresenter(DataManager dataManager) {
        manager=dataManager;
    }

    @Override
    public void attachView(PromoteMvpView mvpView) {
        super.attachView(mvpView);

    }

    public void getPromoteImage(String authorization, String token) {
        manager.getPromoteImage(authorization,token).compose(SchedulerUtils.ioToMain())
                .subscribe(promoteModelList -> {
                    getView().showPromoteView(promoteModelList);
                },throwable -> {

                });
    }


}
