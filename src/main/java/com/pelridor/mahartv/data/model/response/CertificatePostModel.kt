package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Body of the certificate request sent at app start.
 */
data class CertificatePostModel(
    @SerializedName("time")
    val time: String
)
