/*
 * Feeds a RecyclerView with notification rows and, while a page is loading, one extra loading row
 * at the end. setList appends to the backing list, the footer methods add or remove a placeholder
 * entry, setReadIndex patches one entry in place, and clear empties everything. getItemViewType
 * treats the last position as the loading row only while isLoadingAdded is set. A row click is
 * passed to the listener given at construction, with the row's position and model. Each row's read
 * flag decides whether its badge shows and whether its title is bold.
 */
package com.pelridor.mahartv.features.notification;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.NotificationListModel;
import com.pelridor.mahartv.utils.Rabbit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.myatminsoe.mdetect.MDetect;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and both
     * onBindViewHolder methods.
     */
    public static final int ITEM = 0;
    public static final int LOADING = 1;
    private ArrayList<NotificationListModel> notiList = new ArrayList<>();
    private notiItemClickListener mCallback;
    /**
     * True between addLoadingFooter and removeLoadingFooter. While it is true, the last list entry
     * is an empty placeholder model rather than a real notification.
     */
    private boolean isLoadingAdded = false;
    private boolean isLoadMoreError = false;
    /**
     * Captured when the adapter is attached. addLoadingFooter posts through it, so the adapter
     * must be attached to a RecyclerView before that call.
     */
    private RecyclerView tempRv;
    String TAG = "NotificationAdapter";
    /**
     * Records each position passed to setReadIndex; clear empties it together with the list.
     */
    ArrayList<Integer>readedIndex = new ArrayList<>();


    class NIVH extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.message_tv)
        TextView messageTv;
        @BindView(R.id.noti_badge_view)
        FrameLayout notiBg;
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.tv_notification_date)
        TextView tvNotificationDate;

        public NIVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * If MDetect reports Unicode, the title and message are shown as stored; otherwise
         * Rabbit.uni2zg converts them first.
         */
        public void onBind(NotificationListModel model) {
            if (MDetect.INSTANCE.isUnicode()) {
                titleTv.setText(model.title);
                messageTv.setText(model.message);
            } else {
                titleTv.setText(Rabbit.uni2zg(model.title));
                messageTv.setText(Rabbit.uni2zg(model.message));
            }



            // A read value of 1 hides the badge and sets a normal title; any other value,
            // including 0, shows the badge and bolds the title. Both branches set the typeface
            // because holders are reused for rows in the other state.
            if (model.read == 1) {
                notiBg.setVisibility(View.GONE);
                titleTv.setTypeface(Typeface.create(titleTv.getTypeface(), Typeface.NORMAL));
            } else {
                titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);
                notiBg.setVisibility(View.VISIBLE);
            }
            tvNotificationDate.setText(convertDate(model.createdAt));
        }


    }


    /**
     * Parses only a leading yyyy-MM-dd part of the text, because SimpleDateFormat.parse ignores
     * trailing characters, then rebuilds it as month abbreviation/day/year, for example
     * MMM/dd/yyyy. If parsing fails, the input text is returned unchanged.
     */
    private String convertDate(String phpDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date date = sdf.parse(phpDate);
            String day = (String) DateFormat.format("dd", date);
            String monthString = (String) DateFormat.format("MMM", date);
            String year = (String) DateFormat.format("yyyy", date);
            phpDate = monthString + "/" + day + "/" + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return phpDate;
    }


    /**
     * Holder for the loading row; no data is bound to it.
     */
    class PVH extends RecyclerView.ViewHolder {
        public PVH(View v) {
            super(v);
        }

    }

    public NotificationAdapter(notiItemClickListener callBack) {
        mCallback = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A viewType other than ITEM or LOADING falls through to return null.
        switch (viewType) {
            case ITEM:
                return new NIVH(inflater.inflate(R.layout.notifications_item, parent, false));
            case LOADING:
                return new PVH(inflater.inflate(R.layout.loading_layout, parent, false));
        }
        return null;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.tempRv = recyclerView;

    }

    /**
     * The placeholder entry makes getItemCount include the loading row. The insert notification is
     * posted through the RecyclerView, so it runs on a later pass of the message queue rather than
     * inside the current call.
     */
    public void addLoadingFooter() {
        notiList.add(new NotificationListModel());
        isLoadingAdded = true;
        tempRv.post(() -> notifyItemInserted(notiList.size() - 1));
    }


    /**
     * Removes whatever entry is last, so it relies on the placeholder still being last. On an
     * empty list, getItem(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = notiList.size() - 1;
        NotificationListModel item = getItem(position);
        if (item != null) {
            notiList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NotificationListModel getItem(int position) {
        return notiList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position,
                                 List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        NotificationListModel data = notiList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                if (holder instanceof NIVH) {
                    // setReadIndex sends the updated model as a payload, so a partial rebind binds
                    // from payloads.get(0). A full rebind (empty payloads) binds from the list
                    // entry. The payload path leaves the existing click listener in place.
                    if (payloads.isEmpty()) {
                        ((NIVH) holder).onBind(data);
                    }else {
                        ((NIVH) holder).onBind((NotificationListModel) payloads.get(0));
                    }

                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NotificationListModel data = notiList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                if (holder instanceof NIVH) {
                    ((NIVH) holder).onBind(data);
                    ((NIVH) holder).itemView.setOnClickListener(v ->{
                        // The row is disabled on click and re-enabled 2000 ms later, so repeated
                        // taps in that window are ignored. The position and data reported are the
                        // ones captured when this holder was bound.
                        holder.itemView.setEnabled(false);
                        mCallback.clickIndex(position,data);
                        new Handler().postDelayed(() -> holder.itemView.setEnabled(true),2000);
                    });


                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return notiList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 11 entries and a footer added, position 10 is LOADING and positions 0 to 9
        // are ITEM. Without the footer, every position is ITEM.
        if (position == notiList.size() - 1 && isLoadingAdded) {
            return LOADING;
        } else {
            return ITEM;
        }
    }



    /**
     * Replaces the entry at i and notifies with the model as a payload, which routes the rebind
     * through the three-argument onBindViewHolder.
     */
    public void setReadIndex(int i,NotificationListModel model) {
        readedIndex.add(i);
        notiList.set(i,model);
        notifyItemChanged(i,model);
    }

    /**
     * Appends to the existing entries instead of replacing them, so a fresh load depends on clear
     * having been called first.
     */
    public void setList(List<NotificationListModel> notiList) {
        this.notiList.addAll(notiList);
        notifyDataSetChanged();
    }

    public void clear() {
        notiList.clear();
        readedIndex.clear();
        notifyDataSetChanged();
    }



    /**
     * Receives row clicks as the adapter position plus the model bound to that row.
     */
    public interface notiItemClickListener {
        void clickIndex(int index,NotificationListModel model);
    }
}
