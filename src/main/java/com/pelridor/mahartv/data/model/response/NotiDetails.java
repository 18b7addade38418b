/*
 * Gson maps six JSON keys onto these string fields, which have no accessors and are visible only
 * within this package.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotiDetails {
    @SerializedName("user_id")
    String userId;
    @SerializedName("detail")
    String detail;
    @SerializedName("id")
    String id;
    @SerializedName("content_id")
    String contentId;
    @SerializedName("created")
    String created;
    @SerializedName("message")
    String message;
}
