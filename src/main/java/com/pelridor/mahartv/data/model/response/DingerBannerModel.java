/*
 * Gson-mapped banner entry carrying a numeric id and an image string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DingerBannerModel {

    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

}
