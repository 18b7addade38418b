/*
 * Shows favorited movies and series in a RecyclerView, loads each poster through an injected Glide
 * request manager, and opens the matching detail screen on tap. Items arrive only through add,
 * which appends them and redraws the whole list. onBindViewHolder hands each item to its holder,
 * whose onBind sets the title, applies tablet sizing, loads the thumbnail and wires the click
 * listeners. Each item is a wrapper in which a null movieFavorite means the seriesFavorite part is
 * used instead, and that same test decides the title, the image and the navigation.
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
import com.pelridor.mahartv.data.model.response.FavoriteContentModel;
import com.pelridor.mahartv.data.model.response.FavoriteModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FViewHolder> {

  /**
   * Nothing in this adapter removes or clears entries, so the list only grows.
   */
  private ArrayList<FavoriteContentModel> favoriteModelArrayList = new ArrayList<>();
  private RequestManager glide;
  private RequestOptions options;
  /**
   * Recreated on every bind from that row's context and shared by all holders.
   */
  private MMConvertUtils mmConvertUtils;

  @Inject
  public FavoriteAdapter(RequestManager glide) {
    this.glide = glide;
    // Shared by all poster loads. It skips Glide's memory cache, requests a 300 by 300 pixel
    // decode and shows the placeholder drawable until the image arrives.
    options = new RequestOptions().skipMemoryCache(true)
        .override(300)
        .placeholder(R.drawable.mahar_placeholder);
  }

  @Override public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return new FViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.movie_items_small, parent, false));
  }

  @Override public void onBindViewHolder(FViewHolder holder, int position) {
    holder.setIsRecyclable(true);
    FavoriteContentModel model = favoriteModelArrayList.get(position);
    holder.onBind(model);
  }

  public void add(List<FavoriteContentModel> items) {
    // Duplicates are kept. notifyDataSetChanged rebinds every row, not just the new ones, and an
    // empty list still triggers a full refresh.
    favoriteModelArrayList.addAll(items);

    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return favoriteModelArrayList.size();
  }

  public class FViewHolder extends RecyclerView.ViewHolder {

    /**
     * Item last bound to this holder. The click lambdas read this field at click time, so they
     * follow the latest bind.
     */
    FavoriteContentModel dataModelList;

    @BindView(R.id.movie_title_tv) TextView movieTitle;
    @BindView(R.id.search_movie_item_iv) ImageView poster;
    @BindView(R.id.free_movie_icon) ImageView freePoster;
    @BindView(R.id.title_container) ViewGroup titleContainer;

    FViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void onBind(FavoriteContentModel mList) {
      dataModelList = mList;

      // changeTablets sets the title text, then changeLanguage applies tablet sizing; that method
      // ignores the null first argument.
      changeTablets();
      changeLanguage(null, movieTitle, itemView.getContext());
      // a favorite holds either a movie or a series
      if (dataModelList.movieFavorite == null) {
        // When movieFavorite is null, seriesFavorite must be non-null, or this dereference throws.
        glide.load(dataModelList.seriesFavorite.thumbnail_url).apply(options).into(poster);
      } else {
        glide.load(dataModelList.movieFavorite.thumbnail_url).apply(options).into(poster);
      }

      poster.setOnClickListener(v -> goDetails(dataModelList, poster));
      freePoster.setOnClickListener(v -> goDetails(dataModelList, freePoster));

      // A tap elsewhere on the row uses whichever poster is visible as the shared element, and
      // falls back to freePoster when poster is hidden or gone.
      itemView.setOnClickListener(v -> {
        ImageView view;
        if (poster.getVisibility() == View.VISIBLE) {
          view = poster;
        } else {
          view = freePoster;
        }
        goDetails(dataModelList, view);
      });
    }

    private void changeLanguage(FavoriteModel dataModelList, TextView movieTitle, Context context) {
      // On tablets both posters become 200 by 300 pixels, stretched with FIT_XY, and the title
      // container widens to 200. On phones the layout's own sizes stand, and requestLayout runs in
      // both cases so any changed params take effect.
      if (DeviceUtils.isTablet()) {
        poster.getLayoutParams().width = 200;
        poster.getLayoutParams().height = 300;
        poster.setScaleType(ImageView.ScaleType.FIT_XY);
        titleContainer.getLayoutParams().width = 200;

        movieTitle.setTextSize(16);

        freePoster.getLayoutParams().width = 200;
        freePoster.getLayoutParams().height = 300;
        freePoster.setScaleType(ImageView.ScaleType.FIT_XY);
      }
      poster.requestLayout();
      freePoster.requestLayout();
      titleContainer.requestLayout();
    }

    private void changeTablets() {
      mmConvertUtils = new MMConvertUtils(itemView.getContext());

      // convertLanguage gets the Myanmar and English titles of whichever part is present;
      // MMConvertUtils decides which one is shown.
      if (dataModelList.movieFavorite == null) {
        movieTitle.setText(
            mmConvertUtils.convertLanguage(dataModelList.seriesFavorite.title_my,
                dataModelList.seriesFavorite.title_en));
      } else {
        movieTitle.setText(
            mmConvertUtils.convertLanguage(dataModelList.movieFavorite.title_my,
                dataModelList.movieFavorite.title_en));
      }
    }

    private void goDetails(FavoriteContentModel dataModelList, View image) {
      // Without a connection only a short toast appears and no screen opens.
      if (NetworkUtils.isConnected()) {
        String transitionName = itemView.getContext().getString(R.string.movies);
        Intent detailsIntent;
        // The two screens take different extra keys: seriesId with posterPath for a series, id
        // with path for a movie. Each id is passed as a string.
        if (dataModelList.movieFavorite == null) {
          detailsIntent = new Intent(itemView.getContext(), SeriesDetailActivity.class);

          detailsIntent.putExtra("seriesId", String.valueOf(dataModelList.seriesFavorite.id));
          detailsIntent.putExtra("posterPath", dataModelList.seriesFavorite.thumbnail_url);
        } else {
          detailsIntent = new Intent(itemView.getContext(), MovieDetails.class);
          detailsIntent.putExtra("id", String.valueOf(dataModelList.movieFavorite.id));
          detailsIntent.putExtra("path", dataModelList.movieFavorite.thumbnail_url);
        }

        // The row's context is cast to Activity, so the list must be hosted directly in an
        // Activity. The transition name is the same string resource for every row.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
            (Activity) itemView.getContext(), image, transitionName);

        itemView.getContext().startActivity(detailsIntent, options.toBundle());
      } else {
        ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
      }
    }
  }
}
