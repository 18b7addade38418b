/*
 * Holds the result code, its description, a transaction id and a URL returned by one payment flow,
 * each null when absent from the JSON.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSuccessOoredoo(
    @SerializedName("rescode")
    @Expose
    var rescode: String? = null,
    @SerializedName("resdesc")
    @Expose
    var resdesc: String? = null,
    @SerializedName("vtransid")
    @Expose
    var vtransid: String? = null,
    @SerializedName("url")
    @Expose
    var url: String? = null
)
