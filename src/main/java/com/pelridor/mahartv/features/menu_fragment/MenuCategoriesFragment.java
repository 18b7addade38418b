/*
 * Shows one movie or series category as a paged grid, with a banner for its top item, ad rows from
 * the adapter, and a popup to order the items A to Z, by popularity or by recency. onViewCreated
 * reads the "id", "title" and "type" arguments, builds the adapter, asks the presenter for ads and
 * the top item, then sets up Paginate. Paginate calls onLoadMore near the list end, and the
 * callback asks the presenter for the next page after a 5 s delay. The presenter answers through
 * setMenuCategoriesList, loadedAll, showEmptyData or showServerError. The chosen order is stored
 * in Hawk under "rd_key", where both the popup and the page request read it.
 */
package com.pelridor.mahartv.features.menu_fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.MenuCategoriesModel;
import com.pelridor.mahartv.features.adapter.MenuCategoriesAdapter;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.free.FreeAdCallback;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.ViewAd;
import com.pelridor.mahartv.features.home.ViewFreeAd;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.orhanobut.hawk.Hawk;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MenuCategoriesFragment extends BaseFragment
        implements MenuCaMvpView, Paginate.Callbacks,
        ErrorView.ErrorListener {

    /**
     * Sort keys stored under "rd_key"; the page callback, the popup's radio state and hasChoose
     * all switch on these values.
     */
    public final static int A_TO_Z = 0;
    public final static int POPULAR_RADIO = 1;
    public final static int RECENT_RADIO = 2;
    @Inject
    MenuCFragmentPresenter presenter;
    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar bar;
    @BindView(R.id.menu_container)
    ViewGroup vgMenuContainer;
    MenuItem item;
    /**
     * key is the sort order read for the latest page request; limit is the page size sent with it
     * (12 once a request is made).
     */
    int key, limit;
    SimpleCustomPop mQuickCustomPopup;
    View menuView;
    String categoriesId;
    String categoreisTitle;
    String categoryType;
    /**
     * Holds only the batch being handed to the adapter; it is cleared between pages.
     */
    ArrayList<MenuCategoriesModel> menuCategoriesModels;
    /**
     * Collects every page received, never cleared here.
     */
    ArrayList<MenuCategoriesModel> menuCategoriesList;
    ArrayList<SignUpLocalData> userData;
    @BindView(R.id.iv_menu_banner)
    ImageView ivMenuBanner;
    @BindView(R.id.rl_menu_category)
    View rlMenuCategory;
    PreferencesHelper preferencesHelper;
    /**
     * Top item of the category, set by setTopContent; the banner click does nothing while it is
     * null.
     */
    MenuCategoriesModel menuCategoriesModel;
    MenuCategoriesAdapter adapter;
    FragmentActivity fragmentActivity;
    @Inject
    DialogUtils dialogUtils;
    /**
     * Number of the next page to request, starting at 1; setMenuCategoriesList increments it after
     * each page.
     */
    int offset;
    /**
     * Once true, Paginate stops calling onLoadMore.
     */
    boolean loadAll;
    private String TAG = "menufragment";
    private MMConvertUtils mmConvertUtils;
    private ViewHelper viewHelper;
    private Paginate paginate;
    private Handler handler;
    /**
     * Column count, read lazily by the loading-row span lookup, so the tablet check that runs
     * after initPaginate still takes effect.
     */
    private int GRID_SPAN = 3;
    /**
     * True from onLoadMore until a page or the end-of-data signal arrives, so Paginate does not
     * start a second load meanwhile.
     */
    private boolean loading = false;

    private List<AdmobModel.Data> admobList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachView();
        getCategoriesId();
        initComponent();
        apiCall();
        // Requires at least one stored user; the ad list arrives later in getAdmodlist.
        presenter.getFreeAdsmobList(userData.get(0).getSessionToken(), "1");
        setHasOptionsMenu(true);

        initRequestResponse();


        if (DeviceUtils.isTablet()) {
            GRID_SPAN = 4;
        } else {
            GRID_SPAN = 3;
        }

    }

    private void getCategoriesId() {
        // getArguments must be non-null, and "type" must be present, since initTopContent calls
        // equals on it.
        categoriesId = getArguments().getString("id");
        categoreisTitle = getArguments().getString("title");
        categoryType = getArguments().getString("type");
    }

    private void initRequestResponse() {
        // Offline, no top content or paging is set up; the error view's reload button brings the
        // user back here through onReloadData.
        if (NetworkUtils.isConnected()) {
            viewHandler(0);
            initTopContent();
            initPaginate();
        } else {
            errorView.setErrorType("network_error");
            viewHandler(2);
        }
    }

    /**
     * Types 0 and 1 show the progress bar and hide the list and error view; type 2 shows only the
     * error view.
     */
    private void viewHandler(int type) {
        switch (type) {
            case 0:
                viewHelper.VISIBLE(bar);
                viewHelper.GONE(recyclerView);
                viewHelper.GONE(errorView);
                break;
            case 1:
                viewHelper.VISIBLE(bar);
                viewHelper.GONE(recyclerView);
                viewHelper.GONE(errorView);
                break;
            case 2:
                viewHelper.VISIBLE(errorView);
                viewHelper.GONE(bar);
                viewHelper.GONE(recyclerView);
                break;
        }
    }

    private void initTopContent() {
        // categoryType "0" selects the movie request; any other value selects the series request.
        if (categoryType.equals("0")) {
            presenter.getTopContent(categoriesId, preferencesHelper.getToken());
        } else {
            presenter.getSeriesTopContent(categoriesId, preferencesHelper.getToken());
        }
    }

    private void initPaginate() {
        // Unbinding the old Paginate and cancelling a pending page request keeps a reload from
        // leaving two scroll listeners or firing a request from the previous setup.
        if (paginate != null) {
            paginate.unbind();
        }

        if (handler != null) {
            handler.removeCallbacks(callback);
        }
        handler = new Handler();

        if (DeviceUtils.isTablet())
        {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        ((GridLayoutManager) recyclerView.getLayoutManager())
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // Content cells take one column; ad and empty rows span the whole row, 4
                    // columns on a tablet and 3 on a phone, so on a phone an ad sits alone on its
                    // own row between rows of three items.
                    @Override
                    public int getSpanSize(int position) {

                        debugLog.l("ItemType::position" + position + "::" + adapter.getItemViewType(position));

                        // 3: content, 4: ad, 5: empty view
                        switch (adapter.getItemViewType(position)) {
                            case 3:
                                Timber.d("ContentPosition::" + position);
                                return 1;
                            case 4:
                                Timber.d("AdsPosition::" + position);
                                if (DeviceUtils.isTablet())
                                    return 4;
                                else
                                    return 3;
                            case 5:
                                Timber.d("EmptyPosition::" + position);
                                if (DeviceUtils.isTablet())
                                    return 4;
                                else
                                    return 3;
                            default:
                                return 0;
                        }
                    }
                });
        recyclerView.setAdapter(adapter);
        // Resetting offset to 1 makes the first response take the first-page path in
        // setMenuCategoriesList.
        loading = false;
        loadAll = false;
        offset = 1;
        limit = 0;

        // Paginate calls onLoadMore once the list is scrolled to within 2 items of its end, and
        // its loading row spans GRID_SPAN columns.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> GRID_SPAN)
                .build();
    }


    @OnClick(R.id.iv_menu_banner)
    public void onClick(View v) {
        // The banner opens the movie or the series detail screen for the top item, by the same
        // type rule as initTopContent.
        if (v.getId() == R.id.iv_menu_banner) {
            if (menuCategoriesModel != null)
                if (categoryType.equals("0")) {
                    goDetails(menuCategoriesModel);
                } else {
                    goSeriesDetails(menuCategoriesModel);
                }
        }
    }

    /**
     * Passes the id as a String under "id" and the thumbnail under "path"; offline it only shows a
     * toast.
     */
    private void goDetails(MenuCategoriesModel modelItem) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(fragmentActivity, MovieDetails.class);
            intent.putExtra("id", String.valueOf(modelItem.id));
            intent.putExtra("path", modelItem.thumbnail);
            fragmentActivity.startActivity(intent);
        } else {
            ToastHelper.showShort(fragmentActivity, " No internet Connection!");
        }
    }

    /**
     * The series screen takes the same two values under the keys "seriesId" and "posterPath".
     */
    private void goSeriesDetails(MenuCategoriesModel modelItem) {
        Log.d("mylog", "GO");
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(fragmentActivity, SeriesDetailActivity.class);
            intent.putExtra("seriesId", String.valueOf(modelItem.id));
            intent.putExtra("posterPath", modelItem.thumbnail);
            fragmentActivity.startActivity(intent);
        } else {
            ToastHelper.showShort(fragmentActivity, " No internet Connection!");
        }
    }

    @Override
    public void onLoadMore() {
        loading = true;
        handler.postDelayed(callback, 5000);
    }

    // Loads the next page in the sort order stored under "rd_key".
    private Runnable callback = new Runnable() {
        // Each order sets exactly one of the three boolean flags: A to Z sends (true, false,
        // false), popular (false, true, false) and recent (false, false, true). Only A to Z passes
        // the user's language; the other two always send "en". categoriesId must parse as an int,
        // or Integer.parseInt throws.
        @Override
        public void run() {
            limit = 12;
            key = Hawk.get("rd_key", 0);
            switch (key) {
                case A_TO_Z:
                    if (categoryType.equals("0")) {
                        presenter.getMenuCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), true, false, false, offset, limit, getLanguage());
                    } else {
                        presenter.getSeriesCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), true, false, false, offset, limit, getLanguage());
                    }

                    break;
                case POPULAR_RADIO:
                    if (categoryType.equals("0")) {
                        presenter.getMenuCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), false, true, false, offset, limit, "en");
                    } else {
                        presenter.getSeriesCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), false, true, false, offset, limit, "en");
                    }

                    break;
                case RECENT_RADIO:
                    if (categoryType.equals("0")) {
                        presenter.getMenuCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), false, false, true, offset, limit, "en");
                    } else {
                        presenter.getSeriesCategories("Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy", userData.get(0).getSessionToken(), Integer.parseInt(categoriesId), false, false, true, offset, limit, "en");
                    }

                    break;
            }
            // loading stays set until the response reaches setMenuCategoriesList or loadedAll.
        }
    };

    @Override
    public boolean isLoading() {
        // Polled by Paginate before each load; it stays true while a request is in flight.
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadAll;
    }

    @Override
    public void loadedAll() {
        loading = false;
        loadAll = true;
        paginate.setHasMoreDataToLoad(false);
    }


    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(getActivity());
    }


    /**
     * Builds Paginate's loading row from loading_layout. Full span is set only under a
     * StaggeredGridLayoutManager; under the grid manager used here, the row's width comes from the
     * span lookup.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_layout, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;

            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        }
    }

    /**
     * Masks screenLayout down to its size class and toasts it; any size other than large, normal
     * or small (for example xlarge) reaches the last branch.
     */
    public void checkSize() {
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            Toast.makeText(fragmentActivity, "Large screen", Toast.LENGTH_LONG).show();
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            Toast.makeText(fragmentActivity, "Normal sized screen", Toast.LENGTH_LONG).show();
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            Toast.makeText(fragmentActivity, "Small sized screen", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragmentActivity, "Screen size is" + " neither large, normal or small", Toast.LENGTH_LONG).show();
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvLoading;

        public VH(View itemView) {
            super(itemView);
            tvLoading = itemView.findViewById(R.id.tv_loading_text);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }


    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(callback);
        }
        super.onDestroy();
        detachPresenter();
        debugLog.l("DESTORY :: ");
        Glide.get(fragmentActivity).onLowMemory();
        Glide.get(fragmentActivity).clearMemory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or the cast throws; many methods later rely on
        // fragmentActivity being set here, which happens before onViewCreated.
        this.fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void initComponent() {
        viewHelper = new ViewHelper();
        errorView.setErrorListener(this);
        mQuickCustomPopup = new SimpleCustomPop(getActivity());

        this.menuCategoriesModels = new ArrayList<>();
        this.menuCategoriesList = new ArrayList<>();
        this.preferencesHelper = new PreferencesHelper(fragmentActivity);
        // The user list read from Hawk under "user" is used later through get(0) for session
        // tokens.
        this.userData = (ArrayList<SignUpLocalData>) Hawk.get("user");
        // The popup is anchored to this view from the host activity's layout.
        menuView = getActivity().findViewById(R.id.popup_show);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);



        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new MenuCategoriesAdapter(Glide.with(fragmentActivity), categoryType, categoreisTitle);


        // The adapter reports the item type with each click; "0" opens the movie screen, and
        // anything else opens the series screen with a shared-element transition from the tapped
        // thumbnail.
        adapter.setOnContentClick((contentModel, thumbNail, type) -> {
            if (type.equals("0")) {
                goDetails(contentModel, thumbNail);
            } else {
                goSeriesDetails(contentModel, thumbNail);
            }


        });

        // Set before initPaginate attaches the adapter to the RecyclerView.
        adapter.setHasStableIds(true);


    }


    /**
     * The transition name comes from R.string.movies, so the detail screen's shared view must use
     * the same name for the animation to match.
     */
    private void goDetails(MenuCategoriesModel modelItem, ImageView thumbNail) {
        if (NetworkUtils.isConnected()) {
            String transitionName = getResources().getString(R.string.movies);
            Intent intent = new Intent(getContext(), MovieDetails.class);
            intent.putExtra("id", String.valueOf(modelItem.id));
            intent.putExtra("path", modelItem.thumbnail);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), thumbNail, transitionName).toBundle());
        } else {
            ToastHelper.showShort(getContext(), " No internet Connection!");
        }
    }

    private void goSeriesDetails(MenuCategoriesModel modelItem, ImageView thumbNail) {
        Log.d("mylog", "go");
        if (NetworkUtils.isConnected()) {
            String transitionName = getResources().getString(R.string.movies);
            Intent intent = new Intent(getActivity(), SeriesDetailActivity.class);
            intent.putExtra("seriesId", String.valueOf(modelItem.id));
            intent.putExtra("posterPath", modelItem.thumbnail);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), thumbNail, transitionName).toBundle());
        } else {
            ToastHelper.showShort(getContext(), " No internet Connection!");
        }
    }


    @Override
    public void setTopContent(MenuCategoriesModel menuCategoriesModel) {
        // Stored so the banner click can open this item; the image is loaded as a bitmap with the
        // memory cache skipped.
        this.menuCategoriesModel = menuCategoriesModel;
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.encodeFormat(Bitmap.CompressFormat.PNG);
        imageOptions.encodeQuality(0);
        imageOptions.skipMemoryCache(true);
        Glide.with(fragmentActivity)
                .asBitmap()
                .load(menuCategoriesModel.video_thumbnail)
                .apply(imageOptions)
                .into(ivMenuBanner);
    }

    @Override
    public void getAdmodlist(List<AdmobModel.Data> admobModel) {
        // Replaces the held list and hands the same list to the adapter.
        this.admobList = admobModel;
        adapter.setAdmobList(admobList);
    }

    @Override
    public void hideTopContent() {

        // Used when the category has no top item, so the banner takes no space.
        ivMenuBanner.setVisibility(View.GONE);
    }

    /**
     * Copies the palette swatches, sorts them by pixel population in descending order and returns
     * the first colour. For example, swatches with populations 80 and 120 return the colour of the
     * 120 swatch; with no swatches the result is white.
     */
    public int getDominantColor(Bitmap bitmap) {
        List<Palette.Swatch> swatchesTemp = Palette.from(bitmap).generate().getSwatches();
        List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>(swatchesTemp);
        Collections.sort(swatches, (swatch1, swatch2) -> swatch2.getPopulation() - swatch1.getPopulation());
        return swatches.size() > 0 ? swatches.get(0).getRgb() : Color.parseColor("#ffffff");
    }


    private void apiCall() {
        if (NetworkUtils.isConnected()) {
            debugLog.l("CategoryName::" + (categoreisTitle.equals("Free")));
            debugLog.l("Categoryid::" + (categoriesId));
            // A title containing "Free" or the Myanmar-script keyword picks the free-ad path: the
            // free view listener, the "free" list type and setFreeAdList. Any other title takes
            // the premium path.
            if (!(categoreisTitle.contains("Free") || categoreisTitle.contains("အခမဲ့"))) {
                this.adapter.setViewAdListener(new ViewAd() {
                    @Override
                    public void onViewAd(Ads ad) {
                        presenter.sendAdsViewCount(userData.get(0).getSessionToken(), ad.getId(), ad.getBannerType());
                    }

                    @Override
                    public void onViewAdDetail(Ads ad) {
                        presenter.sendAdsViewDetailCount(userData.get(0).getSessionToken(), ad.getId(), ad.getBannerType());
                    }
                });
            } else {
                this.adapter.setViewFreeAdListener(new ViewFreeAd() {
                    @Override
                    public void onViewAd(Ads ad) {
                        presenter.sendAdsViewCount(userData.get(0).getSessionToken(), ad.getId(), ad.getBannerType());
                    }

                    @Override
                    public void onViewAdDetail(Ads ad) {
                        presenter.sendAdsViewDetailCount(userData.get(0).getSessionToken(), ad.getId(), ad.getBannerType());
                    }

                });

            }
            String type;
            if ((categoreisTitle.contains("Free") || categoreisTitle.contains("အခမဲ့"))) {
                type = "free";
            } else {
                type = "premium";
            }
            presenter.getFreeAdsList(preferencesHelper.getToken(), type, new FreeAdCallback() {
                @Override
                public void error() {


                }

                @Override
                public void adList(List<Ads> adsModel) {
                    if (categoreisTitle.contains("Free") || categoreisTitle.contains("အခမဲ့")) {
                        adapter.setFreeAdList(adsModel);
                    } else {
                        adapter.setAdList(adsModel);
                    }
                    // The first-ad flag is cleared only after a list has been delivered.
                    PreferencesHelper.getInstance(getActivity()).clearFirstAd();
                }
            });
        } else {
            errorView.setErrorType("network_error");
            viewHanlder(2);
        }
    }

    /**
     * Unlike viewHandler, this variant never changes the progress bar.
     */
    private void viewHanlder(int type) {
        switch (type) {
            case 0:
                viewHelper.GONE(errorView);
                viewHelper.GONE(recyclerView);
                break;
            case 1:
                viewHelper.VISIBLE(recyclerView);
                viewHelper.GONE(errorView);
                break;
            case 2:
                viewHelper.VISIBLE(errorView);
                viewHelper.GONE(recyclerView);
                break;
        }
    }


    @Override
    public void setMenuCategoriesList(List<MenuCategoriesModel> menuCategoriesModels) {


        // The first page switches to the loading layout and puts one blank model ahead of the
        // items. Later pages clear the batch list first, so the adapter is given only the new
        // page. For example, a first page of 12 items reaches the adapter as 13 entries and offset
        // becomes 2; the next 12 reach it as 12 entries and offset becomes 3.
        if (offset == 1) {
            viewHandler(1);
            this.menuCategoriesModels.add(new MenuCategoriesModel());

            RequestOptions imageOptions = new RequestOptions();
            imageOptions.encodeFormat(Bitmap.CompressFormat.PNG);
            imageOptions.encodeQuality(0);
            imageOptions.skipMemoryCache(true);


        }

        if (offset > 1) {
            this.menuCategoriesModels.clear();
        }
        this.menuCategoriesModels.addAll(menuCategoriesModels);
        this.menuCategoriesList.addAll(menuCategoriesModels);

        adapter.add(this.menuCategoriesModels);
        offset++;
        // Clearing loading here lets Paginate request the next page.
        loading = false;

        Glide.get(fragmentActivity).clearMemory();

        // The bar is visible only after the first setup or a reloadView, so only then is the list
        // revealed.
        if (bar.getVisibility() == View.VISIBLE) {
            bar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            vgMenuContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyData() {
        // The error type decides what the error view shows; its reload button leads to
        // onReloadData.
        errorView.setErrorType("empty_error");
        viewHandler(2);
    }

    @Override
    public void showServerError() {
        errorView.setErrorType("server_error");
        viewHandler(2);
    }

    /**
     * Both casts require the host to be a HomeActivity using an AppCompat action bar with a
     * support action bar set.
     */
    private void intToolbar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(categoreisTitle);
        ((HomeActivity) fragmentActivity).setIndicator(1);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the sort item opens the popup; the superclass result is still returned for every
        // item.
        switch (item.getItemId()) {
            case R.id.sort_menu:
                createMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void createMenu() {
        // Shown above the anchor, offset by (-10, 10), without dimming the screen behind it.
        mQuickCustomPopup.anchorView(menuView)
                .gravity(Gravity.TOP)
                .offset(-10, 10)
                .dimEnabled(false)
                .show();
    }

    @Override
    public void onReloadData() {
        initRequestResponse();
    }

    private String getLanguage() {
        // "my" when the Myanmar language preference is set, otherwise "en".
        if (preferencesHelper.isMMLanguage()) {
            return "my";
        } else {
            return "en";
        }
    }

    /**
     * Each order resets paging to page 1, empties the list through reloadView, stores the key for
     * the callback and the popup, and replaces the popup so its view is rebuilt with the new radio
     * state. Any other key changes nothing.
     */
    public void hasChoose(int keyCode) {
        switch (keyCode) {
            case A_TO_Z:
                offset = 1;
                limit = 12;
                this.adapter.clearItems();
                reloadView();
                loadAll = false;
                paginate.setHasMoreDataToLoad(true);
                Hawk.put("rd_key", keyCode);
                mQuickCustomPopup.dismiss();
                mQuickCustomPopup = new SimpleCustomPop(getActivity());
                break;
            case POPULAR_RADIO:
                offset = 1;
                limit = 12;
                loadAll = false;
                paginate.setHasMoreDataToLoad(true);
                this.adapter.clearItems();
                reloadView();

                Hawk.put("rd_key", keyCode);

                mQuickCustomPopup.dismiss();
                mQuickCustomPopup = new SimpleCustomPop(getActivity());
                break;
            case RECENT_RADIO:
                offset = 1;
                limit = 12;
                this.adapter.clearItems();
                reloadView();
                loadAll = false;
                paginate.setHasMoreDataToLoad(true);
                Hawk.put("rd_key", keyCode);
                mQuickCustomPopup.dismiss();
                mQuickCustomPopup = new SimpleCustomPop(getActivity());
                break;
        }
    }

    /**
     * Sort popup whose rows call hasChoose; a fresh instance is made after each choice, so the
     * checked radio always reflects the current "rd_key".
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        @BindView(R.id.atz_layout)
        ViewGroup atzL;
        @BindView(R.id.recent_layout)
        ViewGroup recentL;
        @BindView(R.id.popular_layout)
        ViewGroup popularL;
        @BindView(R.id.a_to_z_rd)
        RadioButton atzRd;
        @BindView(R.id.recent_rd)
        RadioButton recentRd;
        @BindView(R.id.popular_rd)
        RadioButton popularRd;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        private String get(int id) {
            // Resolves strings through the host activity because the labels are picked in either
            // language by MMConvertUtils.
            return fragmentActivity.getString(id);
        }

        @Override
        public View onCreatePopupView() {
            return createPopView();
        }

        public View createPopView() {
            mmConvertUtils = new MMConvertUtils(fragmentActivity);
            View view = View.inflate(mContext, R.layout.popup_menu_layout, null);

            TextView atzTv = view.findViewById(R.id.atz_tv);
            TextView recentTv = view.findViewById(R.id.recent_tv);
            TextView popularTv = view.findViewById(R.id.popular_tv);

            atzTv.setText(mmConvertUtils.convertLanguage(get(R.string.atz_mm), get(R.string.atz_em)));
            popularTv.setText(mmConvertUtils.convertLanguage(get(R.string.popular_mm), get(R.string.popular_em)));
            recentTv.setText(mmConvertUtils.convertLanguage(get(R.string.recent_mm), get(R.string.recent_em)));
            // Binding must come after inflation and before the radio buttons are used below.
            ButterKnife.bind(this, view);
            Hawk.init(MenuCategoriesFragment.this.getActivity()).build();
            // Defaults to A to Z when no key is stored.
            int key = Hawk.get("rd_key", 0);


            switch (key) {
                case A_TO_Z:
                    recentRd.setChecked(false);
                    popularRd.setChecked(false);
                    atzRd.setChecked(true);
                    break;
                case RECENT_RADIO:
                    recentRd.setChecked(true);
                    popularRd.setChecked(false);
                    atzRd.setChecked(false);
                    break;
                case POPULAR_RADIO:
                    recentRd.setChecked(false);
                    popularRd.setChecked(true);
                    break;

            }
            return view;
        }

        @Override
        public void setUiBeforShow() {
            // By the time dismiss runs, hasChoose has already dismissed this popup and put a new
            // instance in mQuickCustomPopup, so that call is made on the new one.
            atzL.setOnClickListener(v -> {
                hasChoose(A_TO_Z);
                mQuickCustomPopup.dismiss();
            });
            recentL.setOnClickListener(v -> {
                hasChoose(RECENT_RADIO);
                mQuickCustomPopup.dismiss();
            });
            popularL.setOnClickListener(v -> {
                hasChoose(POPULAR_RADIO);
                mQuickCustomPopup.dismiss();
            });
        }
    }

    private void sort() {
        // Sorts the loaded items in place in the adapter, resets the stored order to A to Z, and
        // marks loading complete so that no further pages are requested.
        mQuickCustomPopup.dismiss();
        sortList();
        Hawk.put("rd_key", 0);
        mQuickCustomPopup = new SimpleCustomPop(getActivity());
        this.loadedAll();
    }

    private void sortList() {
        adapter.sortItems();
    }

    public void reloadView() {
        // Cancels any delayed page request, re-enables paging, empties the adapter and the batch
        // list, and shows the progress bar until setMenuCategoriesList reveals the list again.
        handler.removeCallbacks(callback);
        loading = false;
        loadAll = false;
        paginate.setHasMoreDataToLoad(true);
        this.adapter.clearItems();
        this.menuCategoriesModels.clear();
        mQuickCustomPopup.dismiss();
        recyclerView.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
    }
}
