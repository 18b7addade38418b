/*
 * Shows a paged grid of movies mixed with ads, for either the home screen or a chosen type or
 * playlist, and gets each page through the presenter. onViewCreated sets things up in order: it
 * attaches the presenter, builds helpers and the grid, reads the arguments, requests ads, sets the
 * toolbar, then starts paging. When scrolling nears the end, Paginate calls onLoadMore, which
 * posts a delayed runnable that asks the presenter for page offset. The presenter answers through
 * setPopularList, loadedAll, showEmpty or showError. Those callbacks share the loading, loadAll
 * and offset fields as paging state, and viewHanlder switches between the progress, list and error
 * views.
 */
package com.pelridor.mahartv.features.popular;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.local.model.TextViewModel;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.AllPopularModel;
import com.pelridor.mahartv.features.adapter.PopularMovieAdapter;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.free.FreeAdCallback;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.ViewAd;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import timber.log.Timber;

public class PopularFragment extends BaseFragment implements PopularFragMvpView, Paginate.Callbacks, ErrorView.ErrorListener {

    @Inject
    PopularFragPresenter presenter;
    /**
     * Not injected: initComponent creates it, so it is null until then and every use must come
     * after initComponent.
     */
    PreferencesHelper preferencesHelper;
    @Inject
    DialogUtils dialogUtils;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    PopularMovieAdapter adapter;
    FragmentActivity fragmentActivity;
    String toolBartitile;

    /**
     * offset is the next page number to request: it starts at 1 and each delivered page increments
     * it. limit is the page size: it is 0 after a reset and is set to 12 when a request is sent.
     */
    int limit, offset;

    String tag = "PopularFragment";

    private Paginate paginate;
    /**
     * True from onLoadMore until a page arrives, so Paginate does not ask for the same page twice;
     * loadAll becomes true in loadedAll and stops further requests.
     */
    private boolean loading = false;
    boolean loadAll;
    private static final int GRID_SPAN = 3;
    private Handler handler;
    private MMConvertUtils mmConvertUtils;
    private ViewHelper viewHelper;
    /**
     * True when the arguments mark this fragment as embedded in the home screen; then the toolbar
     * title and promo code are left untouched.
     */
    private boolean isHomeActivity = false;
    public static final String ARGS1 = "HOME_FRAGMENT";
    public static final String ARGS2 = "HOME_FRAGMENT_FREE";
    /**
     * Content type sent with every paged request from fakeCallback; the values 999999 and 3 also
     * choose the toolbar title.
     */
    private int TYPE = 1;
    /**
     * Empty means no playlist; otherwise it must parse as an int, because fakeCallback sends
     * Integer.parseInt(playlistId).
     */
    private String playlistId = "";
    private String playlistTitle = "";
    private boolean isFree = false;
    private List<AdmobModel.Data> admobList = new ArrayList<>();
    private List<AdView> adviewList = new ArrayList<>();
    private TextViewModel PLAYLIST_MODEL;
    /**
     * Loaded from Hawk under "user"; the ad callbacks and fakeCallback read the session token of
     * its first entry, so it needs at least one entry.
     */
    ArrayList<SignUpLocalData> userData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter must be attached before requests go out, and initComponent
        // creates preferencesHelper, handler and viewHelper, which the ad requests, toolbar and
        // paging below all use.
        attachView();
        initComponent();

        getData();
        // Requests AdMob units with type "1"; the reply arrives in getAdmodlist.
        presenter.getFreeAdsmobList(preferencesHelper.getToken(), "1");
        apiCall();
        if (!isHomeActivity) {
            HomeActivity.hideMaharLogo();
            intToolbar();
        }


        // The completion callback ignores the initialisation status.
        MobileAds.initialize(fragmentActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Paging starts only when online; otherwise the network error view is shown.
        initRequestResponse();
        Glide.get(fragmentActivity).clearMemory();
    }

