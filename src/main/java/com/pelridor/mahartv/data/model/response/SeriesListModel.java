/*
 * Maps one series from JSON, with titles and descriptions in two languages, a thumbnail, a trailer
 * and an expiry date.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class SeriesListModel {
    @SerializedName("id")
    public int id;
    @SerializedName("title_en")
    public String titleEn;
    @SerializedName("title_my")
    public String titleMy;
    @SerializedName("description_en")
    public String descriptionEn;
    @SerializedName("description_my")
    public String descriptionMy;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("expire_date")
    public String expireDate;
    @SerializedName("trailer")
    public String trailer;
    /**
     * mmPrice and exclusive are ints here, while other models keep the same keys as strings.
     */
    @SerializedName("mm_price")
    public int mmPrice;
    @SerializedName("exclusive")
    public int exclusive;
}
