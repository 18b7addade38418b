package com.pelridor.mahartv.features.faqs.libmoduleExpandable.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a parent item of an expandable list. A tap on the row asks the listener to expand or
 * collapse it; subclasses follow the state in setExpanded and animate in onExpansionToggled.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener expandCollapseListener;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Called with the state the row had before the tap.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        onExpansionToggled(expanded);
        if (expanded) {
            setExpanded(false);
            if (expandCollapseListener != null) expandCollapseListener.onParentListItemCollapsed(getAdapterPosition());
        } else {
            setExpanded(true);
            if (expandCollapseListener != null) expandCollapseListener.onParentListItemExpanded(getAdapterPosition());
        }
    }
}
