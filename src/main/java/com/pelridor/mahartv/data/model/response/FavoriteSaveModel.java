/*
 * Gson-mapped reply holding the saved favorite's id, read from the id key, and its creation time.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteSaveModel {

    @SerializedName("id")
    public int favoriteId;

    @SerializedName("createdAt")
    public String createdAt;

}
