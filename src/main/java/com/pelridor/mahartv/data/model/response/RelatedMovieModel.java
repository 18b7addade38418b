/*
 * Maps one related title from JSON: an int id, titles in two languages, a thumbnail, and price and
 * exclusive as strings.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RelatedMovieModel {
    @SerializedName("id")
    public int id;

    @SerializedName("title_en")
    public String title_en;
    @SerializedName("title_my")
    public String title_my;

    /**
     * thumbnail_url reads the key thumbnail.
     */
    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("mm_price")
    public String mm_price;
    @SerializedName("exclusive")
    public String exclusive;
}
