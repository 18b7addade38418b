/*
 * Holds a redeem reply: an error flag, messages in two languages, status and coin.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RedeemCodeModel {
    /**
     * error is a boolean, so an absent key reads as false.
     */
    @SerializedName("error")
    public boolean error;
    @SerializedName("message")
    public String message;
    @SerializedName("message_en")
    public String messageEn;
    @SerializedName("message_my")
    public String messageMm;
    @SerializedName("status")
    public String status;
    @SerializedName("coin")
    public String coin;
}
