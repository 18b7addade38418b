/*
 * Presenter for AboutFragMvpView, built by Dagger with a DataManager. Attaching a view defers
 * entirely to BasePresenter.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;

import javax.inject.Inject;

public class AboutFragPresenter extends BasePresenter<AboutFragMvpView> {
    private final DataManager dataManager;

    @Inject
    public AboutFragPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(AboutFragMvpView mvpView) {
        super.attachView(mvpView);
    }
}
