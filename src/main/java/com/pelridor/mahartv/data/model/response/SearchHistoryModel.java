package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One searched keyword of a user, as post_search stores it (user_id and keyword).
 */
public class SearchHistoryModel {

    @SerializedName("id")
    public int id;

    @SerializedName("keyword")
    public String keyword;
}
