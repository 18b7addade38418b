/*
 * Gson reply to a day pack request with nullable error, message and message_mm texts, each null
 * when absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DayPackResponse(
    @Expose
    @SerializedName("error")
    var error: String? = null,

    @Expose
    @SerializedName("message")
    var messageEn: String? = null,

    @Expose
    @SerializedName("message_mm")
    var messageMm: String? = null

)
