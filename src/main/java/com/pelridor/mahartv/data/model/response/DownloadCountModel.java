/*
 * Gson-mapped reply carrying a download id and its creation time string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DownloadCountModel {

    @SerializedName("downloadId")
    public int downloadId;

    @SerializedName("createdAt")
    public String createdAt;

}
