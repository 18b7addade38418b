/*
 * Holds one user's review and rating mapped from JSON; rating is a float, so fractional scores are
 * kept.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RatingModel {

    @SerializedName("user_id")
    public int userId;
    @SerializedName("fb_name")
    public String fbName;
    @SerializedName("review")
    public String review;
    @SerializedName("rating")
    public float rating;

    /**
     * Copies the four arguments in order; the snake-case parameter names map to the camel-case
     * fields.
     */
    public RatingModel(int user_id, String fb_name, String review, float rating) {
        this.userId = user_id;
        this.fbName = fb_name;
        this.review = review;
        this.rating = rating;
    }
}
