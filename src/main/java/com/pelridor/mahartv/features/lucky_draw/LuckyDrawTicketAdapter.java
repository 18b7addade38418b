/*
 * Shows lucky-draw tickets as a list of rows where the user picks how many of each ticket to buy
 * and then submits the purchase. The adapter holds the tickets and the user's coin total. Each
 * row's add, remove and purchase buttons keep the chosen count in the count text view itself, and
 * enable or grey the buttons as the count changes. A purchase hands the row position, ticket and
 * count to the listener given at construction, then resets the row to zero.
 */
package com.pelridor.mahartv.features.lucky_draw;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.LuckyDrawTicket;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class LuckyDrawTicketAdapter extends RecyclerView.Adapter<LuckyDrawTicketAdapter.LuckyDrawTicketViewHolder> {
    /**
     * Rows in display order; addTicket appends to this list and nothing here clears it.
     */
    private ArrayList<LuckyDrawTicket> tickets = new ArrayList<>();
    private LuckyDrawTicketClickListener luckyDrawTicketClickListener;
    private PreferencesHelper preferencesHelper;
    /**
     * Coin budget that each row's add button checks against that row's own count; rows don't add
     * up each other's counts.
     */
    private int totalCoins;

    @NonNull
    @Override
    public LuckyDrawTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_draw_ticket, parent, false);
        return new LuckyDrawTicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LuckyDrawTicketViewHolder holder, int position) {
        LuckyDrawTicket ticket = tickets.get(position);
        holder.setIsRecyclable(true);
        holder.onBind(ticket, position);
    }

    @Inject
    LuckyDrawTicketAdapter(int totalCoins, LuckyDrawTicketClickListener luckyDrawTicketClickListener) {
        this.totalCoins = totalCoins;
        this.luckyDrawTicketClickListener = luckyDrawTicketClickListener;
    }

    /**
     * Appends the batch to the existing tickets and redraws every row, so passing the same list
     * twice shows those tickets twice.
     */
    public void addTicket(List<LuckyDrawTicket> tickets) {
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Receives a purchase request; count is at least 1, because the purchase button becomes
     * visible only after an add.
     */
    public interface LuckyDrawTicketClickListener {
        void onPurchaseTicketClicked(int position, LuckyDrawTicket ticket, int count);
    }

    public class LuckyDrawTicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lucky_draw_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_lucky_draw_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_lucky_draw_item_count)
        TextView tvCount;
        @BindView(R.id.tv_lucky_draw_item_body)
        TextView tvBody;
        @BindView(R.id.btn_lucky_draw_item_add)
        ImageButton btnAdd;
        @BindView(R.id.btn_lucky_draw_item_remove)
        ImageButton btnRemove;
        @BindView(R.id.iv_lucky_draw_item)
        ImageView ivImage;
        @BindView(R.id.btn_lucky_draw_item_purchase)
        Button btnPurchase;
        LuckyDrawTicket ticket;

        public LuckyDrawTicketViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind and resets the row to count zero, with remove disabled, add enabled
         * and purchase hidden, so a reused holder never keeps another ticket's count. It also
         * replaces the three click listeners so they capture this bind's ticket and position.
         */
        public void onBind(LuckyDrawTicket ticket, int position) {
            this.ticket = ticket;
            detectLanguagePreference(itemView.getContext());

            tvCount.setText("0");
            refreshButton(btnRemove, false);
            refreshButton(btnAdd, true);
            btnPurchase.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.mahar_placeholder);
            // Glide shows the placeholder drawable until the ticket image loads.
            Glide.with(itemView.getContext()).load(ticket.getImage()).apply(requestOptions).into(ivImage);
            // Reads the count back from tvCount, the row's count store. At 1, a tap sets it to 0,
            // disables remove and hides purchase; add is re-enabled in every case.
            btnRemove.setOnClickListener(view -> {
                int count = Integer.parseInt(tvCount.getText().toString());
                if (count > 0) {
                    tvCount.setText(String.valueOf(--count));
                    refreshButton(btnAdd, true);
                    if (count == 0) {
                        refreshButton(btnRemove, false);
                        btnPurchase.setVisibility(View.GONE);
                    } else
                        refreshButton(btnRemove, true);
                }
            });
            btnAdd.setOnClickListener(view -> {
                int count = Integer.parseInt(tvCount.getText().toString());
                int spentCoins = ticket.getPrice() * count;
                // Adds one ticket when the coins left after the current count still cover another.
                // With 100 coins and price 30, the count goes from 0 to 1, 2 and 3; a tap that
                // fails this check shows the insufficient-coins toast instead.
                if (totalCoins - spentCoins >= ticket.getPrice()) {
                    tvCount.setText(String.valueOf(++count));
                    spentCoins = ticket.getPrice() * count;
                    refreshButton(btnRemove, true);
                    btnPurchase.setVisibility(View.VISIBLE);
                    // Checks the new count ahead of the next tap, so add greys out as soon as one
                    // more ticket can't be paid; at count 3 above, 100 - 90 = 10 < 30.
                    if (totalCoins - spentCoins < ticket.getPrice()) {
                        refreshButton(btnAdd, false);
                    } else {
                        refreshButton(btnAdd, true);
                    }
                } else {
                    ToastHelper.showShort(itemView.getContext(), "Insufficient coin(s)");
                }
            });
            btnPurchase.setOnClickListener(view -> {
                // With no connection nothing is sent and the chosen count stays, so the user can
                // retry.
                if (NetworkUtils.isConnected()) {
                    luckyDrawTicketClickListener.onPurchaseTicketClicked(position, ticket, Integer.parseInt(tvCount.getText().toString()));
                    // After the count goes to the listener, the row returns to the same zero state
                    // that onBind sets up.
                    tvCount.setText("0");
                    refreshButton(btnRemove, false);
                    refreshButton(btnAdd, true);
                    btnPurchase.setVisibility(View.GONE);
                } else {
                    ToastHelper.showShort(itemView.getContext()," No internet Connection!");
                }


            });
        }

        /**
         * Fills the title, price and body text. When MDetect reports a non-Unicode device, the
         * coupon type and message go through Rabbit.uni2zg first; the price line is the same
         * either way.
         */
        private void detectLanguagePreference(Context context) {
            preferencesHelper = new PreferencesHelper(context);
            if (preferencesHelper.isMMLanguage()) {
                if (MDetect.INSTANCE.isUnicode()) {
                    tvTitle.setText(ticket.getCouponType());
                    tvPrice.setText(ticket.getPrice() + " Coin(s) per ticket");
                    tvBody.setText(ticket.getMessage());
                } else  {
                    tvTitle.setText(Rabbit.uni2zg(ticket.getCouponType()));
                  tvPrice.setText(ticket.getPrice() + " Coin(s) per ticket");
                    tvBody.setText(Rabbit.uni2zg(ticket.getMessage()));
                }
            } else {
                if (MDetect.INSTANCE.isUnicode()) {
                    tvTitle.setText(ticket.getCouponType());
                    tvPrice.setText(ticket.getPrice() + " Coin(s) per ticket");
                    tvBody.setText(ticket.getMessage());
                } else {
                    tvTitle.setText(Rabbit.uni2zg(ticket.getCouponType()));
                    tvPrice.setText(ticket.getPrice() + " Coin(s) per ticket");
                    tvBody.setText(Rabbit.uni2zg(ticket.getMessage()));
                }
            }

        }

        /**
         * Enables or disables a count button and tints it colorAccent when enabled or the line
         * color when disabled. Disabled buttons ignore taps, which keeps the UI from taking the
         * count below zero or past the budget.
         */
        private void refreshButton(ImageButton button, boolean flag) {
            if (flag) {
                button.setClickable(true);
                button.setEnabled(true);
                button.setColorFilter(itemView.getResources().getColor(R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);
            } else {
                button.setClickable(false);
                button.setEnabled(false);
                button.setColorFilter(itemView.getResources().getColor(R.color.line), android.graphics.PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
