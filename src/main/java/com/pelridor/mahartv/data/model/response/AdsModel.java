/*
 * Gson target for one ad entry.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    @SerializedName("id")
    public int id;

    @SerializedName("error_message")
    public String errorMessage;

    @SerializedName("video_url")
    public String rollUrl;

    @SerializedName("show_time")
    public String showTime;

    /**
     * This field has no annotation, so Gson reads it from a key named showingTime; when that key
     * is absent it stays 0.
     */
    public long showingTime;

}
