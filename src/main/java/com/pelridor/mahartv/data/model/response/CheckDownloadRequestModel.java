/*
 * Gson target for a download-request reply: an error message, a default streaming link plus three
 * quality levels, three download links, an expire date and a hash value, all held as strings.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CheckDownloadRequestModel {

    @SerializedName("error_message")
    public String error_message;

    /**
     * Gson matches the key exactly as it is written in this annotation. The field itself can be
     * renamed without effect, but the annotation text must stay as it is.
     */
    @SerializedName("streaming_hight_link")
    public String streamingHighLink;

    @SerializedName("streaming_medium_link")
    public String stramingMediumLink;

    @SerializedName("streaming_low_link")
    public String streamingLowLink;

    @SerializedName("streaming_link")
    public String streamingLink;

    @SerializedName("download_link")
    public String download_link;

    @SerializedName("hd_download_link")
    public String hdDownloadLink;

    @SerializedName("low_download_link")
    public String low_download_link;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("hash_value")
    public String hashValue;
}
