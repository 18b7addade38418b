package com.pelridor.mahartv.features.latest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.features.adapter.LatestMovieAdapter;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.blankj.utilcode.util.DeviceUtils;
import com.paginate.Paginate;

import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the latest movies, paged as it is scrolled.
 */
public class LatestMovieFragment extends BaseFragment implements LatestMvpView, Paginate.Callbacks, ErrorView.ErrorListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView errorView;

    @Inject
    LatestMPresenter presenter;

    private FragmentActivity fragmentActivity;
    private PreferencesHelper preferencesHelper;
    private LatestMovieAdapter adapter;
    private Paginate paginate;
    private int page = 0;
    private boolean loading = false;
    private boolean loadAll = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        errorView.setErrorListener(this);
        initList();
    }

    private void initList() {
        page = 0;
        loading = false;
        loadAll = false;
        adapter = new LatestMovieAdapter("latest");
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
        presenter.getLatestList(preferencesHelper.getToken(), page);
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
    public void showLatestList(List<LatestModel> latestList) {
        loading = false;
        errorView.setVisibility(View.GONE);
        adapter.add(latestList);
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
        // This screen gets no DialogUtils of its own; the home screen's asks for the new token.
        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity) fragmentActivity).showTokenExpiredDialog();
        }
    }

    @Override
    public void onReloadData() {
        errorView.setVisibility(View.GONE);
        initList();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_latest_movie;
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
