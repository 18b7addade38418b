/*
 * Gson target for one category: an int id, menu_id kept as a string, names in _en and _my forms, a
 * type, and the created and updated values as text.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CategoriesModel {

    @SerializedName("id")
    public int id;

    @SerializedName("menu_id")
    public String menu_id;

    @SerializedName("name_en")
    public String name_en;

    @SerializedName("name_my")
    public String name_my;

    @SerializedName("type")
    public String type;

    @SerializedName("created")
    public String created;

    @SerializedName("updated")
    public String updated;
}
