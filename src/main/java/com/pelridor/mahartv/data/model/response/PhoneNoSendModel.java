package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The v2/send_phone_no reply. precode is the code shown beside the SMS code field and sent back
 * as pre_code with the confirmation.
 */
public class PhoneNoSendModel {

    @SerializedName("pre_code")
    private String precode;

    public String getPrecode() {
        return precode;
    }
}
