/*
 * Declares the callbacks the presenter uses to show the loaded content, the loading state, or an
 * error type.
 */
package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.model.response.TermModel;
import com.pelridor.mahartv.features.base.MvpView;

interface MaharWebMvpView extends MvpView {
    void showWebView(TermModel model);
    void showProgressLoading(boolean show);
    void showErrorView(String type);

}
