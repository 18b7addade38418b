/*
 * Lists movies in a RecyclerView and picks a large or small row layout from the type string fixed
 * at construction. Items are only appended through add. Each bind sets the free and exclusive
 * badges, loads the thumbnail with Glide, and writes the title in the language chosen in
 * preferences, converted to match the device's Myanmar font support. Taps on the row or the poster
 * open MovieDetails with a shared-element transition when online, and movieListClick exposes a
 * subject that callers can subscribe to.
 */
package com.pelridor.mahartv.features.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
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
import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.utils.AniUtils;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class LatestMovieAdapter extends RecyclerView.Adapter<LatestMovieAdapter.LViewHolder> {

    /**
     * Recreated on every title update from the row's context, then read once for the language
     * choice.
     */
    PreferencesHelper preferencesHelper;
    String mType;
    private int lastP = -1;
    ArrayList<LatestModel> latestModelList;
    /**
     * A PublishSubject replays nothing, so subscribers see only values emitted after they
     * subscribe.
     */
    private Subject<LatestModel> latestModelSubject;

    public LatestMovieAdapter(String type) {
        mType = type;
        latestModelList = new ArrayList<>();
        latestModelSubject = PublishSubject.create();
    }


    @Override
    public LViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the exact string home_fragment gets movie_items_new; any other value, including a
        // different case, gets movie_items_small. A null type throws here.
        if (mType.equals("home_fragment")) {
            return new LViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.movie_items_new, parent, false));
        } else {
            return new LViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.movie_items_small, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(LViewHolder holder, int position) {
        LatestModel model = latestModelList.get(position);
        // The holder is kept out of the recycled pool, so it is not reused for another position.
        // This matters because onBind only ever turns badges on and never off.
        holder.setIsRecyclable(false);
        holder.onBind(model);
    }

    public void add(List<LatestModel> items) {
        int size = latestModelList.size();
        latestModelList.addAll(items);

        // Only the new range is notified: with 10 items already present and 5 added, positions 10
        // to 14 are reported as inserted.
        notifyItemRangeInserted(size, items.size());
    }

    public Observable<LatestModel> movieListClick() {
        // Returned as a plain Observable, so callers can subscribe but cannot push values.
        return latestModelSubject;
    }

    @Override
    public int getItemCount() {
        return latestModelList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops any running animation on the list once this adapter is detached from it.
        recyclerView.clearAnimation();
    }

    private void changeLanguage(LatestModel dataModelList, TextView movieTitle, Context context) {
        preferencesHelper = new PreferencesHelper(context);
        // Read on every call, so a language change in preferences appears at the next bind.
        boolean isMMLanguage = preferencesHelper.isMMLanguage();
        // Myanmar text is converted to Zawgyi on devices without Unicode font support
        if (isMMLanguage) {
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

    public class LViewHolder extends RecyclerView.ViewHolder {

        private AniUtils aniUtils;
        LatestModel dataModelList;

        @BindView(R.id.movie_title_tv)
        TextView movieTitle;
        @BindView(R.id.search_movie_item_iv)
        ImageView poster;
        @BindView(R.id.title_container)
        ViewGroup titleContainer;
        @BindView(R.id.exclusive_banner_iv)
        ImageView exclusiveIv;
        @BindView(R.id.free_banner_iv)
        ImageView freeBannerIv;


        LViewHolder(View itemView) {
            super(itemView);
            aniUtils = new AniUtils(itemView.getContext());
            ButterKnife.bind(this, itemView);

            // The listener reads dataModelList when clicked, so it targets the item from the
            // latest onBind. A click before any bind would pass null.
            itemView.setOnClickListener(view -> goDetails(dataModelList, poster));
        }

        private void goDetails(LatestModel dataModelList, View v) {
            if (NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent detailsIntent = new Intent(itemView.getContext(), MovieDetails.class);
                detailsIntent.putExtra("id", String.valueOf(dataModelList.id));
                detailsIntent.putExtra("path", dataModelList.thumbnail_url);

                // The row's context is cast to Activity, so the list must be hosted directly in an
                // Activity. The view passed in is the shared element, and the movies string
                // resource is its transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                        (Activity) itemView.getContext(), v, transitionName);

                itemView.getContext().startActivity(detailsIntent, options.toBundle());
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }
        }

        public void onBind(LatestModel mList) {
            dataModelList = mList;
            //checking for banner visibility
            //free banner
            if (mList.mm_price == "0") {
                freeBannerIv.setVisibility(View.VISIBLE);
            } else if (dataModelList.mm_price != null && dataModelList.mm_price.equals("0")) {
                freeBannerIv.setVisibility(View.VISIBLE);
            }
            //exclusive banner
            if (dataModelList.exclusive != null && dataModelList.exclusive.equals("1")) {
                exclusiveIv.setVisibility(View.VISIBLE);
            }

            mType.equals("home_fragment");

            // Caches both the source and the transformed image on disk, requests a 300 pixel
            // square decode and shows the placeholder until the thumbnail loads.
            Glide.with(itemView.getContext())
                    .load(dataModelList.thumbnail_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions()

                            .placeholder(R.drawable.mahar_placeholder)
                            .override(300))
                    .into(poster);

            changeLanguage(dataModelList, movieTitle, itemView.getContext());

            // Set on every bind. The poster listener and the row listener open the same screen
            // with the poster as the shared element.
            poster.setOnClickListener(v -> goDetails(dataModelList, poster));
        }

        private void changeTablets() {
            if (DeviceUtils.isTablet()) {
                poster.getLayoutParams().width = 400;
                poster.getLayoutParams().height = 400;
                poster.setScaleType(ImageView.ScaleType.FIT_XY);
                titleContainer.getLayoutParams().width = 200;

                movieTitle.setTextSize(16);
            }

            poster.requestLayout();
            titleContainer.requestLayout();
        }
    }
}
