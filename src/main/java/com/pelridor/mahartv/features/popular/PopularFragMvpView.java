/*
 * Callbacks that PopularFragPresenter drives: setPopularList receives each non-empty page,
 * loadedAll ends paging, showEmpty marks an empty first page, showError receives a message key,
 * and showTokenExpiredDialog reports an expired token.
 */
package com.pelridor.mahartv.features.popular;

import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.AllPopularModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface PopularFragMvpView extends MvpView {

    void initComponent();
    void loadedAll();

    void setPopularList(AllPopularModel popularList);

    void showError(String message);

    void showEmpty();

    void checkLanguage();

    void intitPaganate();

    void getAdmodlist(List<AdmobModel.Data> admodlist);

    void showTokenExpiredDialog();
}
