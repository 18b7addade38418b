/*
 * Gson model for a response body that holds only an optional message.
 */
package com.pelridor.mahartv.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmptyResponse (

        @SerializedName("message")
        @Expose
        var message: String? = null
)
