/*
 * Screen contract for the menu categories presenter. The presenter uses it to deliver category
 * pages, end-of-data and empty states, top content shown or hidden, the expired-token dialog and
 * ad mob entries.
 */
package com.pelridor.mahartv.features.menu_fragment;

import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.MenuCategoriesModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface MenuCaMvpView extends MvpView {


    void showEmptyData();

    void loadedAll();

    void showServerError();
    void initComponent();
    void setMenuCategoriesList(List<MenuCategoriesModel> menuCategories);

    void setTopContent(MenuCategoriesModel paramMenuCategoriesModel);

    void hideTopContent();


    void showTokenExpiredDialog();



    void getAdmodlist(List<AdmobModel.Data> admodlist);
}
