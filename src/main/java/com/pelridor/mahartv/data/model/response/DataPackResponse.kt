/*
 * Gson reply to a data pack request carrying error text, two message texts, phone number, pack
 * type and action, all nullable.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataPackResponse(
    @Expose
    @SerializedName("error")
    var error: String? = null,

    @Expose
    @SerializedName("message")
    var messageEn: String? = null,

    @Expose
    @SerializedName("message_mm")
    var messageMm: String? = null,

    @Expose
    @SerializedName("phone_no")
    var phoneNo: String? = null,

    @Expose
    @SerializedName("data_pack_type")
    var dataPackType: String? = null,

    @Expose
    @SerializedName("action")
    var action: String? = null

)
