/*
 * Gson-mapped reply carrying one message string.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotiDeleteModel {
    @SerializedName("message")
    public String message;
}
