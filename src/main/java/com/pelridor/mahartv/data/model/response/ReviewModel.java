/*
 * Maps one review from JSON; rating is an int here, unlike the float in RatingModel, and fb_name
 * fills userName.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReviewModel {
    @SerializedName("id")
    public int id;
    @SerializedName("fb_name")
    public String userName;
    @SerializedName("rating")
    public int rating;
    @SerializedName("review")
    public String review;
}
