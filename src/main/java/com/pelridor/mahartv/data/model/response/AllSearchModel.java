/*
 * Gson target for a search reply split into content, actor, director and series lists. Each list
 * starts empty, so a missing key leaves it non-null. Actors and directors share the TopActorModel
 * type.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllSearchModel {

    @SerializedName("next_page_url")
    public String nextPageUrl;

    @SerializedName("content")
    public List<SearchModel> searchList = new ArrayList<>();

    @SerializedName("actor")
    public List<TopActorModel> actorList = new ArrayList<>();

    @SerializedName("director")
    public List<TopActorModel> directorList = new ArrayList<>();

    @SerializedName("series")
    public List<SearchModel> seriesList = new ArrayList<>();


}
