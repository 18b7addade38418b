/*
 * Feeds a RecyclerView of movie and series tiles, inserting an ad row at each multiple of seven
 * while custom ads remain. getItemViewType decides whether a row is a banner, a normal tile or an
 * ad. onCreateViewHolder picks a layout from that view type, the caller's type string and
 * gridType. onBindViewHolder maps each row position back to an index in popularModelList by
 * subtracting the ad slots before it. The set methods append data and ads, and setPopularData
 * announces only the newly inserted range. Ad rows show an HTML, image or AdMob banner, and taps
 * route to detail screens, HomeActivity navigation or an external link.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.JsWebInterface;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.WebInterface;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.PopularModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.ViewAd;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.UrlChecking;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class PopularMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int POPULAR_BANNER = 1;
    private static final int POPULAR_NORMAL = 2;

    private static final int AD = 3;
    private RequestManager glide;
    private WebInterface webInterface;
    /**
     * This gridType value is handled like grid type 2 for the layout, the item count and the first
     * row's view type.
     */
    public static final int RECOM = 354;
    private ViewAd viewAd;
    /**
     * adId and currentPosition remember the last ad row reported through viewAd, so an ad is
     * reported again only when it is a different ad further down the list. playListType chooses
     * which click handler a tile uses.
     */
    private String adId = "", playListType = "", mType;
    private int currentPosition = -1;
    /**
     * ADindex is written by every ad holder's onBind, so it holds the index of the most recently
     * bound ad row, not the index of any one holder.
     */
    private int ADindex = 0, gridType;
    /**
     * All four lists only grow, because the set methods append and nothing here removes entries.
     */
    private ArrayList<Ads> adList = new ArrayList<>();
    private ArrayList<AdmobModel.Data> admobList = new ArrayList<>();
    private ArrayList<AdView> adviewList = new ArrayList<>();
    private List<PopularModel> popularModelList = new ArrayList<>();
    private RequestOptions requestOptions, requestOptions1;

    /**
     * type is compared with "home_fragment" to choose layouts and some image and ad behaviour.
     * gridType picks layouts, the item count and the first row's view type.
     */
    public PopularMovieAdapter(RequestManager requestManager, String type, int gridType) {
        this.mType = type;
        this.gridType = gridType;
        this.glide = requestManager;

        requestOptions = new RequestOptions();
        // Both option sets skip the memory cache and show the same placeholder. onBind uses
        // requestOptions for position 0 and requestOptions1 for every other position.
        requestOptions.skipMemoryCache(true).placeholder(R.drawable.mahar_placeholder);

        requestOptions1 = new RequestOptions();
        requestOptions1.skipMemoryCache(true).placeholder(R.drawable.mahar_placeholder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Resets the shared last-reported ad position, so ad rows bound after this can report
        // views again from the top.
        Global.INSTANCE.setLastViewAdPosition(0);
        switch (viewType) {
            // Unknown view types fall through to the banner layout with holder type 1, which makes
            // onBind load the video thumbnail.
            case POPULAR_BANNER:
            default:
                return new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_banner, parent, false), POPULAR_BANNER);
            case POPULAR_NORMAL:
                // On the home screen, grid types 2 and RECOM share one layout and type 4 has its
                // own. Any other grid type gets a third layout with holder type 34343, which sends
                // onBind to thumbnail_url.
                if (mType.equals("home_fragment")) {
                    if (gridType == 2 || gridType == RECOM) {
                        return new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_new, parent, false), this.gridType);
                    } else if (gridType == 4) {
                        return new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item_viewtype4, parent, false), this.gridType);
                    } else {
                        return new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_new1, parent, false), 34343);
                    }
                } else {
                    // not from the home fragment
                    return new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_small, parent, false), this.gridType);

                }

            case AD:
                return new ADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The first row is a banner unless gridType is 2, 4 or RECOM.
        if (position == 0) {

            if (this.gridType == 2) {
                return POPULAR_NORMAL;
            } else if (this.gridType == 4) {
                return POPULAR_NORMAL;
            } else if (this.gridType == RECOM) {
                return POPULAR_NORMAL;
            } else {
                return POPULAR_BANNER;
            }
        } else if (position % 7 == 0 && !adList.isEmpty() && ((position / 7) <= adList.size())) {
            return AD;
        }
        return POPULAR_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are never reused, so badges made visible and AdView instances added during one
        // bind cannot carry over to another row.
        holder.setIsRecyclable(false);
        if (holder.getItemViewType() == AD) {
            // Ad rows are numbered from 1: position 14 gives index 2, which reads adList entry 1.
            int index = position / 7;
            if (!adList.isEmpty()) {
                ADViewHolder adViewHolder = (ADViewHolder) holder;
                adViewHolder.onBind(adList.get(index - 1), index, position);
                // A view is reported through viewAd only when the ad's id differs from the last
                // one reported and its position is past both currentPosition and the shared last
                // position. setViewAdListener must be called before such a row binds.
                if (!adList.get(index - 1).getId().equals(adId) && position > currentPosition) {
                    if (position > Global.INSTANCE.getLastViewAdPosition()) {
                        viewAd.onViewAd(adList.get(index - 1));
                        Global.INSTANCE.setLastViewAdPosition(position);
                    }
                    adId = adList.get(index - 1).getId().toString();
                    currentPosition = position;
                }
            } else {
                ADViewHolder adViewHolder = (ADViewHolder) holder;
                // With no custom ads, the holder is bound with a null item and falls back to AdMob
                // using the row index.
                adViewHolder.onBind(null, index, position);
            }
        } else {
            try {
                if (holder instanceof PViewHolder) {
                    PViewHolder popularViewHolder = (PViewHolder) holder;
                    if (!adList.isEmpty()) {
                        if (adList.size() == 0) {
                            if (position < popularModelList.size()) {
                                popularViewHolder.onBind(popularModelList.get(position), position, popularViewHolder.type);
                            }
                        } else {
                            int count = adList.size();

                            // skip the ad slots placed before this position
                            int updatedOffset = position - ((position / 7) <= adList.size() ? (position / 7) : count);

                            // Rows that getItemCount counts but that have no matching item are
                            // left unbound, as with the fixed counts for grid type 3 and other
                            // types.
                            if (updatedOffset < popularModelList.size()) {
                                popularViewHolder.onBind(popularModelList.get(updatedOffset), position, popularViewHolder.type);
                            }
                        }
                    } else {
                        // With AdMob entries present, the offset uses their count as the cap, the
                        // same way as for custom ads. Without them, the position is the data index
                        // directly.
                        if (admobList.size() == 0) {
                            if (position < popularModelList.size()) {
                                popularViewHolder.onBind(popularModelList.get(position), position, popularViewHolder.type);
                            }
                        } else {

                            int count = admobList.size();

                            // skip the ad slots placed before this position
                            int updatedOffset = position - ((position / 7) <= admobList.size() ? (position / 7) : count);

                            if (updatedOffset < popularModelList.size()) {
                                popularViewHolder.onBind(popularModelList.get(updatedOffset), position, popularViewHolder.type);
                            }
                        }
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // With more than six items, one ad is allowed per six items after the first, capped by
        // adList.size(). For example, 13 items give 2, so grid type 2 shows 15 rows with three
        // custom ads and 14 with one. Six or fewer items allow no ads.
        int adsToBeShown = adList.size();
        int count = popularModelList.size();
        int adss = 0;
        if (count > 6) {
            adss = (count - 1) / 6;
        } else if (count == 6) {
            adss = 0;
        }

        if (adss <= adList.size()) {
            adsToBeShown = adss;
        }
        // Grid types 2, 4 and RECOM show every item plus the ads. Grid type 3 always shows 7 rows
        // and any other type shows 5, whatever the data size.
        if (gridType == 2) {
            return popularModelList.size() + adsToBeShown;
        } else if (gridType == 3) {
            return 7;
        } else if (gridType == 4) {
            return popularModelList.size() + adsToBeShown;
        } else if (gridType == RECOM) {
            return popularModelList.size() + adsToBeShown;
        } else {
            return 5;
        }
    }

    /**
     * The listener receives onViewAd when an ad row is reported and onViewAdDetail when an ad
     * image is tapped.
     */
    public void setViewAdListener(ViewAd viewAd) {
        this.viewAd = viewAd;
    }

    /**
     * Appends without notifying the list, so call it before setPopularData to have the next count
     * and insert notification include the ad rows.
     */
    public void setAdList(List<Ads> adList) {
        this.adList.addAll(adList);
    }

    /**
     * Appends AdMob entries without notifying the list; loadAD reads them by row index.
     */
    public void setAdmobList(List<AdmobModel.Data> adList) {
        this.admobList.addAll(adList);
    }

    /**
     * pType becomes playListType for every tile: null sends clicks to goDetails, and any other
     * value sends them to goPopularDetails.
     */
    public void setPopularData(List<PopularModel> list, String pType) {
        playListType = pType;
        // offset is the row count before the append, so the notification covers only the new rows.
        // With ten items, no ads and grid type 2, adding five inserts rows 10 to 14. For grid type
        // 3 and the other fixed counts, the range is empty.
        int offset = getItemCount();
        this.popularModelList.addAll(list);

        int count = adList.size();

        int updatedOffset = offset + ((this.popularModelList.size() / 15) <= adList.size() ? (this.popularModelList.size() / 15) : count);
        notifyItemRangeInserted(offset, getItemCount() - offset);
    }


    /**
     * Holds one movie or series tile. type is the value chosen in onCreateViewHolder and decides
     * which thumbnail is loaded.
     */
    public class PViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item last bound; the click handlers read it when tapped, not when bound.
         */
        PopularModel popularData;

        @BindView(R.id.movie_poster)
        ImageView moviePoster;
        @BindView(R.id.movie_title)
        TextView movieTitle;
        @BindView(R.id.title_container)
        ViewGroup titleContainer;

        @BindView(R.id.free_banner_iv)
        ImageView freeBannerIv;
        @BindView(R.id.exclusive_banner_iv)
        ImageView exclusiveIv;

        int type;

        PViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            ButterKnife.bind(this, itemView);
        }

        public void onBind(PopularModel dataModelList, int position, int type) {

            popularData = dataModelList;
            // Badges are only ever made visible here: a price of "0" shows the free badge and
            // exclusvie "1" shows the exclusive one.
            if (popularData.mm_price != null) {
                if (popularData.mm_price.equals("0")) {
                    freeBannerIv.setVisibility(View.VISIBLE);
                }
            }
            if (popularData.exclusvie != null) {
                if (popularData.exclusvie.equals("1")) {
                    exclusiveIv.setVisibility(View.VISIBLE);
                }
            }

            String imageUrl = null;
            // Types 1 (banner) and 4 load video_thumbnail. Other types load thumbnail_url, except
            // grid type 2 outside the home screen at adapter position 0.
            if (type == 1 || type == 4) {
                imageUrl = popularData.video_thumbnail;
            } else {
                imageUrl = popularData.thumbnail_url;
                if ((type == 2 && !mType.equals("home_fragment")) && getAdapterPosition() == 0) {
                    imageUrl = popularData.video_thumbnail;
                }
            }

            if (position == 0) {
                glide.load(imageUrl).apply(requestOptions).into(moviePoster);
            } else {
                glide.load(imageUrl).apply(requestOptions1).into(moviePoster);
            }

            changeLanguage(popularData, movieTitle, itemView.getContext());

            // The whole tile and the poster both open details, and the poster is the shared
            // element of the transition.
            itemView.setOnClickListener(v -> {
                if (playListType == null) {
                    goDetails(popularData, moviePoster);
                } else {
                    goPopularDetails(popularData, moviePoster, playListType, popularData.type);

                }
            });
            moviePoster.setOnClickListener(v -> {
                if (playListType == null) {
                    goDetails(popularData, moviePoster);
                } else {
                    goPopularDetails(popularData, moviePoster, playListType, popularData.type);
                }
            });
        }

        /**
         * Needs a network connection and an Activity context for the scene transition. Items with
         * a null or non-series type open MovieDetails with id and path extras, and series open
         * SeriesDetailActivity with seriesId and posterPath.
         */
        private void goDetails(PopularModel dataModelList, View view) {
            Log.d("mylog", "detail1 ");
            if (NetworkUtils.isConnected()) {
                if (dataModelList.type == null) {

                    // Every target screen uses the same transition name, taken from
                    // R.string.movies.
                    String transitionId = itemView.getContext().getString(R.string.movies);
                    Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                    intent.putExtra("id", String.valueOf(dataModelList.id));
                    intent.putExtra("path", dataModelList.thumbnail_url);

                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) itemView.getContext(),
                                    view, transitionId);
                    itemView.getContext().startActivity(intent, options.toBundle());


                } else if (dataModelList.type.equals("series")) {
                    Log.e("Series", "Series");

                    String transitionId = itemView.getContext().getString(R.string.movies);
                    Intent intent = new Intent(itemView.getContext(), SeriesDetailActivity.class);
                    intent.putExtra("seriesId", String.valueOf(dataModelList.id));
                    intent.putExtra("posterPath", dataModelList.thumbnail_url);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) itemView.getContext(),
                                    view, transitionId);
                    itemView.getContext().startActivity(intent, options.toBundle());
                } else {
                    Log.e("Contents", "Contents");
                    String transitionId = itemView.getContext().getString(R.string.movies);
                    Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                    intent.putExtra("id", String.valueOf(dataModelList.id));
                    intent.putExtra("path", dataModelList.thumbnail_url);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) itemView.getContext(),
                                    view, transitionId);
                    itemView.getContext().startActivity(intent, options.toBundle());
                }
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }

        }

        /**
         * addUrl is the list's playListType. The series screen opens when addUrl is "series" or
         * when popularData.type, the holder's current item, equals "series" in any case.
         */
        private void goPopularDetails(PopularModel dataModelList, View view, String addUrl, String type) {
            if (NetworkUtils.isConnected()) {
                if (addUrl.equals("series") || "series".equalsIgnoreCase(popularData.type)) {
                    String transitionId = itemView.getContext().getString(R.string.movies);
                    Intent intent = new Intent(itemView.getContext(), SeriesDetailActivity.class);
                    intent.putExtra("seriesId", String.valueOf(dataModelList.id));
                    intent.putExtra("posterPath", dataModelList.thumbnail_url);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) itemView.getContext(),
                                    view, transitionId);
                    itemView.getContext().startActivity(intent, options.toBundle());
                } else {
                    String transitionId = itemView.getContext().getString(R.string.movies);
                    Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                    intent.putExtra("id", String.valueOf(dataModelList.id));
                    intent.putExtra("path", dataModelList.thumbnail_url);
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) itemView.getContext(),
                                    view, transitionId);
                    itemView.getContext().startActivity(intent, options.toBundle());
                }
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }

        }
    }

    /**
     * Picks the Myanmar or English title from the saved language preference. When MDetect reports
     * the device is not Unicode, the title is first passed through Rabbit.uni2zg.
     */
    private void changeLanguage(PopularModel dataModelList, TextView textView, Context context) {
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                textView.setText(dataModelList.title_my);
            } else {
                textView.setText(Rabbit.uni2zg(dataModelList.title_my));
            }
        } else {
            if (MDetect.INSTANCE.isUnicode()) {
                textView.setText(dataModelList.title_en);
            } else {
                textView.setText(Rabbit.uni2zg(dataModelList.title_en));
            }
        }
    }

    /**
     * Ad row that shows an HTML ad in a WebView, an image ad, or an AdMob banner added to
     * layoutmain. The page's JavaScript bridge can call CallADmov to switch to AdMob.
     */
    public class ADViewHolder extends RecyclerView.ViewHolder implements JsWebInterface.CallListener {
        @BindView(R.id.ad_iv)
        AppCompatImageView adIv;
        @BindView(R.id.webview)
        WebView mwebView;
        @BindView(R.id.mainlay)
        ConstraintLayout layoutmain;

        AdView adView;
        /**
         * Row index kept per holder, so a later CallADmov loads the banner for this row even after
         * ADindex has moved on.
         */
        int boundIndex;

        ADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Ads item, int index, int position) {

            ADindex = index;
            boundIndex = index;

            // no custom ads: fall back to AdMob
            if (adList.isEmpty()) {
                mwebView.setVisibility(View.GONE);
                adIv.setVisibility(View.GONE);
                layoutmain.setVisibility(View.VISIBLE);
                loadAD(ADindex);
            } else {
                if (item.getType() == 6) { //type 6: HTML ad shown in the web view
                    adIv.setVisibility(View.GONE);
                    layoutmain.setVisibility(View.VISIBLE);

                    Log.d("mylog", "adindex " + item.getId());
                    mwebView.setVisibility(View.VISIBLE);
                    // The HTML loads with a null base URL, and this holder is exposed to the page
                    // as "android" so it can call CallADmov.
                    mwebView.loadDataWithBaseURL(null, item.getHtmlcode(), "text/html", "utf-8", "about:blank");
                    //enable js
                    mwebView.getSettings().setJavaScriptEnabled(true);
                    mwebView.addJavascriptInterface(new JsWebInterface(this), "android");

                } else {
                    mwebView.setVisibility(View.GONE);
                    // A non-empty image URL makes an image ad whose tap reports the detail view
                    // and then follows its target. An empty URL falls back to AdMob.
                    if (!item.getImageUrl().contentEquals("")) {  //image
                        adIv.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load(item.getImageUrl()).into(adIv);
                        adIv.setOnClickListener(view -> {
                            viewAd.onViewAdDetail(item);
                            itemClick(item.getType(), item.getContent_id(), item.getLink());
                        });
                    } else {  //admob code
                        adIv.setVisibility(View.GONE);
                        layoutmain.setVisibility(View.VISIBLE);
                        loadAD(ADindex);
                    }
                }
            }
        }

        /**
         * Picks the AdMob unit by row index, falling back to the first entry when the index runs
         * past the list. With two entries, index 2 uses entry 1 and index 3 uses entry 0. Each
         * call adds a new AdView to layoutmain.
         */
        private void loadAD(int index) {

            if (!admobList.isEmpty()) {
                String admobCode = "";
                if (index > admobList.size()) {
                    admobCode = admobList.get(0).getAdmobCode();
                } else {
                    admobCode = admobList.get(index - 1).getAdmobCode();
                }
                AdView adView = new AdView(itemView.getContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(admobCode);
                // The generated id lets the ConstraintSet below refer to the new view, which is
                // added to layoutmain before the cloned set is applied.
                adView.setId(View.generateViewId());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                layoutmain.addView(adView);

                //config constraint layout
                ConstraintSet constraintSet = new ConstraintSet();

                // clone the existing constraint
                constraintSet.clone(layoutmain);

                // adjust view bounds to constraints
                constraintSet.constrainWidth(adView.getId(), ConstraintLayout.LayoutParams.PARENT_ID);

                // pin start and end with a margin of 12 and bottom with a margin of 24
                constraintSet.connect(adView.getId(), ConstraintSet.START, layoutmain.getId(), ConstraintSet.START, 12);
                constraintSet.connect(adView.getId(), ConstraintSet.END, layoutmain.getId(), ConstraintSet.END, 12);
                constraintSet.connect(adView.getId(), ConstraintSet.BOTTOM, layoutmain.getId(), ConstraintSet.BOTTOM, 24);

                constraintSet.applyTo(layoutmain);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        ((AppCompatActivity) itemView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adIv.setVisibility(View.VISIBLE);
                                Glide.with(itemView.getContext()).load(adList.get(index - 1).getImageUrl()).into(adIv);
                                adIv.setOnClickListener(view -> {
                                    viewAd.onViewAdDetail(adList.get(index - 1));
                                    itemClick(adList.get(index - 1).getType(), adList.get(index - 1).getContent_id(), adList.get(index - 1).getLink());
                                });
                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("mylog", "ad open ");
                        // Ad opened.
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("mylog", "ad click ");
                        // User clicked ad.
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d("mylog", "ad close ");
                        // Ad closed.
                    }
                });
            } else {
                // With no AdMob entries, the image view is shown as it stands, and nothing is
                // loaded into it here.
                Log.d("mylog", "no ads");
                adIv.setVisibility(View.VISIBLE);
                layoutmain.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Routes an ad tap by its type. Types 1 to 4 call HomeActivity navigation only when the
         * context is a HomeActivity, 5 opens the link, and other values do nothing.
         */
        void itemClick(Integer type, String id, String link) {
            switch (type) {

                case 1: //cast
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).gotoCastDetail(id);
                    }
                    break;
                case 2: //popular
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToPopularFragment(4, id);
                    }
                    break;
                case 3: //details
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToDetailActivity(id);
                    }
                    break;
                case 4: //series
                    if (itemView.getContext() instanceof HomeActivity) {
                        ((HomeActivity) itemView.getContext()).goToSeriesDetail(id);
                    }
                    break;
                case 5: //link

                    if (link != null) {
                        MMConvertUtils convertUtils = new MMConvertUtils(itemView.getContext());
                        Context context = itemView.getContext();
                        if (link.contains("facebook.com")) {
                            Uri uri = Uri.parse(link);
                            try {
                                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                if (applicationInfo.enabled) {
                                    uri = Uri.parse("fb://facewebmodal/f?href=" + link);
                                }
                            } catch (PackageManager.NameNotFoundException ignored) {
                            }
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } else {
                            // Other links are checked asynchronously by UrlChecking: true opens
                            // the link, and false shows a dialog with the error message in the
                            // chosen language.
                            new UrlChecking(itemView.getContext(), aBoolean -> {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    itemView.getContext().startActivity(intent);
                                } else {
                                    new MaterialDialog.Builder(itemView.getContext())
                                            .content(convertUtils.convertLanguage(context.getString(R.string.url_error_msg_mm), context.getString(R.string.url_error_msg_en)))
                                            .positiveFocus(true)
                                            .backgroundColorRes(R.color.cardview_dark_background)
                                            .contentColorRes(android.R.color.white)
                                            .positiveText(convertUtils.convertLanguage(context.getString(R.string.billing_ok_mm), context.getString(R.string.billing_ok_eng)))
                                            .positiveColorRes(android.R.color.white)
                                            .onPositive((dialog, which) -> dialog.dismiss()).show();
                                }
                            }).execute(link);
                        }
                    }
                    break;
            }
        }

        @Override
        public void CallADmov() {
            Log.d("mylog", "ADMOB>>");
            if (!mType.equalsIgnoreCase("home_fragment")) {  //if only from page
                Log.d("mylog", "from page " + mType);
                ((AppCompatActivity) itemView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("mylog", "I am the UI thread");
                        mwebView.setVisibility(View.GONE);
                        loadAD(boundIndex);
                    }
                });
            }
        }
    }
}
