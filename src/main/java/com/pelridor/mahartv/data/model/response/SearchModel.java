/*
 * Maps one search result from JSON and can also be built with just the id, titles, thumbnail and
 * price.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class SearchModel {
    @SerializedName("id")
    public int id;
    @SerializedName("title_en")
    public String title_en;
    @SerializedName("title_my")
    public String title_my;

    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("mm_price")
    public String mm_price;
    /**
     * exclusvie is a boxed Integer, so an absent key leaves null, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("exclusive")
    public Integer exclusvie;

    @SerializedName("category_en")
    public String category_en;
    @SerializedName("category_my")
    public String category_my;


    @SerializedName("rating")
    public int rating;

    @SerializedName("error")
    public String error;



    /**
     * Sets five fields; category, rating, exclusvie and error keep their defaults, 0 or null.
     */
    public SearchModel(int id, String title_en, String title_my, String thumbnail_url, String mm_price) {
        this.id = id;
        this.title_en = title_en;
        this.title_my = title_my;
        this.thumbnail_url = thumbnail_url;
        this.mm_price = mm_price;
    }
}
