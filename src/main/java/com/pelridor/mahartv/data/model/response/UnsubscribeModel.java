/*
 * Holds an unsubscribe reply with the same four keys as SendPhoneModel, under different field
 * names.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class UnsubscribeModel {

    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("cgId")
    public String cgId;
    @SerializedName("transId")
    public String transId;
    @SerializedName("errorDesc")
    public String errorDesc;
}
