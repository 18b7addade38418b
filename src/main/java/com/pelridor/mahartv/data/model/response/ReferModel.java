/*
 * Holds a referral reply whose error is text and whose total_dinga count is an int.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReferModel {
    @SerializedName("error")
    public String error;
    @SerializedName("message")
    public String message;
    @SerializedName("total_dinga")
    public int totalDinga;
}
