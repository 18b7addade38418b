/*
 * Gson-mapped detail record with ids, detail text in en and my, a message and a creation time.
 * Every value is kept as a String, the ids included.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotiDetailModel {

    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("content_id")
    public String contentId;

    @SerializedName("detail_en")
    public String detailEn;

    @SerializedName("detail_my")
    public String detailMy;

    @SerializedName("message")
    public String message;

    /**
     * The created_at key fills createdDate.
     */
    @SerializedName("created_at")
    public String createdDate;

}
