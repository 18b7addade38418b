/*
 * Reads a reply that holds a numeric errorCode, a nested result object and a message. Each one
 * stays null when its key is missing.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyTelOtpResponse(
    @Expose
    @SerializedName("errorCode")
    var errorCode: Int? = null,
    @Expose
    @SerializedName("result")
    var result: Result? = null,
    @Expose
    @SerializedName("message")
    var message: String? = null
)
