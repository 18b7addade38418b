/*
 * Maps one notification entry from JSON; Serializable lets Java serialization carry it whole.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationListModel implements Serializable {

    @SerializedName("user_id")
    public long userId;
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * read is filled from read_status; a missing key leaves 0.
     */
    @SerializedName("read_status")
    public int read;

    /**
     * createdAt and createdDate read two separate keys, created_at and created.
     */
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("created")
    public String createdDate;
}
