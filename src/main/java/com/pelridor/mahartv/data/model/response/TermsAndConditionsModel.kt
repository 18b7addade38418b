/*
 * Holds one terms-and-conditions entry decoded by Gson, with English text beside each localized
 * one.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TermsAndConditionsModel {
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("days")
    var days: String? = null

    @Expose
    @SerializedName("detail_en")
    var detailEn: String? = null

    @Expose
    @SerializedName("detail_my")
    var detailMy: String? = null

    /**
     * Unlike the string fields, id and price are non-null Ints that stay 0 when the key is absent,
     * so 0 also means missing.
     */
    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("name_en")
    var nameEn: String? = null

    /**
     * The name uses the key name_mm, while detail and terms use the _my suffix.
     */
    @Expose
    @SerializedName("name_mm")
    var nameMm: String? = null

    @Expose
    @SerializedName("price")
    var price: Int = 0

    @Expose
    @SerializedName("terms_en")
    var termsEn: String? = null

    @Expose
    @SerializedName("terms_my")
    var termsMy: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
}
