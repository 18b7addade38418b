/*
 * Gson-mapped reply that ties a content item to its streaming link, download link and expiry date,
 * along with its titles, id and thumbnail. Every field is private and has a plain getter and
 * setter. Gson fills the fields by reflection, and the setters serve code that builds an instance
 * by hand. The content id and the record's own id are separate ints, and each is 0 when its key is
 * missing.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class MptResponseModel {

    @SerializedName("streaming_link")
    private String streamingLink;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("expire_date")
    private String expireDate;

    /**
     * content_id and id are separate keys, so contentId and id can hold different values.
     */
    @SerializedName("content_id")
    private int contentId;

    @SerializedName("title_my")
    private String titleMy;

    @SerializedName("title_en")
    private String titleEn;

    @SerializedName("id")
    private int id;

    /**
     * The thumbnail key fills thumbnailUrl; because of the annotation, the field can be renamed
     * without breaking parsing.
     */
    @SerializedName("thumbnail")
    private String thumbnailUrl;


    public void setStreamingLink (String streamingLink){
        this.streamingLink = streamingLink;
    }

    public String getStreamingLink(){
        return streamingLink;
    }

    public void setDownloadLink(String downloadLink){
        this.downloadLink = downloadLink;
    }

    public String getDownloadLink(){
        return downloadLink;
    }

    public void setExpireDate(String expireDate){
        this.expireDate = expireDate;
    }

    public String getExpireDate(){
        return expireDate;
    }

    public void setContentId(int contentId){
        this.contentId = contentId;
    }

    public int getContentId(){
        return contentId;
    }

    public void setTitleMy(String titleMy){
        this.titleMy = titleMy;
    }

    public String getTitleMy(){
        return titleMy;
    }

    public void setTitleEn(String titleEn){
        this.titleEn = titleEn;
    }

    public String getTitleEn(){
        return titleEn;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setThumbnailUrl(String thumbnailUrl){
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl(){
        return thumbnailUrl;
    }

    /**
     * The labels use the JSON key names, not the field names, so a log line can be compared with
     * the raw response; the int values are quoted as well.
     */
    @Override
    public String toString(){
        return
                "MptResponseModel{" +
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
