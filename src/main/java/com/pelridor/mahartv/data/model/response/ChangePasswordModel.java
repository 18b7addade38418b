/*
 * Gson target holding only the message text of a password-change reply.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {

    @SerializedName("message")
    public String message;
}
