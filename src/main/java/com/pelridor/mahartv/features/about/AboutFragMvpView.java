/*
 * Contract a presenter uses to set up the about screen, show its data, or report a server error.
 */
package com.pelridor.mahartv.features.about;

import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.features.base.MvpView;

public interface AboutFragMvpView extends MvpView {

    void initComponents();
    void setAboutData(AboutModel aboutModel);
    void showServerError();
}
