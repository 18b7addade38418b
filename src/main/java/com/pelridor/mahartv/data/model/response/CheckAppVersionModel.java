/*
 * Gson target for a version-check reply, with private fields behind getters and setters. Gson
 * fills the private fields directly by reflection and does not call the setters.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CheckAppVersionModel {

    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("version")
    private String version;


    /**
     * Starts as an empty string, so getForceDownload returns non-null when the key is absent; the
     * other string fields stay null in that case.
     */
    @SerializedName("force_download")
    private String forceDownload = "";

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setForceDownload(String forceDownload) {
        this.forceDownload = forceDownload;
    }

    public String getForceDownload() {
        return forceDownload;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Builds a one-line dump that uses the JSON key names. For example, id 3 and version 1.2 with
     * everything else unset give CheckAppVersionModel{download_url = 'null',force_download = '',id
     * = '3',message = 'null',version = '1.2'}.
     */
    @Override
    public String toString() {
        return
                "CheckAppVersionModel{" +
                        "download_url = '" + downloadUrl + '\'' +
                        ",force_download = '" + forceDownload + '\'' +
                        ",id = '" + id + '\'' +
                        ",message = '" + message + '\'' +
                        ",version = '" + version + '\'' +
                        "}";
    }
}
