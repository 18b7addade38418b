package com.pelridor.mahartv.features.faqs;

import com.pelridor.mahartv.data.model.response.FaqsModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

/**
 * Callbacks FaqPresenter sends to the FAQ screen.
 */
public interface FaqMvpView extends MvpView {

    void showLoading(boolean isLoading);

    void showFaqList(List<FaqsModel> faqsList);

    void showErrorView(String type);

    void showTokenExpiredDialog();
}
