/*
 * Shows actors as cards sized to the screen, each with a photo and a name in the chosen language.
 * A tap opens CastProfileActivity. setTopActorList replaces the adapter's list and records
 * searchFlag. The holder reads both at tap time, when goToCastDetailActivity takes the item at the
 * holder's layout position. Name conversion goes through the adapter's MMConvertUtils, and the
 * language for the cast_name extra comes from the adapter's PreferencesHelper. Both are built once
 * from the constructor's context.
 */
package com.pelridor.mahartv.features.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.TopActorModel;
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class TopActorAdapter extends RecyclerView.Adapter<TopActorAdapter.TopActorViewHolder> {
    private List<TopActorModel> topActorList = new ArrayList<>();
    private Context context;
    private RequestManager glide;
    private RequestOptions options;
    private MMConvertUtils mmConvertUtils;
    private PreferencesHelper preferencesHelper;
    /**
     * This flag is passed to CastProfileActivity as the "search_actor_flag" extra.
     */
    private boolean searchFlag;

    public TopActorAdapter(RequestManager glide, Context context) {
        this.context = context;
        mmConvertUtils = new MMConvertUtils(context);
        preferencesHelper = new PreferencesHelper(this.context);
        this.glide = glide;
        options = new RequestOptions();
        // There is no size override, unlike the series adapters. Images are center-cropped into
        // the view, and the memory cache is skipped.
        options.skipMemoryCache(true).placeholder(R.drawable.mahar_placeholder).centerCrop();
    }

    @NonNull
    @Override
    public TopActorAdapter.TopActorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TopActorViewHolder topActorViewHolder = new TopActorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_frame_layout, parent, false));

        parent.post(() -> {
        });

        return topActorViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopActorAdapter.TopActorViewHolder holder, int position) {
        holder.onBind(topActorList.get(position));
    }

    @Override
    public int getItemCount() {
        return topActorList.size();
    }

    /**
     * The flag is written after notifyDataSetChanged. That still takes effect because the flag is
     * read only when a card is tapped. An empty list shows no cards.
     */
    public void setTopActorList(List<TopActorModel> topActorList, boolean searchFlag) {
        this.topActorList.clear();
        this.topActorList.addAll(topActorList);
        notifyDataSetChanged();
        this.searchFlag = searchFlag;
    }

    public void clear() {
        topActorList.clear();
        notifyDataSetChanged();
    }

    class TopActorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cast_name_tv)
        TextView tvActorName;
        @BindView(R.id.frame_layout)
        CardView framelayout;
        @BindView(R.id.image_iv)
        AppCompatImageView actorIv;

        public TopActorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once for each holder. It reads getLayoutPosition when the tap
            // happens, so it uses the item the recycled holder shows now.
            itemView.setOnClickListener(v -> {
                goToCastDetailActivity(getLayoutPosition());
            });
        }

        public void onBind(TopActorModel topActor) {
            // Size each card to a quarter of the screen width and a fifth of its height
            DisplayMetrics dm = new DisplayMetrics();
            // The metrics are filled through the adapter's context field, and only when the item's
            // context is an AppCompatActivity.
            if (itemView.getContext() instanceof AppCompatActivity) {
                ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            // For example, a 1080 by 1920 pixel display gives cards of 270 by 384 pixels. Integer
            // division drops any remainder.
            int width = dm.widthPixels / 4;
            int height = dm.heightPixels / 5;
            framelayout.getLayoutParams().width = width;
            framelayout.getLayoutParams().height = height;
            tvActorName.setText(mmConvertUtils.convertLanguage(topActor.nameMy, topActor.nameEn));

            Log.i("IMGG ", topActor.toString());
            glide.load(topActor.profileImage).apply(options).into(actorIv);

        }

        /**
         * "actor_director_name" takes the displayed, already converted name. "cast_name" takes the
         * raw nameMy or nameEn, depending on the language preference.
         */
        private void goToCastDetailActivity(int position) {
            Intent intent = new Intent(itemView.getContext(), CastProfileActivity.class);
            intent.putExtra("cast_id", String.valueOf(topActorList.get(position).id));
            intent.putExtra("actor_director_name", this.tvActorName.getText().toString());
            intent.putExtra("search_actor_flag", searchFlag);

            if (preferencesHelper.isMMLanguage()) {
                intent.putExtra("cast_name", topActorList.get(position).nameMy);
            } else {
                intent.putExtra("cast_name", topActorList.get(position).nameEn);
            }
            itemView.getContext().startActivity(intent);
        }
    }
}
