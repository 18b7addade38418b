/*
 * Shows series search results as poster tiles in a RecyclerView. Each tile has a title and "free"
 * and "exclusive" banners. setSearchModelList replaces the adapter's own copy of the list, and
 * onBindViewHolder passes each item to the holder's onBind. onBind sets the banners, starts the
 * Glide poster load with the shared options and picks the title language. Taps go through
 * goDetails, which opens SeriesDetailActivity with a shared-element transition, or shows a toast
 * when there is no network. Row holders read the adapter's glide and options fields directly, and
 * changeLanguage writes preferencesHelper.
 */
package com.pelridor.mahartv.features.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class SearchSeriesAdapter extends RecyclerView.Adapter<SearchSeriesAdapter.SearchSericesViewHolder> {
    private List<SearchModel> searchModelList = new ArrayList<>();
    /**
     * This is a PublishSubject, so a subscriber to movieListClick only receives items emitted
     * after it subscribes. Nothing is replayed.
     */
    private Subject<SearchModel> searchModelSubject = PublishSubject.create();
    private RequestManager glide;
    private RequestOptions options;
    private PreferencesHelper preferencesHelper;
    private boolean searchFlag;


    public SearchSeriesAdapter(RequestManager glide) {
        this.glide = glide;
        options = new RequestOptions();
        // Every poster load in onBind applies these settings. The memory cache is skipped, the
        // image is decoded at a 300-pixel target size, and the placeholder drawable shows until
        // the image arrives.
        options.skipMemoryCache(true).override(300).placeholder(R.drawable.mahar_placeholder);

    }

    @Override
    public SearchSericesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself. The parent is
        // passed only so the layout params get resolved.
        return new SearchSericesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_small, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchSericesViewHolder holder, int position) {
        // This marks the holder recyclable again on every bind.
        holder.setIsRecyclable(true);
        holder.onBind(searchModelList.get(position));
    }

    /**
     * The adapter copies the items into its own list instead of keeping the caller's list, so
     * later changes to that list don't reach the adapter. An empty list shows no rows, and a null
     * list throws from addAll. notifyDataSetChanged redraws every row.
     */
    public void setSearchModelList(List<SearchModel> searchModelList, boolean searchFlag) {
        this.searchModelList.clear();
        this.searchModelList.addAll(searchModelList);
        this.searchFlag = searchFlag;
        notifyDataSetChanged();
    }


    public Observable<SearchModel> movieListClick() {
        return searchModelSubject;
    }

    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

    public void clear() {
        searchModelList.clear();
        notifyDataSetChanged();
    }

    public class SearchSericesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.free_movie_icon)
        ImageView freePoster;
        SearchModel searchModel;
        @BindView(R.id.title_tv)
        TextView mTitle;
        @BindView(R.id.title_container)
        ViewGroup titleContainer;
        @BindView(R.id.free_banner_iv)
        ImageView freeBannerIv;
        @BindView(R.id.exclusive_banner_iv)
        ImageView exclusiveIv;


        public SearchSericesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The id goes in as a String extra. The context must be an Activity, or the cast throws
         * ClassCastException. The scene transition pairs imageView with the view in the started
         * activity that has the transition name from R.string.movies.
         */
        public void goDetails(SearchModel dataModelList, View imageView) {
            if (NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent intent = new Intent(itemView.getContext(), SeriesDetailActivity.class);
                intent.putExtra("seriesId", String.valueOf(dataModelList.id));
                intent.putExtra("posterPath", dataModelList.thumbnail_url);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) itemView.getContext(), imageView, transitionName);
                itemView.getContext().startActivity(intent, options.toBundle());
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }
        }


        /**
         * On tablets the poster, the free poster and the title container get fixed sizes of 200 by
         * 300 pixels (the title container gets width only), and the title text is set to 16.
         * Layout params are in raw pixels, not dp. requestLayout runs on every device so that any
         * change gets measured again.
         */
        private void changeTablets() {
            if (DeviceUtils.isTablet()) {

                poster.getLayoutParams().width = 200;
                poster.getLayoutParams().height = 300;
                poster.setScaleType(ImageView.ScaleType.FIT_XY);

                titleContainer.getLayoutParams().width = 200;
                mTitle.setTextSize(16);

                freePoster.getLayoutParams().width = 200;
                freePoster.getLayoutParams().height = 300;
                freePoster.setScaleType(ImageView.ScaleType.FIT_XY);

            }

            poster.requestLayout();
            freePoster.requestLayout();
            titleContainer.requestLayout();
        }

        /**
         * There are four cases. The Myanmar-language preference picks title_my, and otherwise
         * title_en is used. If MDetect reports that the device does not render Unicode Myanmar,
         * the chosen title first goes through Rabbit.uni2zg. For example, with the preference on
         * and a non-Unicode device, the row shows the converted title_my. Each call builds a new
         * PreferencesHelper and stores it in the adapter's field.
         */
        private void changeLanguage(SearchModel dataModelList, TextView movieTitle, Context context) {
            preferencesHelper = new PreferencesHelper(context);
            if (preferencesHelper.isMMLanguage()) {
                if (MDetect.INSTANCE.isUnicode()) {
                    movieTitle.setText(dataModelList.title_my);
                } else {
                    movieTitle.setText(Rabbit.uni2zg(dataModelList.title_my));
                }
            } else {
                if (MDetect.INSTANCE.isUnicode()) {
                    movieTitle.setText(dataModelList.title_en);
                } else {
                    movieTitle.setText(Rabbit.uni2zg(dataModelList.title_en));
                }
            }
        }

        public void onBind(SearchModel mList) {

            searchModel = mList;

            // The banner is hidden first because holders are recycled. Without the reset, a free
            // banner from an earlier item would stay on a paid one.
            freeBannerIv.setVisibility(View.GONE);
            // mm_price is compared as text, so only the exact string "0" shows the banner. A null
            // or "0.00" price leaves it hidden.
            if (mList.mm_price != null) {
                if (searchModel.mm_price.equals("0")) {
                    freeBannerIv.setVisibility(View.VISIBLE);
                }
            }
            Log.i("Search Adapter ", " Exclusive" + searchModel.exclusvie);

            exclusiveIv.setVisibility(View.GONE);
            // exclusvie is checked for null before it is compared with 1. The comparison unboxes
            // it, and unboxing null would throw NullPointerException.
            if (searchModel.exclusvie != null) {
                if (searchModel.exclusvie == 1) {
                    exclusiveIv.setVisibility(View.VISIBLE);
                }
            }

            glide.load(searchModel.thumbnail_url)
                    .apply(options)
                    .into(poster);
            changeLanguage(searchModel, mTitle, itemView.getContext());
            // The lambdas read the holder's searchModel field when the tap happens, so a recycled
            // holder opens the item it shows now.
            poster.setOnClickListener(v -> {
                goDetails(searchModel, poster);
            });
            freePoster.setOnClickListener(v -> {
                goDetails(searchModel, freePoster);
            });

            // A tap on the row animates the poster if it is visible, and otherwise the free
            // poster.
            itemView.setOnClickListener(v -> {

                View imageView = poster;
                if (poster.getVisibility() == View.VISIBLE) {
                    imageView = poster;
                } else {
                    imageView = freePoster;
                }
                goDetails(searchModel, imageView);
            });

        }
    }
}
