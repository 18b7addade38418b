/*
 * Feeds a RecyclerView grid of movie and series entries, with ad rows placed at fixed multiples of
 * a spacing of 9 positions on tablets and 7 on phones. getItemViewType decides for each position
 * whether it is an ad slot, a placeholder or a content entry. onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder maps the adapter position back to an index into the
 * content list or an ad list. Whether the free or the paid ad list drives the ad rows depends on
 * the category title passed to the constructor. An ad row either shows an image or runs HTML in a
 * WebView whose script can call back to load an AdMob banner; if that banner fails, the row falls
 * back to the image.
 */
package com.pelridor.mahartv.features.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.JsWebInterface;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.MenuCategoriesModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.ViewAd;
import com.pelridor.mahartv.features.home.ViewFreeAd;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.UrlChecking;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.pelridor.mahartv.utils.debugLog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import timber.log.Timber;

public class MenuCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; only their being distinct matters.
     */
    private static final int EMPTY = 5;
    private static final int ITEM = 3;
    private static final int AD = 4;
    /**
     * Injected Glide manager used for every content poster load.
     */
    private RequestManager glide;
    /**
     * Holds content entries only. Adapter positions differ from indices in this list because ad
     * rows and placeholder rows are interleaved with the content.
     */
    private List<MenuCategoriesModel> menuCategoriesModels;
    /**
     * Shared by all poster loads and built once in the constructor.
     */
    private RequestOptions options;
    private ContentClickListener contentClickListener;
    /**
     * categoryType is only handed on unchanged to the click listener. categoryTitle is what
     * decides between free and paid ads throughout the adapter.
     */
    private String categoryType;
    private String categoryTitle;
    /**
     * Layout selector set through setType. While it stays empty, content rows use the small item
     * layout.
     */
    private String mType = "";
    private int ADindex = 0, fADindex = 0;
    /**
     * Paid ads, free ads and AdMob codes. Each setter appends to these lists and nothing in the
     * adapter clears them, so repeated setter calls accumulate entries.
     */
    private ArrayList<Ads> adList = new ArrayList<>();
    private ArrayList<Ads> freeAdList = new ArrayList<>();
    private ArrayList<AdmobModel.Data> admobList = new ArrayList<>();
    /**
     * Id of the last ad whose impression check passed in onBindViewHolder. Together with
     * currentPosition, it keeps an ad from being reported again unless a different ad shows up
     * further down than the last one.
     */
    private String adId = "";
    /**
     * Receive impressions and clicks for paid and free ad rows. They must be set before such a row
     * binds, because the bind and click paths call them without a null check.
     */
    private ViewAd viewAd;
    private ViewFreeAd viewFreeAd;
    /**
     * currentPosition starts below every valid position, so the first ad bind always passes the
     * position test. The field loadAdCnt is only read and incremented in getItemViewType; the
     * locals with the same name in onBindViewHolder and add are separate variables.
     */
    private int currentPosition = -1, loadAdCnt = 0;


    /**
     * categoryTitle must be non-null, because getItemCount, onCreateViewHolder and
     * onBindViewHolder all call contains on it to choose the free or the paid ad list.
     */
    @Inject
    public MenuCategoriesAdapter(RequestManager glide, String categoryType, String categoryTitle) {
        this.glide = glide;
        this.menuCategoriesModels = new ArrayList<>();
        this.categoryType = categoryType;
        this.categoryTitle = categoryTitle;

        // Posters skip Glide's memory cache, are sized through override(300), and show the
        // placeholder drawable until they load.
        this.options = new RequestOptions();
        options.skipMemoryCache(true);
        options.override(300);
        options.placeholder(R.drawable.mahar_placeholder);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each holder creation resets the shared last-viewed-ad position to 0. After that, an ad
        // bound at any position above 0 can report its impression again.
        Global.INSTANCE.setLastViewAdPosition(0);
        switch (viewType) {

            case ITEM:
                // Home-screen rows use the larger item layout. Every other caller gets the small
                // one, including one that never calls setType.
                if (mType.equals("home_fragment")) {
                    return new MeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_new, parent, false));

                } else {
                    return new MeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_small, parent, false));

                }
            case AD:
                // Both ad holders use the same ad_layout. A title containing either free marker
                // selects FreeADViewHolder, which reads freeAdList; any other title selects
                // ADViewHolder, which reads adList.
                return categoryTitle.contains("Free") || categoryTitle.contains("အခမဲ့") ? new FreeADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false)) : new ADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false));

            case EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_holder_layout, parent, false));

        }
        // getItemViewType only ever returns the three constants above, so this null return is not
        // reached in practice.
        return viewHolder;
    }

    /**
     * Must be called before any content row is tapped, since the click lambdas call the listener
     * without a null check.
     */
    public void setOnContentClick(ContentClickListener listener) {
        this.contentClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemColumns;
        // Marking every holder non-recyclable keeps RecyclerView from handing it to another
        // position, so the banners and listeners set on it here are never carried over to a
        // different entry.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case ITEM:
                try {
                    if (holder instanceof MeViewHolder) {
                        MeViewHolder meViewHolder = (MeViewHolder) holder;

                            // Content rows use the same spacing as getItemViewType: one ad slot at
                            // every 9th position on tablets and every 7th on phones.
                            itemColumns = DeviceUtils.isTablet() ? 9 : 7;
                            if (adList.size() != 0) {
                                int adcnt = adList.size();
                                // Each full spacing block before this position holds one ad, so
                                // that many rows are subtracted, capped at the number of ads. For
                                // example, on a phone position 10 gives 10/7 = 1, so content index
                                // 9. With only one ad, position 20 gives 20/7 = 2, capped to 1, so
                                // content index 19.
                                int loadAdCnt = position / itemColumns;
                                if (loadAdCnt > adList.size())
                                    loadAdCnt = adcnt;
                                int itemPosition = position - loadAdCnt;
                                // A position that maps past the end of the content list is left
                                // unbound instead of throwing.
                                if (itemPosition < menuCategoriesModels.size())
                                    meViewHolder.onBind(menuCategoriesModels.get(itemPosition));
                                Timber.d("seriesposition::%s", position);

                            } else {
                                // With no ads of either kind, positions map one-to-one onto
                                // content indices.
                                if (freeAdList.size() == 0)
                                    meViewHolder.onBind(menuCategoriesModels.get(position));
                                else {
                                    // Same offset calculation as the paid branch, but capped by
                                    // the number of free ads.
                                    int adcnt = freeAdList.size();
                                    int loadAdCnt = position / itemColumns;
                                    if (loadAdCnt > freeAdList.size())
                                        loadAdCnt = adcnt;
                                    int itemPosition = position - loadAdCnt;
                                    if (itemPosition < menuCategoriesModels.size())
                                        meViewHolder.onBind(menuCategoriesModels.get(itemPosition));
                                    Timber.d("seriesposition::%s", position);


                                }
                            }
                            // Returning here keeps a content row from also running the ad and
                            // empty cases below.
                            return;
                    }
                }catch (ClassCastException e){
                    Timber.d(e);
                    e.printStackTrace();
                }
                // any other holder falls through to the ad binding
            case AD:
                // Ad rows sit at multiples of the spacing, so position/itemColumns minus one is
                // the 0-based ad index. On a phone, position 7 gives ad 0 and position 14 gives ad
                // 1; the holder receives the 1-based value.
                itemColumns = DeviceUtils.isTablet() ? 9 : 7;
                // This must use the same title test as onCreateViewHolder, because the holder is
                // cast to FreeADViewHolder or ADViewHolder to match.
                if (categoryTitle.contains("Free") || categoryTitle.contains("အခမဲ့")) {
                    int loadAdCnt = position / itemColumns;
                    loadAdCnt--;
                    // Positions below the first spacing block give -1 and bind nothing.
                    if (loadAdCnt >= 0) {
                        if (freeAdList.size() > 0) {
                            ((FreeADViewHolder) holder).onBind(freeAdList.get(loadAdCnt), loadAdCnt + 1);
                            // An impression check passes only when this ad differs from the last
                            // one checked and sits further down than the last checked position.
                            // The listener then fires only if the position is also past the
                            // globally recorded last viewed ad position. adId and currentPosition
                            // update even when the listener is skipped.
                            if (!freeAdList.get(loadAdCnt).getId().equals(adId) && position > currentPosition) {
                                if (position> Global.INSTANCE.getLastViewAdPosition()) {
                                    viewFreeAd.onViewAd(freeAdList.get(loadAdCnt));
                                    Global.INSTANCE.setLastViewAdPosition(position);
                                }
                                adId = freeAdList.get(loadAdCnt).getId();
                                currentPosition = position;
                            }
                        }
                    }
                } else {
                    // Same index derivation and impression rules as the free branch, applied to
                    // adList and viewAd.
                    int loadAdCnt = position / itemColumns;
                    loadAdCnt--;
                    if (loadAdCnt >= 0) {

                        ((ADViewHolder) holder).onBind(adList.get(loadAdCnt), loadAdCnt + 1);
                        if (!adList.get(loadAdCnt).getId().equals(adId) && position > currentPosition) {
                            if (position> Global.INSTANCE.getLastViewAdPosition()) {
                                viewAd.onViewAd(adList.get(loadAdCnt));
                                Global.INSTANCE.setLastViewAdPosition(position);
                            }
                            adId = adList.get(loadAdCnt).getId().toString();
                            currentPosition = position;
                        }
                    }
                }
            // The instanceof check makes this case do nothing for holders that reach it from the
            // cases above.
            case EMPTY: if(holder instanceof EmptyViewHolder) ((EmptyViewHolder) holder).onBind();
        }
        Timber.tag("EmptyLayout::" + position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Only the value "home_fragment" changes anything. It must be set before holders are created,
     * because onCreateViewHolder reads it while inflating.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public void setViewAdListener(ViewAd ad) {
        this.viewAd = ad;
    }

    public void setViewFreeAdListener(ViewFreeAd ad) {
        this.viewFreeAd = ad;
    }

    @Override
    public int getItemViewType(int position) {
        // A position that is a multiple of the spacing becomes an ad row when getItemCount
        // includes ad slots and the block number is between 1 and the size of either ad list.
        // Either list qualifies here, whatever the category title says. For example, on a phone
        // position 14 has 14 % 7 == 0 and block 2, so it is AD if adList or freeAdList holds at
        // least 2 ads.
        int itemColumns = DeviceUtils.isTablet() ? 9 : 7;
        if (position % itemColumns == 0 && getItemCount() > menuCategoriesModels.size() ) {
            int loadCnt = (position / itemColumns);
            if (loadCnt <= adList.size() && loadCnt >0) {
                Timber.d("ADITEMTYPE:%s", position);
                // Side effect: each AD result increments the field loadAdCnt, which the position-0
                // checks below read. RecyclerView can call this method repeatedly for the same
                // position, so the field counts calls, not distinct ad rows.
                loadAdCnt++;
                return AD;
            }
            else if(loadCnt <= freeAdList.size() && loadCnt>0){
                Timber.d("ADITEMTYPE:%s", position);
                loadAdCnt++;
                return AD;
            }
            else if(loadAdCnt==0 && position==0)
                return EMPTY;
            else if(position==0)
                return EMPTY;
            else {
                Timber.d("CONTENITEMTYPE%s", position);
                return ITEM;
            }
        }
        else if(loadAdCnt==0 && position==0)
            return EMPTY;
        else {
            Timber.d("CONTENITEMTYPE%s", position);

            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Only the list picked by the category title caps the number of ad rows counted here.
        int adCount = categoryTitle.contains("Free") || categoryTitle.contains("အခမဲ့") ? freeAdList.size() : adList.size();
        int itemCount = menuCategoriesModels.size();
        // Slots are counted per 8 items on tablets and per 6 on phones. For example, a phone with
        // 20 items and 5 ads gets 20/6 = 3 slots, so 23 rows; exactly 6 items gives 1 slot; fewer
        // than 6 gives none.
        int itemColumns = DeviceUtils.isTablet() ? 8 : 6;
        int adSlots;
        if (itemCount > itemColumns)
            adSlots = itemCount / itemColumns;
        else if (itemCount == itemColumns)
            adSlots = 1;
        else
            adSlots = 0;

        return itemCount + (adSlots <= adCount ? adSlots : adCount);
    }

    private void notifyData() {
        notifyDataSetChanged();
    }

    public void add(List<MenuCategoriesModel> items) {
        int previousSize = menuCategoriesModels.size();
        // previousCount is taken before the append, so the inserted range also covers ad slots
        // that the new items open up. For example, on a phone 6 items with 3 ads give 7 rows.
        // Adding 6 more gives 12 items and 2 slots, so 14 rows, and 7 rows are reported inserted
        // from position 7.
        int previousCount = getItemCount();
        menuCategoriesModels.addAll(items);
        int loadAdCnt = adList.size();
        int adSlots = menuCategoriesModels.size() > 6 ? 1 : (menuCategoriesModels.size() / 15);
        notifyItemRangeInserted(previousCount, getItemCount() - previousCount);

    }

    /**
     * Replaces the content: clearItems already notifies once for the emptied list, then a full
     * refresh follows for the new items. The ad lists are kept.
     */
    public void addAll(List<MenuCategoriesModel> sortList) {
        clearItems();
        menuCategoriesModels.addAll(sortList);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, then refreshes every row, since new ads change which positions
     * are ad rows and how content indices are offset.
     */
    public void setAdList(List<Ads> adslist) {

        this.adList.addAll(adslist);
        notifyDataSetChanged();


    }

    /**
     * No refresh is needed here: these AdMob codes are only read when an HTML ad calls back into
     * loadAD.
     */
    public void setAdmobList(List<AdmobModel.Data> admoblist) {

        this.admobList.addAll(admoblist);
        Log.d("mylog","admoblist "+admobList.toString());


    }

    /**
     * Free-list counterpart of setAdList, with the same append-and-refresh behaviour.
     */
    public void setFreeAdList(List<Ads> adslist) {

        this.freeAdList.addAll(adslist);
        notifyDataSetChanged();


    }

    public void sortItems() {
        // Sorts the content in place by English title, ignoring case. Every content index can
        // move, so the whole list is refreshed.
        Collections.sort(menuCategoriesModels, (model, t1) -> model.title_en.compareToIgnoreCase(t1.title_en));
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Notifies even when the list was already empty.
        if (menuCategoriesModels.size() > 0) {
            menuCategoriesModels.clear();
        }
        notifyData();
    }

    /**
     * Called from both the row and its poster, with the bound model, the poster view and the
     * categoryType given to the constructor.
     */
    public interface ContentClickListener {
        void onContentClickListener(MenuCategoriesModel model, ImageView poster, String categoryType);
    }

    public class MeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_poster_iv)
        ImageView moviePoster;
        @BindView(R.id.movie_title_tv)
        TextView movieTitle;
        @BindView(R.id.title_container)
        ViewGroup titleContainer;


        /**
         * Model last bound to this holder. The click lambdas read this field when the tap happens.
         */
        private MenuCategoriesModel menuCategoriesModel;
        @BindView(R.id.exclusive_banner_iv)
        ImageView exclusiveIv;
        @BindView(R.id.free_banner_iv)
        ImageView freeBanerIv;

        /**
         * ButterKnife fills the annotated fields from itemView; binding has to finish before
         * onBind touches any of them.
         */
        MeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void onBind(MenuCategoriesModel menuCategoriesModel_out) {
            menuCategoriesModel = menuCategoriesModel_out;
            // The free and exclusive banners are only ever made visible here, for a price of 0 and
            // an exclusive flag of 1; nothing here hides them again.
            if(menuCategoriesModel_out.mm_price==0)
                freeBanerIv.setVisibility(View.VISIBLE);
            if(menuCategoriesModel.exclusive == 1)
                exclusiveIv.setVisibility(View.VISIBLE);
            // The poster is decoded as a bitmap with the adapter's shared options and the injected
            // RequestManager.
            glide.asBitmap()
                    .load(menuCategoriesModel.thumbnail
                    ).apply(options).
                    into(moviePoster);


            // The title text depends on the stored language preference and the device's font
            // detection, so it is set per bind rather than once.
            changeLanguage(menuCategoriesModel,movieTitle,itemView.getContext());


            // The row and the poster both forward to the same listener, so a tap on either gives
            // the same result.
            itemView.setOnClickListener(view -> contentClickListener.onContentClickListener(menuCategoriesModel, moviePoster, categoryType));


            moviePoster.setOnClickListener(view -> {
                contentClickListener.onContentClickListener(menuCategoriesModel, moviePoster, categoryType);
            });

        }

        private void changeLanguage(MenuCategoriesModel menuCategoriesModel,TextView movietitle,Context context) {

            // Picks the Myanmar title when the stored preference asks for it, otherwise the
            // English one. If MDetect reports that the device is not using Unicode, the text first
            // goes through Rabbit.uni2zg. A new PreferencesHelper is built on every call.
            if (new PreferencesHelper(context).isMMLanguage()) {
                if (MDetect.INSTANCE.isUnicode()) {
                    movietitle.setText(menuCategoriesModel.title_my);
                } else {
                    try {
                        // Only the non-Unicode paths check for a null model or title. A conversion
                        // failure is logged and leaves the previous text in place.
                        if (menuCategoriesModel != null && menuCategoriesModel.title_my != null) {
                            movietitle.setText(Rabbit.uni2zg(menuCategoriesModel.title_my));
                        }
                    } catch (Exception e) {
                        debugLog.l("FUCK SHIT :: " + e.toString());
                    }
                }
            } else {
                if (MDetect.INSTANCE.isUnicode()) {
                    movietitle.setText(menuCategoriesModel.title_en);
                } else {
                    if (menuCategoriesModel != null && menuCategoriesModel.title_en != null) {
                        movietitle.setText(Rabbit.uni2zg(menuCategoriesModel.title_en));
                    }
                }
            }

        }

        private void goDetails(MenuCategoriesModel menuCategoriesModel, ImageView moviePoster) {
            if (NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent i = new Intent(itemView.getContext(), MovieDetails.class);
                i.putExtra("id", String.valueOf(menuCategoriesModel.id));
                i.putExtra("path", menuCategoriesModel.thumbnail);
                ActivityOptions options = ActivityOptions
                        .makeSceneTransitionAnimation((Activity) itemView.getContext(), moviePoster, transitionName);
                itemView.getContext().startActivity(i, options.toBundle());
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }

        }

        private void goSeriesDetails(MenuCategoriesModel menuCategoriesModel, ImageView moviePoster) {
            if (NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent i = new Intent(itemView.getContext(), SeriesDetailActivity.class);
                i.putExtra("seriesId", String.valueOf(menuCategoriesModel.id));
                i.putExtra("posterPath", menuCategoriesModel.thumbnail);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) itemView.getContext(), moviePoster, transitionName);
                itemView.getContext().startActivity(i, options.toBundle());
            } else
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");

        }


    }

    /**
     * Holder for one paid ad row. It implements JsWebInterface.CallListener so that its WebView
     * page can ask it, through CallADmov, to replace the HTML with an AdMob banner.
     */
    public class ADViewHolder extends RecyclerView.ViewHolder implements JsWebInterface.CallListener {


        @BindView(R.id.ad_iv)
        AppCompatImageView adIv;

        @BindView(R.id.webview)
        WebView mwebView;

        @BindView(R.id.mainlay)
        ConstraintLayout layoutmain;

        /**
         * 1-based index of the ad bound here. It is kept so that CallADmov can later pick the
         * matching AdMob code and fallback image.
         */
        private int boundAdIndex;

        /**
         * Views are bound once, when the holder is created; onBind only changes their content.
         */
        ADViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void onBind(Ads ad, int i) {
            ADindex = i;
            boundAdIndex = i;

            // Type 6 ads carry HTML. The HTML is loaded with no base URL and about:blank as the
            // history URL, JavaScript is enabled, and a JsWebInterface wrapping this holder is
            // exposed to the page under the name "android".
            if (ad.getType() == 6) {
                adIv.setVisibility(View.GONE);
                mwebView.setVisibility(View.VISIBLE);
                mwebView.loadDataWithBaseURL(null, ad.getHtmlcode(), "text/html", "utf-8", "about:blank");
                WebSettings webSettings = mwebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                mwebView.addJavascriptInterface(new JsWebInterface(this), "android");

            } else {

                // Any other type is an image ad, cached on disk with DiskCacheStrategy.ALL. A tap
                // first reports the ad detail to viewAd, then routes the tap by ad type.
                Glide.with(itemView.getContext()).load(ad.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(adIv);

                adIv.setOnClickListener(view -> {
                    viewAd.onViewAdDetail(ad);
                    itemClick(ad.getType(), ad.getContent_id(), ad.getLink());
                });
            }
        }

        /**
         * Routes an ad tap by its type. Types 1 to 4 call the matching HomeActivity navigation
         * method and do nothing when the row belongs to another context. Type 5 opens the ad's
         * link, and any other type is ignored.
         */
        void itemClick(Integer type, String id, String url) {
            switch (type) {
                case 1:
                    if (itemView.getContext() instanceof HomeActivity)
                        ((HomeActivity) itemView.getContext()).gotoCastDetail(id);
                    break;
                case 2:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToPopularFragment(4, id);
                    }
                    break;
                case 3:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToDetailActivity(id);
                    }
                    break;
                case 4:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToSeriesDetail(id);
                    }

                    break;
                case 5:
                    // A null link makes type 5 do nothing.
                    if (url != null) {
                        MMConvertUtils convertUtils = new MMConvertUtils(itemView.getContext());
                        Context mContext = itemView.getContext();
                        // A link containing the domain checked here is rewritten to the app deep
                        // link when the package named below is installed and enabled. Otherwise,
                        // including when NameNotFoundException is caught, the plain web URI opens.
                        if (url.contains("facebook.com")) {
                            Uri url1 = Uri.parse(url);
                            try {
                                ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                if (applicationInfo.enabled) {
                                    url1 = Uri.parse("fb://facewebmodal/f?href=" + url);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, url1);
                            mContext.startActivity(intent);
                        } else {
                            // Other links are first checked by UrlChecking. A good result opens
                            // the link with whatever handles ACTION_VIEW; a bad one shows a
                            // dialog, with a single button that dismisses it, in the language
                            // MMConvertUtils picks.
                            new UrlChecking(itemView.getContext(), isSuccess -> {
                                if (isSuccess) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    itemView.getContext().startActivity(browserIntent);
                                } else {
                                    MaterialDialog.Builder alert_builder = new MaterialDialog.Builder(itemView.getContext())
                                            .content(
                                                    convertUtils.convertLanguage(
                                                            mContext.getString(R.string.url_error_msg_mm),
                                                            mContext.getString(R.string.url_error_msg_en)))
                                            .positiveFocus(true)
                                            .backgroundColorRes(R.color.cardview_dark_background)
                                            .contentColorRes(android.R.color.white)
                                            .positiveText(
                                                    convertUtils.convertLanguage(
                                                            mContext.getString(R.string.billing_ok_mm),
                                                            mContext.getString(R.string.billing_ok_eng)))
                                            .positiveColorRes(android.R.color.white)
                                            .onPositive((dialog, which) -> {
                                                dialog.dismiss();
                                            });
                                    alert_builder.show();

                                }
                            }).execute(url);
                        }
                    }
                    break;
            }

        }

        /** Load a banner ad. */
        @Override
        public void CallADmov() {
            ((AppCompatActivity)itemView.getContext()).runOnUiThread(new Runnable() {
                // Whatever thread JsWebInterface calls CallADmov from, the view changes run
                // through runOnUiThread. The holder's context must be an AppCompatActivity for the
                // cast to succeed.
                public void run() {
                    Log.d("mylog","I am the UI thread");
                    // The HTML view is hidden first, so the banner added by loadAD takes its
                    // place.
                    mwebView.setVisibility(View.GONE);


                    // Uses the index stored at bind time, not the adapter-wide one, so the banner
                    // matches this row's ad.
                    loadAD(boundAdIndex);


                }
            });


        }

        /**
         * Picks the AdMob unit for this 1-based ad index, falling back to the first code when the
         * index is above the number of codes. With 2 codes, index 2 uses the second code and index
         * 3 uses the first.
         */
        private void  loadAD(int adindex){
            String admobCode = null;

            if(!admobList.isEmpty()) {

                if(adindex > admobList.size()) {

                    Log.d("mylog", "checking " + admobList.toString());
                    admobCode = admobList.get(0).getAdmobCode();
                }
                else
                    admobCode = admobList.get(adindex-1).getAdmobCode();
                Log.d("mylog","ad code is "+admobCode);
                // The banner is created in code and given a generated id, so that the
                // ConstraintSet below can refer to it.
                AdView mAdView = new AdView(itemView.getContext());
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(admobCode);
                mAdView.setId(View.generateViewId());

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The banner must already be a child of layoutmain when applyTo runs further down,
                // or its constraints have no view to apply to.
                layoutmain.addView(mAdView);

                ConstraintSet set = new ConstraintSet();

                // clone copies the layout's current constraints, so the edits below add to them
                // rather than replacing them.
                set.clone(layoutmain);

                // A width of 0 lets the start and end connections stretch the banner across the
                // layout, with 12 px side margins and a 24 px gap from the bottom.
                set.constrainWidth(mAdView.getId(), 0);

                set.connect(mAdView.getId(), ConstraintSet.START, layoutmain.getId(), ConstraintSet.START, 12);

                set.connect(mAdView.getId(), ConstraintSet.END, layoutmain.getId(), ConstraintSet.END, 12);

                set.connect(mAdView.getId(), ConstraintSet.BOTTOM, layoutmain.getId(), ConstraintSet.BOTTOM, 24);

                set.applyTo(layoutmain);

                // Only the failure callback does real work; the other callbacks just log.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        Log.d("mylog","ad loaded menu ");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // On a failed load, the banner view stays in place and the row falls back
                        // to the image of the paid ad at the same 1-based index, with the same tap
                        // routing as an image ad.
                        Log.d("mylog","ad loadfail menu>> "+adError.getCode());
                        ((AppCompatActivity)itemView.getContext()).runOnUiThread(new Runnable() {
                            public void run() {

                                Log.d("mylog","when admob load fail call banner ad in menu cate");

                                adIv.setVisibility(View.VISIBLE);
                                // adindex is 1-based
                                Glide.with(itemView.getContext()).load(adList.get(adindex - 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(adIv);

                                // The click handler is set again here because type-6 rows never
                                // got one in onBind.
                                adIv.setOnClickListener(view -> {
                                    viewAd.onViewAdDetail(adList.get(adindex - 1));
                                    itemClick(adList.get(adindex - 1).getType(), adList.get(adindex - 1).getContent_id(), adList.get(adindex - 1).getLink());
                                });
                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.d("mylog","ad open ");
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.d("mylog","ad click ");
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.d("mylog","ad close ");
                    }


                });






            }
            else{
                // With no AdMob codes, the image view and the root layout are only made visible;
                // no image is loaded on this path.
                Log.d("mylog","no ads");
                adIv.setVisibility(View.VISIBLE);
                layoutmain.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Free-category counterpart of ADViewHolder. It shows HTML or an image and falls back the same
     * way, but it reads freeAdList, reports to viewFreeAd and routes taps through freeItemClick.
     */
    public class FreeADViewHolder extends RecyclerView.ViewHolder implements JsWebInterface.CallListener {


        @BindView(R.id.ad_iv)
        AppCompatImageView adIv;

        @BindView(R.id.webview)
        WebView mwebView;

        @BindView(R.id.mainlay)
        ConstraintLayout layoutmain;

        /**
         * 1-based index into freeAdList, kept for the CallADmov path.
         */
        private int boundAdIndex;

        FreeADViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Also writes fADindex on the adapter; boundAdIndex is the per-row copy that loadAD uses.
         */
        public void onBind(Ads ad, int i) {
            fADindex = i;
            boundAdIndex = i;
            if (ad.getType() == 6) {
                adIv.setVisibility(View.GONE);
                mwebView.setVisibility(View.VISIBLE);
                mwebView.loadDataWithBaseURL(null, ad.getHtmlcode(), "text/html", "utf-8", "about:blank");
                WebSettings webSettings = mwebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                mwebView.addJavascriptInterface(new JsWebInterface(this), "android");

            } else {

                // A tap reports the ad detail to viewFreeAd before routing it by type.
                Glide.with(itemView.getContext()).load(ad.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(adIv);

                adIv.setOnClickListener(view -> {
                    viewFreeAd.onViewAdDetail(ad);
                    freeItemClick(ad.getType(), ad.getContent_id(), ad.getLink());
                });
            }
        }

        /**
         * Same routing as itemClick for types 1 to 5, except that every type-5 link goes through
         * UrlChecking, with no special case for any domain.
         */
        void freeItemClick(int type, String id, String url) {
            switch (type) {
                case 1:
                    if (itemView.getContext() instanceof HomeActivity)
                        ((HomeActivity) itemView.getContext()).gotoCastDetail(id);
                    break;
                case 2:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToPopularFragment(4, id);
                    }
                    break;
                case 3:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToDetailActivity(id);
                    }
                    break;
                case 4:
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToSeriesDetail(id);
                    }

                    break;
                case 5:
                    if (url != null) {
                        MMConvertUtils convertUtils = new MMConvertUtils(itemView.getContext());
                        Context mContext = itemView.getContext();
                        // A good check opens the link with ACTION_VIEW; a failed one shows the
                        // same localized dialog as the paid holder.
                        new UrlChecking(itemView.getContext(), isSuccess -> {
                            if (isSuccess) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                itemView.getContext().startActivity(browserIntent);
                            } else {
                                MaterialDialog.Builder alert_builder = new MaterialDialog.Builder(itemView.getContext())
                                        .content(
                                                convertUtils.convertLanguage(
                                                        mContext.getString(R.string.url_error_msg_mm),
                                                        mContext.getString(R.string.url_error_msg_en)))
                                        .positiveFocus(true)
                                        .backgroundColorRes(R.color.cardview_dark_background)
                                        .contentColorRes(android.R.color.white)
                                        .positiveText(
                                                convertUtils.convertLanguage(
                                                        mContext.getString(R.string.billing_ok_mm),
                                                        mContext.getString(R.string.billing_ok_eng)))
                                        .positiveColorRes(android.R.color.white)
                                        .onPositive((dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                alert_builder.show();

                            }
                        }).execute(url);
                    }


            }

        }

        /** Load a banner ad. */
        @Override
        public void CallADmov() {

            ((AppCompatActivity)itemView.getContext()).runOnUiThread(new Runnable() {
                // Same UI-thread switch as the paid holder, using this row's stored free-ad index.
                public void run() {
                    Log.d("mylog","I am the UI thread");
                    mwebView.setVisibility(View.GONE);
                    loadAD(boundAdIndex);

                }
            });

        }

        /**
         * Chooses the AdMob code exactly as the paid holder does, including the fallback to the
         * first code when the index is above the number of codes.
         */
        private void  loadAD(int adindex){
            String admobCode = null;

            if(!admobList.isEmpty()) {

                if(adindex > admobList.size()) {

                    Log.d("mylog", "checking " + admobList.toString());
                    admobCode = admobList.get(0).getAdmobCode();
                }
                else
                    admobCode = admobList.get(adindex-1).getAdmobCode();
                Log.d("mylog","ad code is "+admobCode);
                AdView mAdView = new AdView(itemView.getContext());
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(admobCode);
                mAdView.setId(View.generateViewId());

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The banner is added before the constraints are cloned and applied, as in the
                // paid holder.
                layoutmain.addView(mAdView);

                ConstraintSet set = new ConstraintSet();

                set.clone(layoutmain);

                set.constrainWidth(mAdView.getId(), 0);

                set.connect(mAdView.getId(), ConstraintSet.START, layoutmain.getId(), ConstraintSet.START, 12);

                set.connect(mAdView.getId(), ConstraintSet.END, layoutmain.getId(), ConstraintSet.END, 12);

                set.connect(mAdView.getId(), ConstraintSet.BOTTOM, layoutmain.getId(), ConstraintSet.BOTTOM, 24);

                set.applyTo(layoutmain);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        Log.d("mylog","ad loaded menu ");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The fallback image comes from freeAdList at the same 1-based index.
                        // Unlike the paid holder, it is loaded without an explicit disk cache
                        // strategy.
                        Log.d("mylog","ad loadfail menu>> "+adError.getCode());
                        ((AppCompatActivity)itemView.getContext()).runOnUiThread(new Runnable() {
                            public void run() {

                                Log.d("mylog","when admob load fail call banner ad in menu cate");

                                adIv.setVisibility(View.VISIBLE);
                                // adindex is 1-based
                                Glide.with(itemView.getContext()).load(freeAdList.get(adindex - 1).getImageUrl()).into(adIv);

                                adIv.setOnClickListener(view -> {
                                    viewFreeAd.onViewAdDetail(freeAdList.get(adindex - 1));
                                    freeItemClick(freeAdList.get(adindex - 1).getType(), freeAdList.get(adindex - 1).getContent_id(), freeAdList.get(adindex - 1).getLink());
                                });
                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.d("mylog","ad open ");
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.d("mylog","ad click ");
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.d("mylog","ad close ");
                    }


                });





            }
            else{
                Log.d("mylog","no ads");
                // Without AdMob codes, the row only shows its existing image view and layout.
                adIv.setVisibility(View.VISIBLE);
                layoutmain.setVisibility(View.VISIBLE);
            }

        }


    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivEmpty) ImageView ivEmpty;

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Clearing the drawable leaves the placeholder row blank, whatever image the layout set.
         */
        public void onBind() {
            ivEmpty.setImageDrawable(null);
        }
    }


}
