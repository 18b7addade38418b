/*
 * Gson target for one content item of a cast profile; the thumbnail key is read into
 * thumbnail_url.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CastModel {

    @SerializedName("id")
    public String id;

    @SerializedName("title_en")
    public String title_en;

    @SerializedName("title_my")
    public String title_my;

    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("type")
    public String type;
}
