/*
 * Gson-mapped error body with a general message, en and my variants, an error string and a type.
 * errorMessage can also be set locally through its setter.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ErrorModel {

    @SerializedName("message")
    public String errorMessage;

    @SerializedName("message_en")
    public String messageEn;

    @SerializedName("message_my")
    public String messageMy;

    @SerializedName("error")
    public String error;

    @SerializedName("type")
    public String type;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Only errorMessage appears in this string; the other four fields are left out.
     */
    @Override
    public String toString() {
        return "ErrorModel{" +
                "error_message = '" + errorMessage + '\'' +
                "}";
    }
}
