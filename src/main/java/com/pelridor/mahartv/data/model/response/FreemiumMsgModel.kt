/*
 * Gson model for the list of freemium messages found under the JSON key data.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class FreemiumMsgModel(@SerializedName("data") var data: List<Data>) {
    /**
     * These properties are non-null and have no defaults, but Gson fills them by reflection, so a
     * missing key can still leave null in them.
     */
    data class Data(
        @SerializedName("created_at") var createdAt: String,
        @SerializedName("freemiumMessageType") var freemiumMessageType: String,
        @SerializedName("id") var id: Int,
        @SerializedName("text_en") var textEn: String,
        @SerializedName("text_mm") var textMm: String,
        @SerializedName("type") var type: Int,
        @SerializedName("updated_at") var updatedAt: String
    )
}
