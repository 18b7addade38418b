/*
 * Holds the links, expiry date and messages returned by a successful payment, as read by Gson from
 * JSON.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class PaymentSuccess(
    @SerializedName("streaming_link") var streamingLink: String?,
    @SerializedName("download_link") var downloadLink: String?,
    @SerializedName("hd_download_link") var hdDownloadLink: String?,
    @SerializedName("low_download_link") var lowDownloadLink: String?,
    @SerializedName("expire_date") var expireDate: String?,
    @SerializedName("message") var messageEn: String?,
    @SerializedName("message_mm") var messageMm: String?
)
