/*
 * Gson-mapped reply holding one streaming URL, read from the streaming_url key.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LiveModel {

    @SerializedName("streaming_url")
    public String stramingLink;

}
