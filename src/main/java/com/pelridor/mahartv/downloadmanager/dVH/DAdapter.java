/*
 * Feeds a RecyclerView with download missions: addData appends a batch to the held list and
 * redraws everything, and each bound row sets only the mission's save name.
 */
package com.pelridor.mahartv.downloadmanager.dVH;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.R;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.core.Mission;

/**
 * The rows of DList: one per stored download mission, named by its save name.
 */
public class DAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<Mission> data = new ArrayList<>();

    public void addData(List<Mission> list) {
        // Batches are appended, never replaced, so passing the same missions twice shows each of
        // them twice.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getSaveName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
