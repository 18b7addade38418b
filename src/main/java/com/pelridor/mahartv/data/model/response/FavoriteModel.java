/*
 * Gson-mapped favorite item with an id, thumbnail, titles and category names in en and my. It also
 * holds a list of MovieCategory entries, each with its own id, menu id and names.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteModel {

    @SerializedName("id")
    public int id;

    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("title_my")
    public String title_my;

    @SerializedName("title_en")
    public String title_en;

    @SerializedName("category_en")
    public String category_en;

    @SerializedName("category_my")
    public String category_my;

    /**
     * Starts as an empty list, so a reply without the categories key leaves it empty instead of
     * null.
     */
    @SerializedName("categories")
    public List<MovieCategory> categoryList = new ArrayList<>();


    /**
     * A non-static inner class, so each instance is tied to an enclosing FavoriteModel.
     */
    public class MovieCategory {

        @SerializedName("id")
        public int id;

        @SerializedName("menu_id")
        public int menuId;

        @SerializedName("name_en")
        public String nameEn;

        @SerializedName("name_my")
        public String nameMy;

    }
}
