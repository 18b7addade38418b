package com.pelridor.mahartv.features.faqs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.faqs.expandables.FaqdataChildViewHolder;
import com.pelridor.mahartv.features.faqs.expandables.FaqdataParentViewHolder;
import com.pelridor.mahartv.features.faqs.libmoduleExpandable.ViewHolder.ParentViewHolder;
import com.pelridor.mahartv.features.faqs.models.FaqdataChildModel;
import com.pelridor.mahartv.features.faqs.models.FaqdataParentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ list: one row per question; tapping a question shows its answer under it, tapping again hides
 * it. The shown rows are kept flat: a question followed by its answer while it is expanded.
 */
public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<Object> items = new ArrayList<>();

    public void setFaqList(List<FaqdataParentModel> parents) {
        items.clear();
        items.addAll(parents);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof FaqdataParentModel ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PARENT) {
            FaqdataParentViewHolder holder = new FaqdataParentViewHolder(inflater.inflate(R.layout.faq_parent_item, parent, false));
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return new FaqdataChildViewHolder(inflater.inflate(R.layout.faq_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof FaqdataParentViewHolder) {
            boolean expanded = position + 1 < items.size() && items.get(position + 1) instanceof FaqdataChildModel;
            ((FaqdataParentViewHolder) holder).setExpanded(expanded);
            ((FaqdataParentViewHolder) holder).bind((FaqdataParentModel) item);
        } else {
            ((FaqdataChildViewHolder) holder).bind((FaqdataChildModel) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onParentListItemExpanded(int position) {
        List<FaqdataChildModel> children = ((FaqdataParentModel) items.get(position)).getChildList();
        items.addAll(position + 1, children);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, children.size());
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        int count = 0;
        while (position + 1 < items.size() && items.get(position + 1) instanceof FaqdataChildModel) {
            items.remove(position + 1);
            count++;
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }
}
