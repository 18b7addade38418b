/*
 * Maps one popular-content entry from JSON, where every field, including id and price, is held as
 * a string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PopularModel {

    /**
     * type starts as null and stays so unless the JSON carries a type key.
     */
    @SerializedName("type")
    public String type = null;
    @SerializedName("id")
    public String id;
    @SerializedName("title_en")
    public String title_en;
    @SerializedName("title_my")
    public String title_my;
    @SerializedName("mm_price")
    public String mm_price;
    /**
     * thumbnail_url reads the key thumbnail, and the field named exclusvie reads exclusive.
     */
    @SerializedName("thumbnail")
    public String thumbnail_url;
    @SerializedName("exclusive")
    public String exclusvie;
    @SerializedName("view")
    public String view;
    @SerializedName("video_thumbnail")
    public String video_thumbnail;

    /**
     * Builds a debug string of all nine fields, id first and then type.
     */
    @Override
    public String toString() {
        return "PopularModel{" +
                "id='" + id + '\'' +
                "type='" + type + '\'' +
                ", title_en='" + title_en + '\'' +
                ", title_my='" + title_my + '\'' +
                ", mm_price='" + mm_price + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", exclusvie='" + exclusvie + '\'' +
                ", view='" + view + '\'' +
                ", video_thumbnail='" + video_thumbnail + '\'' +
                '}';
    }
}
