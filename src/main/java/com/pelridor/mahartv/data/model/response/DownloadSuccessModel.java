/*
 * Gson-mapped reply holding one download link string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DownloadSuccessModel {
    @SerializedName("download_link")
    public String download_link;
}
