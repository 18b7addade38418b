/*
 * Maps one season of a series from JSON together with its episodes, and is Serializable.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeriesModel implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("series_id")
    public int seriesId;
    @SerializedName("season_number")
    public int seasonNumber;
    /**
     * Starts as an empty list, so when the episode key is absent the getter returns an empty list,
     * not null.
     */
    @SerializedName("episode")
    public List<EpisodeModel> episodeList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public List<EpisodeModel> getEpisodeList() {
        return episodeList;
    }
}
