/*
 * Gson target for the detail_en and detail_my text of an about reply.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AboutModel {

    @SerializedName("detail_en")
    public String detail_en;

    @SerializedName("detail_my")
    public String detail_my;
}
