/*
 * Declares four view callbacks: show a LatestModel list, report that everything is loaded, show an
 * error by type string, and show an expired-token dialog.
 */
package com.pelridor.mahartv.features.latest;

import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

/**
 * Callbacks LatestMPresenter sends to the latest-movies list.
 */
public interface LatestMvpView extends MvpView {

    void showLatestList(List<LatestModel> latestList);

    void loadedAll();

    void showErrorView(String type);

    void showTokenExpiredDialog();
}
