/*
 * Gson-mapped reply with a success string and an error string, either of which may be null.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ForgotModel {
    @SerializedName("success")
    public String success;

    @SerializedName("error")
    public String error;
}
