/*
 * Holds error and message strings from a JSON reply; an absent key leaves null.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @SerializedName("error")
    public String error;
    @SerializedName("message")
    public String message;
}
