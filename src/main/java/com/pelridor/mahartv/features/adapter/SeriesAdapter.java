/*
 * Lists series as poster cards. Each card shows a price banner, an exclusive banner and a title in
 * the chosen language, and a tap opens SeriesDetailActivity. setSeriesList feeds rows to
 * onBindViewHolder, which hands each model to the holder's onBind. onBind sets the banners, loads
 * the thumbnail through the adapter's shared glide and options, and converts the title with the
 * adapter's MMConvertUtils.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.SeriesListModel;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    private Context context;
    /**
     * New items are appended here, not replaced; see setSeriesList.
     */
    private List<SeriesListModel> seriesList = new ArrayList<>();
    private RequestManager glide;
    private RequestOptions options;
    private MMConvertUtils mmConvertUtils;

    public SeriesAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.glide = glide;
        options = new RequestOptions();
        mmConvertUtils = new MMConvertUtils(context);
        options = new RequestOptions();
        // These options add centerCrop, so each thumbnail fills the poster view at the 300-pixel
        // target size. The memory cache is skipped and the placeholder shows while the image
        // loads.
        options.skipMemoryCache(true).override(300).centerCrop().placeholder(R.drawable.mahar_placeholder);
    }

    @NonNull
    @Override
    public SeriesAdapter.SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates movie_items_new1 without attaching it, which is what RecyclerView expects.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_new1, parent, false);
        return new SeriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesAdapter.SeriesViewHolder holder, int position) {
        // position is passed along, but onBind does not read it.
        holder.onBind(seriesList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    /**
     * The new items are added after the ones already held. Two calls with 10 items each give 20
     * rows. Every row is redrawn afterwards.
     */
    public void setSeriesList(List<SeriesListModel> seriesList) {
        this.seriesList.addAll(seriesList);
        notifyDataSetChanged();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.movie_poster)
        ImageView ivMoviePoster;

        @BindView(R.id.title_tv)
        TextView tvMovieTitle;

        @BindView(R.id.title_container)
        ViewGroup titleContainer;

        @BindView(R.id.free_banner_iv)
        ImageView ivFreeBanner;

        @BindView(R.id.exclusive_banner_iv)
        ImageView ivExclusiveBanner;


        SeriesListModel seriesListModel;

        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Each banner is set in both branches, so a recycled holder never keeps the visibility of
         * its previous item. A price of 0 shows the free banner, and exclusive equal to 1 shows
         * the exclusive banner. Any other value hides them.
         */
        public void onBind(SeriesListModel seriesListModel, int position) {
            this.seriesListModel = seriesListModel;

            if (seriesListModel.mmPrice == 0) {
                ivFreeBanner.setVisibility(View.VISIBLE);
            } else {
                ivFreeBanner.setVisibility(View.GONE);
            }

            if (seriesListModel.exclusive == 1) {
                ivExclusiveBanner.setVisibility(View.VISIBLE);
            } else {
                ivExclusiveBanner.setVisibility(View.GONE);
            }

            glide.load(seriesListModel.thumbnail)
                    .apply(options)
                    .into(ivMoviePoster);

            // Both titles go to convertLanguage, which returns the text to show.
            tvMovieTitle.setText(mmConvertUtils.convertLanguage(seriesListModel.titleMy, seriesListModel.titleEn));

            // A tap on the row or on the poster opens details, and both use the poster as the
            // shared element.
            itemView.setOnClickListener(v -> goDetails(seriesListModel, ivMoviePoster));
            ivMoviePoster.setOnClickListener(v -> goDetails(seriesListModel, ivMoviePoster));
        }

        /**
         * Without a connection this only shows a toast. With one, it needs the item view's context
         * to be an Activity for the cast, then passes the id as a String and the thumbnail as
         * posterPath.
         */
        private void goDetails(SeriesListModel seriesListModel, View imageView) {
            if (NetworkUtils.isConnected()) {
                String transitionName = itemView.getContext().getString(R.string.movies);
                Intent intent = new Intent(itemView.getContext(), SeriesDetailActivity.class);
                intent.putExtra("seriesId", String.valueOf(seriesListModel.id));
                intent.putExtra("posterPath", seriesListModel.thumbnail);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) itemView.getContext(), imageView, transitionName);
                itemView.getContext().startActivity(intent, options.toBundle());
            } else {
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }
        }
    }
}
