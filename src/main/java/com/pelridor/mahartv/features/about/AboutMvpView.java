/*
 * Contract that AboutPresenter drives: toggle a loading indicator, show the fetched about content,
 * report an error key, or prompt about an expired token.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.features.base.MvpView;

public interface AboutMvpView extends MvpView {

    void showWebView(AboutModel aboutModel);
    void showErrorView(String error);
    void showTokenExpiredDialog();
    void showProgressLoading(boolean isLoading);
}
