/*
 * Holds the message string Gson reads from a JSON reply.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PostAdsViewModel {
    @SerializedName("message")
    public String message;
}
