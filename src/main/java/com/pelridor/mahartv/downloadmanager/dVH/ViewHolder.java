/*
 * Holds the views of one mission row, which ButterKnife looks up in the inflated item view by the
 * ids on each annotated field.
 */
package com.pelridor.mahartv.downloadmanager.dVH;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;

/**
 * One row of DList: the fields ViewHolder_ViewBinding fills from item_mission.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.action)
    Button action;

    @BindView(R.id.size)
    TextView size;

    @BindView(R.id.percent)
    TextView percent;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.icon)
    ImageView icon;

    public ViewHolder(View itemView) {
        super(itemView);
        // The bind call must run before any field is read; until it does, every annotated field is
        // null.
        ButterKnife.bind(this, itemView);
    }
}
