/*
 * Maps one watch-list entry from JSON: content and series ids, titles, progress, type, season and
 * episode details, image, price and streaming URL.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class WatchListModel {
    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("title_en")
    public String titleEn;
    @SerializedName("title_my")
    public String titleMy;
    @SerializedName("duration")
    public String duration;
    /**
     * currentProgress, totalProgress and duration are strings, so callers must parse them before
     * any arithmetic.
     */
    @SerializedName("current_progress")
    public String currentProgress;
    @SerializedName("total_progress")
    public String totalProgress;
    @SerializedName("type")
    public String type;
    @SerializedName("season_id")
    public String seasonId;
    @SerializedName("series_title")
    public String seriesTitle;

    @SerializedName("episode_title")
    public String episodeTitle;
    @SerializedName("episode_id")
    public String episodeId;
    @SerializedName("image")
    public String image;
    /**
     * mmPrice is an int, and url reads the key streaming_url.
     */
    @SerializedName("mm_price")
    public int mmPrice;
    @SerializedName("streaming_url")
    public String url;


}
