/*
 * Holds one string that Gson reads from the key error_messsage.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotiReadModel {

    @SerializedName("error_messsage")
    public String message;
}
