package com.pelridor.mahartv.features.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.FavoriteContentModel;
import com.pelridor.mahartv.features.adapter.FavoriteAdapter;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.paginate.Paginate;

import java.util.List;

import javax.inject.Inject;

/**
 * Favourites page of the drawer (item 4): a grid of the user's favourite movies and series, paged
 * as it is scrolled.
 */
public class FavoriteFragment extends BaseFragment implements FavoriteMvpView, Paginate.Callbacks, ErrorView.ErrorListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView errorView;

    @Inject
    FavoriteFragmentPresenter presenter;
    @Inject
    DialogUtils dialogUtils;

    private FragmentActivity fragmentActivity;
    private PreferencesHelper preferencesHelper;
    private FavoriteAdapter adapter;
    private Paginate paginate;
    private int page = 0;
    private boolean loading = false;
    private boolean loadAll = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        errorView.setErrorListener(this);
        initToolbar();
        initList();
    }

    private void initToolbar() {
        HomeActivity.hideMaharLogo();
        MMConvertUtils mmConvertUtils = new MMConvertUtils(fragmentActivity);
        if (((AppCompatActivity) fragmentActivity).getSupportActionBar() != null) {
            ((AppCompatActivity) fragmentActivity).getSupportActionBar().setTitle(mmConvertUtils.convertLanguage(
                    getString(R.string.favoraite_footertv_mm), getString(R.string.favoraite_footertv_eng)));
        }
        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity) fragmentActivity).setIndicator(4);
        }
    }

    private void initList() {
        page = 0;
        loading = false;
        loadAll = false;
        adapter = new FavoriteAdapter(Glide.with(this));
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, DeviceUtils.isTablet() ? 4 : 3));
        recyclerView.setAdapter(adapter);
        if (paginate != null) paginate.unbind();
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .build();
    }

    @Override
    public void onLoadMore() {
        loading = true;
        page++;
        presenter.getFavoriteList(preferencesHelper.getToken(), Integer.parseInt(preferencesHelper.getUserData().getId()), page);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadAll;
    }

    @Override
    public void showFavoriteList(List<FavoriteContentModel> favoriteList) {
        loading = false;
        errorView.setVisibility(View.GONE);
        adapter.add(favoriteList);
    }

    @Override
    public void loadedAll() {
        loading = false;
        loadAll = true;
        paginate.setHasMoreDataToLoad(false);
    }

    @Override
    public void showErrorView(String type) {
        loading = false;
        loadAll = true;
        errorView.setErrorType(type);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity);
    }

    @Override
    public void onReloadData() {
        errorView.setVisibility(View.GONE);
        initList();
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
        if (paginate != null) paginate.unbind();
        presenter.detachView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }
}
