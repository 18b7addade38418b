/*
 * Holds a device token ID and its creation time, parsed from a JSON response by Gson.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DevieTokenModel {

    @SerializedName("deviceTokenID")
    public int deviceTokenID;

    @SerializedName("createdAt")
    public String createdAt;

}
