/*
 * Gson-mapped playback or download reply with streaming links at several quality levels, an expiry
 * date, href and rel links, and error and message strings. Every field is a String, so a key
 * missing from the JSON leaves its field null.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DownloadTransactionModel {

    @SerializedName("streaming_link")
    public String streamingLink;

    /**
     * The JSON key is spelled streaming_hight_link, and it must match the server's key exactly.
     */
    @SerializedName("streaming_hight_link")
    public String streamingHighLink;

    @SerializedName("streaming_medium_link")
    public String stramingMediumLink;

    @SerializedName("streaming_low_link")
    public String streamingLowLink;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("low_href")
    public String lowHref;

    @SerializedName("hd_href")
    public String hdHref;

    @SerializedName("href")
    public String href;

    @SerializedName("error")
    public String error;

    @SerializedName("message")
    public String message;

    @SerializedName("rel")
    public String rel;

}
