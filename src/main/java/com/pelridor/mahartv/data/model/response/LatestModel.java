/*
 * Gson-mapped list item with an id, thumbnail, titles in my and en, and exclusive and mm_price
 * values kept as strings.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LatestModel {

    @SerializedName("id")
    public int id;

    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("title_my")
    public String title_my;

    @SerializedName("title_en")
    public String title_en;

    /**
     * MenuCategoriesModel parses these same two keys as ints.
     */
    @SerializedName("exclusive")
    public String exclusive;

    @SerializedName("mm_price")
    public String mm_price;
}
