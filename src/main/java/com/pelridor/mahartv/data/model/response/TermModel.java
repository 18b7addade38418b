/*
 * Holds terms text in two languages from the detail_en and detail_my keys.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class TermModel {

    @SerializedName("detail_en")
    public String detailEn;
    @SerializedName("detail_my")
    public String detailMy;
}
