package com.pelridor.mahartv.features.web_browser;

import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.features.base.MvpView;

/**
 * The survey to open, or an error named by a type string ("network_error", "server_error").
 */
interface SurveyMvpView extends MvpView {
    void showProgressLoading(boolean show);

    void showSurvey(SurveyModel surveyModel);

    void showErrorView(String type);
}
