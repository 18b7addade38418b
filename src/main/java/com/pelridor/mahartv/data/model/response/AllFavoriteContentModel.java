/*
 * Gson target for one page of FavoriteContentModel items; the list starts empty, so it is non-null
 * when data is absent.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllFavoriteContentModel {

    @SerializedName("next_page_url")
    public String nextPageUrl;
    @SerializedName("data")
    public List<FavoriteContentModel> favoriteContentList = new ArrayList<>();

}
