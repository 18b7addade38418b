package com.pelridor.mahartv.data.local.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The application block of an SMS-kit response. Every field defaults to null.
 */
data class Application(
    @SerializedName("id")
    @Expose
    var id: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null
)
