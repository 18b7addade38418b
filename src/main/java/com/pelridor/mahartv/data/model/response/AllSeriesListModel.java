/*
 * Gson target for one page of SeriesListModel items. current_page is an int and reads as 0 when
 * absent, and the list starts empty.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllSeriesListModel {

    @SerializedName("current_page")
    public int currentPage;

    @SerializedName("next_page_url")
    public String nextPageUrl;

    @SerializedName("data")
    public List<SeriesListModel> seriesList = new ArrayList<>();

}
