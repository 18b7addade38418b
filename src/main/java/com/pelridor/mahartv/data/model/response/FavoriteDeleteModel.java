/*
 * Gson-mapped reply carrying a single message string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteDeleteModel {
    @SerializedName("message")
    public String message;


}
