/*
 * Maps the same four JSON keys as RatingModel but has no constructor of its own, so it gets the
 * default one.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RatingOneModel {
    @SerializedName("user_id")
    public int userId;
    @SerializedName("fb_name")
    public String fbName;
    @SerializedName("review")
    public String review;
    @SerializedName("rating")
    public float rating;
}
