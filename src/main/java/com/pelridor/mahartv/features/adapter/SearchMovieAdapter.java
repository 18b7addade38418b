/*
 * Keeps its own list of search results and binds each one into a movie_items_small row through a
 * holder bound by ButterKnife. The Glide request manager comes from the caller, and the
 * RequestOptions built in the constructor are shared by every poster load. setSearchModelList
 * replaces the contents and clear empties them, and both redraw the whole grid. Binding sets the
 * free and exclusive badges, the poster and the chosen-language title, and routes a tap to
 * goDetails. goDetails checks connectivity before it starts MovieDetails.
 */
package com.pelridor.mahartv.features.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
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
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for movie search results (and the recommended list shown before a search). A tap
 * opens MovieDetails with the movie id and poster.
 */
public class SearchMovieAdapter extends RecyclerView.Adapter<SearchMovieAdapter.SearchMovieViewHolder> {
    /**
     * This list is never replaced, only cleared and refilled, so the adapter uses one list for its
     * whole life.
     */
    private List<SearchModel> searchModelList = new ArrayList<>();
    private RequestManager glide;
    private RequestOptions options;

    public SearchMovieAdapter(RequestManager glide) {
        this.glide = glide;
        options = new RequestOptions();
        // skipMemoryCache keeps posters out of Glide's memory cache, override(300) asks for a 300
        // by 300 pixel image, and the placeholder shows until loading ends.
        options.skipMemoryCache(true).override(300).placeholder(R.drawable.mahar_placeholder);
    }

    @Override
    public SearchMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_small, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchMovieViewHolder holder, int position) {
        holder.onBind(searchModelList.get(position));
    }

    /**
     * Replaces the contents with a copy of the given list.
     */
    public void setSearchModelList(List<SearchModel> searchModelList) {
        this.searchModelList.clear();
        this.searchModelList.addAll(searchModelList);
        notifyDataSetChanged();
    }

    public void clear() {
        searchModelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

    public class SearchMovieViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_poster)
        ImageView poster;
        @BindView(R.id.title_tv)
        TextView mTitle;
        @BindView(R.id.free_banner_iv)
        ImageView freeBannerIv;
        @BindView(R.id.exclusive_banner_iv)
        ImageView exclusiveIv;

        public SearchMovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(SearchModel searchModel) {
            // Only the exact string "0" shows the free badge.
            freeBannerIv.setVisibility("0".equals(searchModel.mm_price) ? View.VISIBLE : View.GONE);
            // exclusvie is boxed, so the null check runs first and a missing value hides the badge
            // instead of failing on unboxing; only the value 1 shows it.
            exclusiveIv.setVisibility(searchModel.exclusvie != null && searchModel.exclusvie == 1 ? View.VISIBLE : View.GONE);
            glide.load(searchModel.thumbnail_url).apply(options).into(poster);
            mTitle.setText(new MMConvertUtils(itemView.getContext()).convertLanguage(searchModel.title_my, searchModel.title_en));
            // Set again on every bind, so a recycled row opens the result it currently shows.
            itemView.setOnClickListener(v -> goDetails(searchModel));
        }

        /**
         * Opens the movie with a shared-element transition from the poster; offline only a toast
         * is shown.
         */
        private void goDetails(SearchModel searchModel) {
            if (NetworkUtils.isConnected()) {
                Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                intent.putExtra("id", String.valueOf(searchModel.id));
                intent.putExtra("path", searchModel.thumbnail_url);
                // The cast requires the holder's context to be an Activity, which
                // makeSceneTransitionAnimation needs. The poster is the shared element, named by
                // R.string.movies, and the target screen's view must carry the same transition
                // name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) itemView.getContext(), poster,
                        itemView.getContext().getString(R.string.movies));
                itemView.getContext().startActivity(intent, options.toBundle());
            } else {
                // Offline, nothing else happens, and the same tap can be tried again.
                ToastHelper.showShort(itemView.getContext(), " No internet Connection!");
            }
        }
    }
}
