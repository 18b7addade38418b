/*
 * Gson-mapped response with a streaming link, a download link and an expiry date. Gson fills these
 * private fields by reflection, so parsing needs no setters.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DingerTransactionModel {

    @SerializedName("streaming_link")
    private String streamingLink;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("expire_date")
    private String expireDate;
}
