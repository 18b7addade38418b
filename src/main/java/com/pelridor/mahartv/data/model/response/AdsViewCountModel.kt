/*
 * Holds the message string Gson reads from a response, null when the key is absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdsViewCountModel(

    @Expose
    @SerializedName("message")
    var message: String? = null,

    )
