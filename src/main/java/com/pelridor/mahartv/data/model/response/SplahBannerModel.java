package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One background image of the splash screen.
 */
public class SplahBannerModel {

    @SerializedName("id")
    public int id;

    @SerializedName("image_url")
    public String imageUrl;
}
