/*
 * Gson-mapped favorite entry with an id, a series id, and two nested FavoriteModel objects, one
 * for content and one for series.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteContentModel {

    @SerializedName("id")
    public int id;

    @SerializedName("series_id")
    public int seriesId;

    /**
     * Each nested model stays null when its key is absent from the JSON.
     */
    @SerializedName("content")
    public FavoriteModel movieFavorite;

    @SerializedName("series")
    public FavoriteModel seriesFavorite;
}
