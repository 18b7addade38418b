/*
 * Gson-mapped reply holding a count, read as a String from the count key.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class NotiCountModel {

    @SerializedName("count")
    public String notiCount;
}
