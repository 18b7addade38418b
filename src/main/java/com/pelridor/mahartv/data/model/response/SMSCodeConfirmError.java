/*
 * Holds the fields Gson fills from an error body, readable only through getters; nothing here sets
 * them, so every value comes from deserialization.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the SMS / OTP payment calls. Any key missing from the JSON stays null.
 */
public class SMSCodeConfirmError {

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @SerializedName("message_en")
    private String messageEn;

    @SerializedName("message_my")
    private String messageMy;

    /**
     * type and status are String fields, so a numeric or boolean JSON value arrives as its text.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public String getMessageMy() {
        return messageMy;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
