/*
 * Gson-mapped reply for a single content item, with a streaming link, download links at default,
 * HD and low quality, an expiry date, titles, ids and a thumbnail. It also carries message text in
 * two languages and an error code with a description. The link, title and id fields are private
 * behind getters and setters, while the four message and error fields are public and read
 * directly. Any key missing from the JSON leaves its String field null and its int field 0.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class MptSingleRequest {

    @SerializedName("streaming_link")
    private String streamingLink;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("content_id")
    private int contentId;

    @SerializedName("title_my")
    private String titleMy;

    @SerializedName("title_en")
    private String titleEn;

    @SerializedName("id")
    private int id;

    @SerializedName("thumbnail")
    private String thumbnailUrl;

    @SerializedName("hd_download_link")
    private String hdDownloadLink;

    @SerializedName("low_download_link")
    private String lowDownloadLink;

    @SerializedName("message")
    public String message;

    /**
     * The message_mm key fills messageMm, and the plain message key fills message.
     */
    @SerializedName("message_mm")
    public String messageMm;

    /**
     * error_code is kept as a String, not a number.
     */
    @SerializedName("error_code")
    public String errorCode;

    /**
     * This key is camel case (errorDesc), unlike the snake-case keys around it, and must match the
     * server's spelling exactly.
     */
    @SerializedName("errorDesc")
    public String errorDesc;


    public void setStreamingLink(String streamingLink) {
        this.streamingLink = streamingLink;
    }

    public String getStreamingLink() {
        return streamingLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setTitleMy(String titleMy) {
        this.titleMy = titleMy;
    }

    public String getTitleMy() {
        return titleMy;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getHdDownloadLink() {
        return hdDownloadLink;
    }

    public void setHdDownloadLink(String hdDownloadLink) {
        this.hdDownloadLink = hdDownloadLink;
    }

    public String getLowDownloadLink() {
        return lowDownloadLink;
    }

    public void setLowDownloadLink(String lowDownloadLink) {
        this.lowDownloadLink = lowDownloadLink;
    }

    /**
     * Only the fields shared with MptResponseModel appear here; the HD and low links, the messages
     * and the error fields are left out. The labels are the JSON key names.
     */
    @Override
    public String toString() {
        return
                "MptSingleRequest{" +
                        "streaming_link = '" + streamingLink + '\'' +
                        ",download_link = '" + downloadLink + '\'' +
                        ",expire_date = '" + expireDate + '\'' +
                        ",content_id = '" + contentId + '\'' +
                        ",title_my = '" + titleMy + '\'' +
                        ",title_en = '" + titleEn + '\'' +
                        ",id = '" + id + '\'' +
                        ",thumbnail = '" + thumbnailUrl + '\'' +
                        "}";
    }
}
