/*
 * The paging state lives in page, loading and loadAll, which the Paginate callbacks read.
 * onLoadMore marks a request in progress and asks the subclass for the next page. pageLoaded,
 * loadedAll and showErrorView clear the loading flag, and the last two also stop any further
 * pages. A reload from the error view rebuilds the adapter and the pager, starting again from page
 * 0.
 */
package com.pelridor.mahartv.features.base;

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
import com.pelridor.mahartv.features.common.ErrorView;
import com.blankj.utilcode.util.DeviceUtils;
import com.paginate.Paginate;

/**
 * A grid of cards (favourites, latest movies) paged as it is scrolled: loadPage(n) asks the presenter for page n
 * (from 1); the view shows each page, then loadedAll() or showErrorView(type) ends the paging.
 */
public abstract class BaseGridFragment<A extends RecyclerView.Adapter<?>> extends BaseFragment
        implements Paginate.Callbacks, ErrorView.ErrorListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView errorView;

    /**
     * Set in onAttach, which runs before onViewCreated, so it is non-null when the preferences
     * helper and the grid are created.
     */
    protected FragmentActivity fragmentActivity;
    protected PreferencesHelper preferencesHelper;
    protected A adapter;
    private Paginate paginate;
    /**
     * Last page requested; 0 means none yet, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * True while a request is out; Paginate does not ask for more while this returns true.
     */
    private boolean loading = false;
    /**
     * Once true, onLoadMore is no longer triggered until initList resets it.
     */
    private boolean loadAll = false;

    /**
     * Called on every initList, so each reload starts with a new adapter.
     */
    protected abstract A newAdapter();

    protected abstract void loadPage(int page);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        errorView.setErrorListener(this);
        initList();
    }

    private void initList() {
        // Resets the paging state so a rebuilt list asks again from page 1.
        page = 0;
        loading = false;
        loadAll = false;
        adapter = newAdapter();
        // Four columns on tablets, three on other devices.
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, DeviceUtils.isTablet() ? 4 : 3));
        recyclerView.setAdapter(adapter);
        // Unbinding the old pager first keeps two pagers from both requesting pages on the same
        // RecyclerView.
        if (paginate != null) paginate.unbind();
        // More data is asked for when the scroll comes within two items of the end. No loading row
        // is inserted into the adapter.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .build();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 has arrived, the next call requests page 3.
        loading = true;
        page++;
        loadPage(page);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadAll;
    }

    /** A page came: hides the error panel; the caller adds the page to the adapter. */
    protected void pageLoaded() {
        loading = false;
        errorView.setVisibility(View.GONE);
    }

    public void loadedAll() {
        loading = false;
        loadAll = true;
        // Also tells Paginate directly that no more data follows.
        paginate.setHasMoreDataToLoad(false);
    }

    public void showErrorView(String type) {
        loading = false;
        // An error ends paging as well; only onReloadData starts it again.
        loadAll = true;
        errorView.setErrorType(type);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReloadData() {
        errorView.setVisibility(View.GONE);
        // initList makes a fresh adapter and pager, so pages are fetched again from the first one.
        initList();
    }

    @Override
    protected void detachPresenter() {
        // Stops the pager from watching the RecyclerView that is being destroyed.
        if (paginate != null) paginate.unbind();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }
}
