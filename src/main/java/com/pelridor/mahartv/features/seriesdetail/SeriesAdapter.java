/*
 * Shows a list of episodes sorted by episode number. Each row offers download and streaming, or
 * offline play for episodes already saved or still saving. setSeriesEpisode replaces the list and
 * refreshes it. setDownloadedList, setLocalDownloadList, setSeriesId and setSeasonId only store
 * state that onBind reads when rows are next drawn, so they must be called before setSeriesEpisode
 * or be followed by a refresh. Row clicks go to the hosting SeriesDetailActivity, which the
 * adapter reaches by casting its context.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.EpisodeModel;
import com.pelridor.mahartv.data.model.response.LocalDownloadModel;
import com.pelridor.mahartv.utils.GlideApp;
import com.pelridor.mahartv.utils.MMConvertUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    private List<EpisodeModel> episodeList;
    /**
     * Keys of saved episodes, each built as seriesId + "series" + episode id. The entry at index i
     * must describe the same episode as localDownloadList at index i, because onBind reads both
     * lists with one shared index.
     */
    private List<String> downloadedList;
    /**
     * Replaced by reference in setLocalDownloadList, while the other two lists copy the new items
     * into their own ArrayList.
     */
    private List<LocalDownloadModel> localDownloadList;

    private Context context;
    private MMConvertUtils mmConvertUtils;

    /**
     * seriesId is part of the downloaded-list key. seasonId is stored but never read in this
     * class.
     */
    private int seriesId;
    private int seasonId;

    @Inject
    public SeriesAdapter(Context context) {
        episodeList = new ArrayList<>();
        downloadedList = new ArrayList<>();
        localDownloadList = new ArrayList<>();
        this.context = context;
        mmConvertUtils = new MMConvertUtils(context);
    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        holder.onBind(episodeList.get(position));
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public void setSeriesEpisode(List<EpisodeModel> episodeList) {
        // List.sort needs API 24, so on older devices the episodes keep the order they arrived in.
        // The caller's list is sorted in place before it is copied. The comparator subtracts
        // episode numbers: for 3 and 7 it returns -4, so episode 3 comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            episodeList.sort((model, newModel) -> model.episodeNumber - newModel.episodeNumber);
        }
        // Clearing and refilling keeps the same list object, and the full refresh then redraws
        // every row.
        this.episodeList.clear();
        this.episodeList.addAll(episodeList);
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so new download state appears only on rows bound after this call.
     */
    public void setDownloadedList(List<String> downloadedList) {
        this.downloadedList.clear();
        this.downloadedList.addAll(downloadedList);
    }

    public void setLocalDownloadList(List<LocalDownloadModel> localDownloadList) {
        this.localDownloadList = localDownloadList;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_series_episode)
        ImageView ivSeriesEpisode;
        @BindView(R.id.tv_series_episode_title)
        TextView tvSeriesEpisodeTitle;
        @BindView(R.id.tv_series_download)
        TextView tvSeriesDownload;
        @BindView(R.id.tv_series_streaming)
        TextView tvSeriesStreaming;
        @BindView(R.id.tv_series_downloaded_play)
        TextView tvSeriesDownloadedPlay;
        @BindView(R.id.iv_down_series_episode)
        ImageView ivDownSeriesEpisode;
        @BindView(R.id.iv_play_downloaded_series_episode)
        ImageView ivPlayDownloadedSeriesEpisode;
        @BindView(R.id.iv_free_series_episode)
        ImageView ivFreeSeriesEpisode;
        @BindView(R.id.iv_premium_series_episode)
        ImageView ivPremiumSeriesEpisode;
        @BindView(R.id.iv_play_series_episode)
        ImageView ivPlaySeriesEpisode;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rows are recycled, so each visibility is first reset to the download state. Without
         * this, a reused row could keep the play buttons of an earlier episode.
         */
        void onBind(EpisodeModel episode) {

            ivDownSeriesEpisode.setVisibility(View.VISIBLE);
            tvSeriesDownload.setVisibility(View.VISIBLE);
            ivPlayDownloadedSeriesEpisode.setVisibility(View.GONE);
            tvSeriesDownloadedPlay.setVisibility(View.GONE);

            // Example: seriesId 12 and episode id 5 give the key "12series5", and its index in
            // downloadedList selects the LocalDownloadModel to read.
            if (downloadedList.contains(seriesId + "series" + episode.id)) {

                int index = downloadedList.indexOf(seriesId + "series" + episode.id);

                // Only downloading or downloaded entries swap the download button for play.
                // Otherwise the download button set above stays shown.
                if (localDownloadList.get(index).isDownloading || localDownloadList.get(index).isDownloaded) {

                    ivDownSeriesEpisode.setVisibility(View.GONE);
                    tvSeriesDownload.setVisibility(View.GONE);
                    ivPlayDownloadedSeriesEpisode.setVisibility(View.VISIBLE);
                    tvSeriesDownloadedPlay.setVisibility(View.VISIBLE);
                }
                // Copies the saved file name, file path and downloaded flag onto the episode for
                // the click handlers below. This runs even when the entry is neither downloading
                // nor downloaded.
                episode.savedFileName = localDownloadList.get(index).saveFileName;
                episode.savedFilePath = localDownloadList.get(index).saveFilePath;
                episode.isInDownloadedList = localDownloadList.get(index).isDownloaded;

            }

            // Each label passes its _mm text and an English string to getConvertMessageWithEng,
            // and that method decides which one is shown.
            tvSeriesEpisodeTitle.setText(mmConvertUtils.getConvertMessageWithEng(
                    episode.episodeTitleMm,
                    episode.episodeTitleEn));

            tvSeriesDownload.setText(mmConvertUtils.getConvertMessageWithEng(
                    context.getString(R.string.download_mm),
                    "Download"));

            tvSeriesStreaming.setText(mmConvertUtils.getConvertMessageWithEng(
                    context.getString(R.string.stramming_mm),
                    "Streaming"));

            tvSeriesDownloadedPlay.setText(mmConvertUtils.getConvertMessageWithEng(
                    context.getString(R.string.play_mm),
                    "Play"));

            // The click handlers capture this episode and are set again on every bind, so a
            // recycled row acts on its current episode. The "download" and "streaming" arguments
            // tell checkDownloadRequest which action was asked for.
            ivDownSeriesEpisode.setOnClickListener(view -> ((SeriesDetailActivity) context).checkDownloadRequest("download", episode));

            // equals is called on isFreeSeriesEpisode, so it must not be null; any value other
            // than "yes" shows the premium badge.
            if (episode.isFreeSeriesEpisode.equals("yes")) {
                ivFreeSeriesEpisode.setVisibility(View.VISIBLE);
                ivPremiumSeriesEpisode.setVisibility(View.GONE);
            } else {
                ivPremiumSeriesEpisode.setVisibility(View.VISIBLE);
                ivFreeSeriesEpisode.setVisibility(View.GONE);
            }

            // With no thumbnail, clear cancels any load still running for this recycled view
            // before the logo is set, so an older image cannot appear on it later.
            if (episode.thumbnail != null) {
                GlideApp.with(context)
                        .asBitmap()
                        .load(episode.thumbnail)
                        .placeholder(R.drawable.mahar_app_logo)
                        .into(ivSeriesEpisode);
            } else {
                GlideApp.with(context).clear(ivSeriesEpisode);
                ivSeriesEpisode.setImageResource(R.drawable.mahar_app_logo);
            }

            ivPlaySeriesEpisode.setOnClickListener(view ->
                    ((SeriesDetailActivity) context).checkDownloadRequest("streaming", episode));

            // Sets the episode's free status on the activity before playOfflineVideo runs, so the
            // status is in place when playback starts.
            ivPlayDownloadedSeriesEpisode.setOnClickListener(view -> {
                ((SeriesDetailActivity) context).setEpisodeStatus(episode.isFreeSeriesEpisode);
                ((SeriesDetailActivity) context).playOfflineVideo(episode);
            });
        }
    }
}
