/*
 * Maps one purchased item from JSON into private fields behind plain getters and setters, which
 * store and return values without checks.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class UserPurchaseModel {
    @SerializedName("expire_date")
    private String expireDate;
    /**
     * contentId and id are ints, so an absent key leaves 0 rather than null.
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
     * thumbnailUrl reads the key thumbnail.
     */
    @SerializedName("thumbnail")
    private String thumbnailUrl;

    /**
     * Each field has its setter followed by its getter.
     */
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

    /**
     * Prints fields under their JSON key names in declaration order and quotes the int fields too,
     * so id 7 shows as id = '7'.
     */
    @Override
    public String toString() {
        return "UserPurchaseModel{" +
                "expire_date = '" + expireDate + '\'' +
                ",content_id = '" + contentId + '\'' +
                ",title_my = '" + titleMy + '\'' +
                ",title_en = '" + titleEn + '\'' +
                ",id = '" + id + '\'' +
                ",thumbnail = '" + thumbnailUrl + '\'' +
                "}";
    }
}
