/*
 * A RecyclerView adapter for series episodes that shows no rows. getItemCount returns 0, so
 * RecyclerView never calls onCreateViewHolder or onBindViewHolder.
 */
package com.pelridor.mahartv.features.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.R;

public class SeriesEpisodeAdapter extends RecyclerView.Adapter<SeriesEpisodeAdapter.SeriesEpisodeViewHolder>{


    @NonNull
    @Override
    public SeriesEpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates item_series without attaching it to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series, parent, false);
        return new SeriesEpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesEpisodeViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * The holder only wraps itemView and binds no child views.
     */
    class SeriesEpisodeViewHolder extends RecyclerView.ViewHolder{
        public SeriesEpisodeViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
