/*
 * A RecyclerView adapter that keeps its own copy of the related-movie models; setList replaces
 * that copy and redraws every row. Each holder binds one model into a movie_items_small row. The
 * title comes from MMConvertUtils, which chooses between the two title fields. The poster loads
 * through Glide, with a placeholder shown until it arrives.
 */
package com.pelridor.mahartv.features.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.RelatedMovieModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.utils.MMConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Posters of the movies related to the one on screen. A free movie (price "0") carries the free
 * badge. A tap opens that movie's details with extras "id" and "path".
 */
public class RelatedMovieAdapter extends RecyclerView.Adapter<RelatedMovieAdapter.RVH> {

    /**
     * The adapter keeps its own copy, so a caller's later changes to the list it passed in are not
     * shown until setList is called again.
     */
    private final List<RelatedMovieModel> list = new ArrayList<>();

    public RelatedMovieAdapter() {
    }

    public void setList(List<RelatedMovieModel> list) {
        // Clear, then addAll: an empty list leaves an empty grid.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_items_small, parent, false));
    }

    @Override
    public void onBindViewHolder(RVH holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RVH extends RecyclerView.ViewHolder {
        private final ImageView poster;
        private final TextView movieTitle;
        private final ImageView freeIcon;

        RVH(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.movie_poster);
            movieTitle = itemView.findViewById(R.id.movie_title);
            freeIcon = itemView.findViewById(R.id.free_banner_iv);
        }

        void onBind(RelatedMovieModel model) {
            movieTitle.setText(new MMConvertUtils(itemView.getContext()).convertLanguage(model.title_my, model.title_en));
            // Only the exact string "0" shows the badge; null, "0.0" or "00" hide it.
            freeIcon.setVisibility("0".equals(model.mm_price) ? View.VISIBLE : View.GONE);
            Glide.with(itemView.getContext()).load(model.thumbnail_url)
                    .apply(new RequestOptions().placeholder(R.drawable.mahar_placeholder)).into(poster);
            // The listener is set again on each bind, so a recycled row opens the movie it now
            // shows rather than the one it was first bound to.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(itemView.getContext(), MovieDetails.class);
                // The id is sent as a string, e.g. id 42 becomes "42".
                intent.putExtra("id", String.valueOf(model.id));
                intent.putExtra("path", model.thumbnail_url);
                itemView.getContext().startActivity(intent);
            });
        }
    }
}
