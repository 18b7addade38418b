/*
 * Shows a list of tracks as radio-button rows in a RecyclerView and keeps exactly one position
 * marked as selected. The adapter holds its own copy of the list and the selected position.
 * Tapping a row moves that position and redraws every row, so only the tapped row stays checked. A
 * button supplied through setListener reports the currently selected track and its position to the
 * trackChange callback.
 */
package com.pelridor.mahartv.features.Player.HlsRenderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;

import java.util.ArrayList;

public class TrackSelectorAdapter extends RecyclerView.Adapter<TrackSelectorAdapter.TVH> {
    private ArrayList<TrackItems> trackItems = new ArrayList<>();
    private Button btn;
    private trackChange mTrackChange;

    public TrackSelectorAdapter(ArrayList<TrackItems> trackItems) {
        // Copies the entries, so adding to or removing from the caller's list later does not
        // change the rows.
        this.trackItems.addAll(trackItems);
    }

    public interface trackChange
    {
        void change(TrackItems trackItem,int po);
    }
    @Override
    public TVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_quality_layout, parent, false));
    }

    public int mSelectedItem = 0; // Position of the item that's currently selected

    @Override
    public void onBindViewHolder(TVH holder, final int position) {
        TrackItems tI = trackItems.get(position);
        holder.rd.setChecked(position == mSelectedItem);
        holder.rd.setText(tI.getTrackTitle());
        Button btn = this.btn;
        if (btn != null) {
            // The button's listener is replaced on every bind, but it reads mSelectedItem only
            // when clicked, so it reports the selection at click time.
            btn.setOnClickListener(view -> mTrackChange.change(trackItems.get(mSelectedItem), mSelectedItem));
        }
    }

    @Override
    public int getItemCount() {
        return trackItems.size();
    }

    // for click listener
    public void setListener(Button btn,trackChange trackChange,int pos)
    {
        this.btn=btn;
        this.mTrackChange=trackChange;
        // pos sets which row starts checked and which track the button reports until a row is
        // tapped.
        this.mSelectedItem=pos;
    }

    class TVH extends RecyclerView.ViewHolder {
        @BindView(R.id.rd_btn)
        RadioButton rd;

        public TVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View.OnClickListener listener = view -> {
                // Select the clicked row and redraw all rows
                mSelectedItem=getAdapterPosition();
                notifyItemRangeChanged(0, trackItems.size());

            };
            itemView.setOnClickListener(listener);
            rd.setOnClickListener(listener);
        }
    }
}
