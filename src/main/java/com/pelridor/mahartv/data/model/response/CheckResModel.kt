/*
 * Holds two message strings that Gson reads from the message and message_mm JSON keys.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class CheckResModel(
    @SerializedName("message")
    var messageen: String,
    @SerializedName("message_mm")
    var messagemm: String
)
