/*
 * Gson-mapped playlist with an id, titles, playlist and view type codes, and two lists of
 * PopularModel items, one under contents and one under series.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoviePlaylistModel {

    @SerializedName("id")
    public int playlistId;

    @SerializedName("title_my")
    public String titleMy;

    @SerializedName("title_en")
    public String titleEn;

    @SerializedName("playlist_type")
    public int playlistType;

    @SerializedName("view_type")
    public int viewType;

    /**
     * Each list stays null, not empty, when its key is absent.
     */
    @SerializedName("contents")
    public List<PopularModel> content;

    @SerializedName("series")
    public List<PopularModel> series;
}
