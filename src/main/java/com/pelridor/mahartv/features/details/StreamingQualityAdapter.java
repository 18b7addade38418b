/*
 * Lists streaming quality options as radio-button rows and lets the user pick one, then passes the
 * chosen StreamingModel to a play callback when an outside OK button is pressed. A row click
 * updates the shared mSelectedItem and rebinds every row. Each bind sets the button's listener
 * again, and that listener reads the selection at click time.
 */
package com.pelridor.mahartv.features.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.model.StreamingModel;

import java.util.ArrayList;
import java.util.List;

public class StreamingQualityAdapter extends RecyclerView.Adapter<StreamingQualityAdapter.SVH> {
    /**
     * A private copy of the caller's list, so later changes to that list do not alter the rows.
     */
    ArrayList<StreamingModel> models;
    /**
     * Starts at 0, so the first row shows as checked before any click.
     */
    public int mSelectedItem = 0;
    Button btn;
    private play mPlay;
    public StreamingQualityAdapter(List<StreamingModel> models) {
        this.models = new ArrayList<StreamingModel>();
        this.models.addAll(models);
    }

    @Override
    public SVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SVH(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.streaming_quality_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SVH holder, final int position) {
        holder.rd.setChecked(position == mSelectedItem);
        holder.rd.setText(models.get(position).getMtitle());

        // The button stays unwired if setListenter runs after the rows are bound or the list is
        // empty, because only a bind attaches this listener.
        if (btn != null) {
            btn.setOnClickListener(view -> {
                // Play the checked quality rather than the last bound row
                int selected = mSelectedItem >= 0 && mSelectedItem < models.size() ? mSelectedItem : position;
                mPlay.play(models.get(selected));
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setListenter(Button ok,play play){
        btn = ok;
        mPlay =play;
    }

    class SVH extends RecyclerView.ViewHolder {

        @BindView(R.id.rd_btn)
        RadioButton rd;

        public SVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            View.OnClickListener cl = view -> {
                // getAdapterPosition can return -1 while a layout is pending; the range check in
                // the button listener then falls back to the row that was bound.
                mSelectedItem = getAdapterPosition();
                notifyItemRangeChanged(0,models.size());
            };
            itemView.setOnClickListener(cl);
            rd.setOnClickListener(cl);
        }
    }

    public interface play {
        void play(StreamingModel model);
    }
}
