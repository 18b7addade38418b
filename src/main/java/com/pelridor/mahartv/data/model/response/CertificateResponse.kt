/*
 * Gson-parsed certificate reply; every field has a default, so missing JSON keys yield false or
 * empty strings, not null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class CertificateResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("certificate")
    val certificate: String = ""
)
