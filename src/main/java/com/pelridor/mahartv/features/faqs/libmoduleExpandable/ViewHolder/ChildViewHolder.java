package com.pelridor.mahartv.features.faqs.libmoduleExpandable.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a child item of an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
