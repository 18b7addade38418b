/*
 * Gson-mapped menu item with an id, image and video thumbnails, titles in my and en, and exclusive
 * and mm_price as ints.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class MenuCategoriesModel {

    @SerializedName("id")
    public int id;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("video_thumbnail")
    public String video_thumbnail;

    @SerializedName("title_my")
    public String title_my;

    @SerializedName("title_en")
    public String title_en;

    /**
     * Because these are parsed as ints, a missing key gives 0 and a non-numeric value makes Gson
     * throw.
     */
    @SerializedName("exclusive")
    public int exclusive;

    @SerializedName("mm_price")
    public int mm_price;


}
