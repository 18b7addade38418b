/*
 * Binds each RatingModel in its own list to an inflated item_review_rating row. addList and clear
 * change that list, then redraw every row through notifyDataSetChanged.
 */
package com.pelridor.mahartv.features.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.RatingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The users' reviews of a movie or series: name, stars and text. addList appends, so further pages
 * go under the ones already shown; clear starts over.
 */
public class ReviewRatingAdapter extends RecyclerView.Adapter<ReviewRatingAdapter.RVH> {

    /**
     * The adapter owns this list. addList copies the given rows into it instead of keeping the
     * caller's list, so later changes to that list don't reach the screen.
     */
    private final List<RatingModel> list = new ArrayList<>();

    public void addList(List<RatingModel> list) {
        // A null list throws here. An empty one adds nothing but still redraws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(RVH holder, int position) {
        RatingModel model = list.get(position);
        holder.name.setText(model.fbName);
        holder.rating.setRating(model.rating);
        holder.review.setText(model.review);
        // Rows are recycled, so visibility is set both ways on each bind. A null or empty review
        // hides the text view, so a rating with stars only leaves no gap for it.
        holder.review.setVisibility(model.review == null || model.review.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RVH extends RecyclerView.ViewHolder {
        final TextView name;
        final RatingBar rating;
        final TextView review;

        RVH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_review_name);
            rating = itemView.findViewById(R.id.rb_review_item);
            review = itemView.findViewById(R.id.tv_review_text);
        }
    }
}
