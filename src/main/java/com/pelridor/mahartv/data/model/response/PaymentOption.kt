/*
 * Holds one payment option as Gson reads it from JSON, with names, details and terms each kept in
 * two paired fields, such as nameEn and nameMm. Every field defaults to null when its key is
 * absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentOption{
    /**
     * Typed as String, so a numeric JSON value arrives here as its text, unlike price, which is
     * held as an Int.
     */
    @SerializedName("days")
    @Expose
    var days: String? = null

    @SerializedName("detail_en")
    @Expose
    var detailEn: String? = null

    @SerializedName("detail_my")
    @Expose
    var detailMy: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("intl_status")
    @Expose
    var intlStatus: Int? = null

    @SerializedName("keyword")
    @Expose
    var keyword: String? = null

    @SerializedName("local_status")
    @Expose
    var localStatus: Int? = null

    @SerializedName("name_en")
    @Expose
    var nameEn: String? = null

    @SerializedName("name_mm")
    @Expose
    var nameMm: String? = null

    @SerializedName("price")
    @Expose
    var price: Int? = null

    @SerializedName("sequence")
    @Expose
    var sequence: Int? = null

    @SerializedName("terms_en")
    @Expose
    var termsEn: String? = null

    @SerializedName("terms_my")
    @Expose
    var termsMy: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

}
