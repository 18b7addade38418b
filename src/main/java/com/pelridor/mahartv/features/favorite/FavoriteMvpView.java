package com.pelridor.mahartv.features.favorite;

import com.pelridor.mahartv.data.model.response.FavoriteContentModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

/**
 * Callbacks FavoriteFragmentPresenter sends to the favourite list.
 */
public interface FavoriteMvpView extends MvpView {

    void showFavoriteList(List<FavoriteContentModel> favoriteList);

    void loadedAll();

    void showErrorView(String type);

    void showTokenExpiredDialog();
}
