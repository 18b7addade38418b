/*
 * Holds a transaction result decoded by Gson; each field defaults to null, which stays when its
 * key is absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because requestConfirmOtp is a nullable Boolean, callers must treat null (key absent) separately
 * from false.
 */
data class Result(

    @Expose
    @SerializedName("message")
    var message: String? = null,

    @Expose
    @SerializedName("refTransactionId")
    var refTransactionId: String? = null,

    @Expose
    @SerializedName("transactionId")
    var transactionId: String? = null,

    @Expose
    @SerializedName("phNo")
    var phNo: String? = null,

    @Expose
    @SerializedName("trxDate")
    var trxDate: String? = null,

    @Expose
    @SerializedName("status")
    var status: String? = null,

    @Expose
    @SerializedName("requestConfirmOtp")
    var requestConfirmOtp: Boolean? = null
)
