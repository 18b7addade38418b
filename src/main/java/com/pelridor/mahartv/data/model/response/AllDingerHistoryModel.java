/*
 * Gson target for one page of DingerHistoryModel items; the list starts empty, so it is non-null
 * when the data key is absent.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllDingerHistoryModel {

    @SerializedName("next_page_url")
    public String nextPageUrl;

    @SerializedName("data")
    public List<DingerHistoryModel> dingerHistoryList = new ArrayList<>();

}
