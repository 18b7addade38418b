package com.pelridor.mahartv.features.logout;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.features.base.MvpView;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

/**
 * Ends the session on the server (GET logout). The screen clears the local user itself, so the
 * reply and any failure are not reported.
 */
public class LogoutPresenter extends BasePresenter<MvpView> {

    private final DataManager dataManager;

    @Inject
    public LogoutPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void logout(String token) {
        dataManager.logout(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(logoutModel -> {
                }, throwable -> {
                });
    }
}
