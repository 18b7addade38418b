/*
 * Holds a phone submission reply: cgId, transId kept as transcationId, an error description and
 * error_code.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class SendPhoneModel {

    @SerializedName("cgId")
    public String cgId;

    @SerializedName("transId")
    public String transcationId;

    @SerializedName("errorDesc")
    public String errorDes;

    @SerializedName("error_code")
    public String error_code;

}
