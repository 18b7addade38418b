/*
 * Gson target for a device token reply, holding the createdAt text and the numeric deviceTokenID.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class BaiduChannelIdModel {


    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("deviceTokenID")
    public int deviceTokenId;
}
