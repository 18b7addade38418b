package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion image. id arrives as a String but must be numeric (it is parsed as an int). type
 * picks what a click opens (1 to 4 screens, 5 the link). showDetail is "yes" when the details
 * button is shown.
 */
public class PromoteModel {

    @SerializedName("id")
    public String id;

    @SerializedName("content_id")
    public String content_id;

    @SerializedName("type")
    public int type;

    @SerializedName("link")
    public String link;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("show_detail")
    private String showDetail;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShowDetail() {
        return showDetail;
    }
}
