/*
 * Gson target for a titled page of PopularModel items. popularList starts empty, so it is non-null
 * when data is absent. playlistType stays null when its key is missing.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllPopularModel {

    @SerializedName("next_page_url")
    public String nextPageUrl;
    @SerializedName("title_en")
    public String titleEn;

    @SerializedName("title_my")
    public String titleMy;
    @SerializedName("playlist_type")
    public String playlistType = null;
    @SerializedName("data")
    public List<PopularModel> popularList = new ArrayList<>();

}
