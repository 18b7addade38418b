/*
 * Reads the data array into a list of RatingModel entries.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewRatingModel {
    @SerializedName("data")
    public List<RatingModel> ratingModeList;

}
