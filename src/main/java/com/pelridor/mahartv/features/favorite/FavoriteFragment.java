package com.pelridor.mahartv.features.favorite;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.FavoriteContentModel;
import com.pelridor.mahartv.features.adapter.FavoriteAdapter;
import com.pelridor.mahartv.features.base.BaseGridFragment;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import javax.inject.Inject;

/**
 * Favourites page of the drawer (item 4): a grid of the user's favourite movies and series, paged
 * as it is scrolled.
 */
public class FavoriteFragment extends BaseGridFragment<FavoriteAdapter> implements FavoriteMvpView {

    @Inject
    FavoriteFragmentPresenter presenter;
    @Inject
    DialogUtils dialogUtils;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDrawerToolbar(R.string.favoraite_footertv_mm, R.string.favoraite_footertv_eng, 4);
    }

    @Override
    protected FavoriteAdapter newAdapter() {
        return new FavoriteAdapter(Glide.with(this));
    }

    @Override
    protected void loadPage(int page) {
        presenter.getFavoriteList(preferencesHelper.getToken(), Integer.parseInt(preferencesHelper.getUserData().getId()), page);
    }

    @Override
    public void showFavoriteList(List<FavoriteContentModel> favoriteList) {
        pageLoaded();
        adapter.add(favoriteList);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        super.detachPresenter();
        presenter.detachView();
    }
}