    /**
     * When arguments exist they must hold a "HOME_FRAGMENT" string, since equals is called on it;
     * the value "HOMEFRAGMENT" marks the home-screen embedding.
     */
    private void getData() {
        if (getArguments() != null) {
            if (getArguments().getString("HOME_FRAGMENT").equals("HOMEFRAGMENT"))
                isHomeActivity = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside the home screen the context is cast to HomeActivity, so the fragment must be
        // hosted by it there.
        if (!isHomeActivity) {
            ((HomeActivity) Objects.requireNonNull(getContext())).hidePromoCode();
        }
    }

    private void initRequestResponse() {
        if (NetworkUtils.isConnected()) {
            intitPaganate();
        } else {
            errorView.setErrorType("network_error");
            viewHanlder(2);
        }
    }

    /**
     * Makes exactly one of the three views visible: 0 shows progress, 1 the list, 2 the error; any
     * other value changes nothing.
     */
    private void viewHanlder(int i) {
        switch (i) {
            case 0: //progressbar loading
                viewHelper.VISIBLE(progressBar);
                viewHelper.GONE(errorView);
                viewHelper.GONE(recyclerView);
                break;
            case 1: //Recycler view is visible
                viewHelper.VISIBLE(recyclerView);
                viewHelper.GONE(progressBar);
                viewHelper.GONE(errorView);
                break;
            case 2: // Error view is visible
                viewHelper.VISIBLE(errorView);
                viewHelper.GONE(progressBar);
                viewHelper.GONE(recyclerView);
                break;
        }
    }

    /**
     * TYPE 999999 gives the popular-videos title and TYPE 3 the new-movies title, each in the
     * language convertLanguage picks; a non-empty playlist title overrides both. For any other
     * type with no playlist title, toolBartitile keeps its earlier value.
     */
    private void intToolbar() {
        if (TYPE == 999999) {
            toolBartitile = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.popular_videos_mm)
                    , fragmentActivity.getString(R.string.popular_videos_eng));
        } else if (TYPE == 3) {
            toolBartitile = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.new_movie_title_mm)
                    , fragmentActivity.getString(R.string.new_movie_title_en));
        }
        if (!playlistTitle.equals(""))
            toolBartitile = playlistTitle;
        ((AppCompatActivity) getActivity())
                .getSupportActionBar()
                .setTitle(toolBartitile);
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
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
        if (handler != null) {
            // Removing both pending runnables keeps a delayed page request from reaching the
            // presenter after it has been detached.
            handler.removeCallbacks(fakeCallback);
            handler.removeCallbacks(contentCallback);
        }
        Glide.get(fragmentActivity).clearMemory();
    }

    @Override
    public void initComponent() {
        mmConvertUtils = new MMConvertUtils(fragmentActivity);
        handler = new Handler();
        viewHelper = new ViewHelper();
        errorView.setErrorListener(this);
        initRv();
        userData = new ArrayList<>();
        userData = Hawk.get("user");

        preferencesHelper = new PreferencesHelper(fragmentActivity);
    }

    /**
     * Builds a three-column grid with the adapter and a snap helper, and routes ad impressions and
     * ad detail views from the adapter to the presenter with the stored session token.
     * intitPaganate later replaces this layout manager.
     */
    private void initRv() {
        recyclerView.setHasFixedSize(true);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        adapter = new PopularMovieAdapter(Glide.with(fragmentActivity), "popular", 2);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SPAN, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        linearSnapHelper.attachToRecyclerView(recyclerView);
        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first row spans the whole width, e.g. position 0 gets 3 of 3 columns while
                // an ordinary movie at position 5 gets 1.
                if (position == 0) {
                    return 3;
                }
                // view types 1 and 3 are ad rows spanning the full width
                int viewType = adapter.getItemViewType(position);
                if (viewType == 1 || viewType == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        adapter.setViewAdListener(new ViewAd() {
            @Override
            public void onViewAd(Ads ads) {
                Timber.i("View Ad ::%s", ads.getId());
                presenter.sendAdsViewCount(userData.get(0).getSessionToken(), ads.getId(), ads.getBannerType());
            }

            @Override
            public void onViewAdDetail(Ads ads) {
                Timber.i("View Ad Detail::%s", ads.getId());
                presenter.sendAdsViewDetailCount(userData.get(0).getSessionToken(), ads.getId().toString(), ads.getBannerType());
            }
        });


    }

    /**
     * Restarts paging from page 1 on a freshly sized grid. The old Paginate is unbound and any
     * pending fakeCallback is removed, so a stale page request cannot land in the new sequence.
     */
    @Override
    public void intitPaganate() {
        if (paginate != null)
            paginate.unbind();
        handler.removeCallbacks(fakeCallback);
        boolean isTablet = DeviceUtils.isTablet();
        // Tablets get GRID_SPAN + 1 = 4 columns; the span lookup below is rebuilt to match,
        // because full-width rows must span exactly the column count.
        if (isTablet)
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SPAN + 1, GridLayoutManager.VERTICAL, false));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SPAN, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        int spanCount = ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).getSpanCount();
        // Both branches use the column count as the full width, e.g. on a tablet an ad row of view
        // type 1 returns 4 and a movie returns 1.
        if (spanCount == 3) {
            ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 3;
                    }

                    int viewType = adapter.getItemViewType(position);
                    if (viewType == 1 || viewType == 3){
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        } else if (spanCount == 4) {
            ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 4;
                    }
                    int viewType = adapter.getItemViewType(position);
                    if (viewType == 1 || viewType == 3){
                        return 4;
                    } else {
                        return 1;
                    }
                }
            });
        }
        // Resets the request state: offset 1 asks for the first page, and limit stays 0 until a
        // callback sets it to 12.
        loading = false;
        loadAll = false;
        offset = 1;
        limit = 0;
        // Paginate calls onLoadMore when scrolling comes within 10 items of the end while
        // isLoading and hasLoadedAllItems both return false; its loading row is given 3 spans.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(10)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> 3)
                .build();
    }

    /**
     * Myanmar text is used as is on Unicode devices and converted by Rabbit.uni2zg otherwise; a
     * fixed English title is used when Myanmar is off. Only the field is set, not the toolbar.
     */
    @Override
    public void checkLanguage() {
        if (preferencesHelper.isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                toolBartitile = fragmentActivity.getString(R.string.popular_videos_mm);
            } else {
                toolBartitile = Rabbit.uni2zg(fragmentActivity.getString(R.string.popular_videos_mm));
            }
        } else {
            toolBartitile = "Popular Movies";
        }
    }

    /**
     * Builds a JSON record with user number, playlist id, title and the key "playlist". It is
     * handed to the host's loggerHelper only when the host is a HomeActivity.
     */
    private void logPlaylist(String title) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_no", preferencesHelper.getUserData().getUserNo());
        jsonObject.addProperty("playlist_id", playlistId);
        jsonObject.addProperty("playlist_name", title);
        jsonObject.addProperty("key", "playlist");

        if (fragmentActivity instanceof HomeActivity) {
            ((BaseActivity) fragmentActivity).loggerHelper.log(jsonObject);
        }
    }

    /**
     * The first page (offset 1) swaps the progress view for the list and, for a playlist, shows
     * the response's title in the current language and logs it. Incrementing offset makes the next
     * onLoadMore ask for the following page, e.g. 2 after page 1. Clearing loading lets Paginate
     * trigger again.
     */
    @Override
    public void setPopularList(AllPopularModel listModel) {
        if (offset == 1) {
            viewHanlder(1);
            if (!playlistId.equals("")) {
                String title = mmConvertUtils.convertLanguage(listModel.titleMy, listModel.titleEn);

                logPlaylist(title);

                ((AppCompatActivity) Objects.requireNonNull(getActivity()))
                        .getSupportActionBar()
                        .setTitle(title);
            }
        }
        offset++;
        loading = false;
        adapter.setPopularData(listModel.popularList, listModel.playlistType);
        Glide.get(fragmentActivity).clearMemory();
    }

    /**
     * Fetches "premium" ads: on success they go to the adapter and the first-ad flag is cleared,
     * errors are ignored, and offline shows the network error view.
     */
    private void apiCall() {
        if (NetworkUtils.isConnected()) {
            presenter.getFreeAdsList(preferencesHelper.getToken(), "premium", new FreeAdCallback() {
                @Override
                public void adList(List<Ads> adModelList) {
                    adapter.setAdList(adModelList);
                    PreferencesHelper.getInstance(getActivity()).clearFirstAd();
                }

                @Override
                public void error() {

                }
            });

        } else {
            errorView.setErrorType("network_error");
            viewHanlder(2);
        }
    }


    /**
     * Same reset as intitPaganate, but it keeps the current layout manager and removes a pending
     * contentCallback instead of fakeCallback.
     */
    private void initPaginate() {
        if (paginate != null)
            paginate.unbind();
        handler.removeCallbacks(contentCallback);
        loading = false;
        loadAll = false;
        offset = 1;
        limit = 0;
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(10)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> 3)
                .build();

    }


    @Override
    public void showError(String s) {
        errorView.setErrorType("server_error");
        viewHanlder(2);
    }

    @Override
    public void getAdmodlist(List<AdmobModel.Data> adList) {
        Log.d("mylog", "set ad mob");
        admobList = adList;
        Log.d("mylog", "set ad mob size " + admobList.size());
        adapter.setAdmobList(adList);

    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(getActivity());
    }

    @Override
    public void showEmpty() {
        errorView.setErrorType("empty_error");
        viewHanlder(2);
    }

    /**
     * onAttach runs before onViewCreated, so the helpers built there can use the stored host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void loadedAll() {
        loadAll = true;
        paginate.setHasMoreDataToLoad(false);
    }

    /**
     * Requests a 12-item page of type 5 with no playlist, using the preferences token; it clears
     * loading as soon as it runs rather than when the page arrives.
     */
    Runnable contentCallback = new Runnable() {
        @Override
        public void run() {
            limit = 12;
            loading = false;
            presenter.getList(preferencesHelper.getToken(), offset, limit, 5, -1);

        }
    };

    /**
     * Requests the 12-item page at offset for the current TYPE with the first stored user's
     * session token, adding the playlist id when one is set; the result comes back through
     * setPopularList.
     */
    private Runnable fakeCallback = new Runnable() {
        @Override
        public void run() {
            limit = 12;
            if (!playlistId.equals("")) {
                presenter.getList(userData.get(0).getSessionToken(), offset, limit, TYPE, Integer.parseInt(playlistId));
            } else {
                presenter.getList(userData.get(0).getSessionToken(), offset, limit, TYPE, -1);
            }
        }
    };

    @Override
    public void onLoadMore() {
        // Setting loading blocks repeat triggers until the response for the requested page arrives.
        loading = true;
        // The request runs 2000 ms later on the handler created in initComponent; onDestroy and
        // the paging resets remove it if it is still pending.
        handler.postDelayed(fakeCallback, 2000);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadAll;
    }


    /**
     * Retrying from the error view checks the network again and restarts paging from page 1.
     */
    @Override
    public void onReloadData() {
        initRequestResponse();

    }

    /**
     * TYPE and the playlist title are read in onViewCreated for the toolbar, so these setters must
     * run before the view is created; fakeCallback reads TYPE and playlistId on every request.
     */
    public void setType(int type) {
        this.TYPE = type;

    }

    public void setPlaylist(String playlistId, String title) {
        this.playlistId = playlistId;
        playlistTitle = title;
    }

    /**
     * Inflates the loading row that Paginate shows at the end of the list. Full span is set only
     * under a staggered grid manager; under GridLayoutManager the row's width comes from
     * setLoadingListItemSpanSizeLookup.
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
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager
                        .LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvLoading;

        public VH(View itemView) {
            super(itemView);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading_text);
        }
    }

}
