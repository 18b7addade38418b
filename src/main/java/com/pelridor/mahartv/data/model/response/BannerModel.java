/*
 * Gson target for one banner; most values arrive as strings, while type and the ads value are read
 * as ints.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @SerializedName("id")
    public String id;

    @SerializedName("content_id")
    public String content_id;

    @SerializedName("type")
    public int type;

    @SerializedName("exclusive")
    public String exclusive;

    @SerializedName("price")
    public String price;

    @SerializedName("hero_url")
    public String hero_url;

    /**
     * The ads key is read into bannerType, so the JSON name and the field name differ.
     */
    @SerializedName("ads")
    public int bannerType;

    @SerializedName("website_link")
    public String link;

    @SerializedName("html_code")
    public String htmlcode;
}
