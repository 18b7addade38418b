/*
 * Gson-mapped purchase reply with a streaming link, download links at default, HD and low quality,
 * an expiry date, and messages in two languages. The fields are private and read through getters,
 * while the setters let code build or adjust an instance by hand. Gson fills the private fields by
 * reflection, so the getters and setters play no part in parsing.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class InternationalPurchaseModel {

    @SerializedName("streaming_link")
    private String streamingLink;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("low_download_link")
    private String lowDownloadLink;

    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("hd_download_link")
    private String hdDownloadLink;

    /**
     * The plain message key maps to messageEn, and message_mm maps to messageMm.
     */
    @SerializedName("message")
    private String messageEn;

    @SerializedName("message_mm")
    private String messageMm;


    public String getMessageEn() {
        return messageEn;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public String getMessageMm() {
        return messageMm;
    }

    public void setMessageMm(String messageMm) {
        this.messageMm = messageMm;
    }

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
     * Only the streaming link, download link and expiry date appear here; the HD and low links and
     * both messages are left out.
     */
    @Override
    public String toString(){
        return
                "InternationalPurchaseModel{" +
                        "streaming_link = '" + streamingLink + '\'' +
                        ",download_link = '" + downloadLink + '\'' +
                        ",expire_date = '" + expireDate + '\'' +
                        "}";
    }
}
