/*
 * Holds one private message string, filled by Gson and read only through getMessage.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RestorePurchaseModel {
    @SerializedName("message")
    private String message;

    /**
     * @return message
     **/
    public String getMessage() {
        return message;
    }
}
