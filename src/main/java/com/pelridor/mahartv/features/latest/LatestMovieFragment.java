/*
 * Shows latest movies in a grid from BaseGridFragment. loadPage asks LatestMPresenter for each
 * page, and each page returned is added to the adapter. Token expiry is handed to the host
 * HomeActivity.
 */
package com.pelridor.mahartv.features.latest;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.features.adapter.LatestMovieAdapter;
import com.pelridor.mahartv.features.base.BaseGridFragment;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the latest movies, paged as it is scrolled.
 */
public class LatestMovieFragment extends BaseGridFragment<LatestMovieAdapter> implements LatestMvpView {

    @Inject
    LatestMPresenter presenter;

    @Override
    protected LatestMovieAdapter newAdapter() {
        return new LatestMovieAdapter("latest");
    }

    @Override
    protected void loadPage(int page) {
        // The page number goes to the presenter unchanged, and the presenter treats page 1 as the
        // first page when checking for an empty list.
        presenter.getLatestList(preferencesHelper.getToken(), page);
    }

    @Override
    public void showLatestList(List<LatestModel> latestList) {
        pageLoaded();
        adapter.add(latestList);
    }

    @Override
    public void showTokenExpiredDialog() {
        // This screen gets no DialogUtils of its own; the home screen's asks for the new token.
        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity) fragmentActivity).showTokenExpiredDialog();
        }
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
        // The base class's detach runs before the presenter lets go of the view.
        super.detachPresenter();
        presenter.detachView();
    }
}
