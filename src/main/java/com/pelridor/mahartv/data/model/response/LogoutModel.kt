/*
 * Maps a logout response body to message and status strings, each read from the JSON key of the
 * same name.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogoutModel(
    @Expose
    @SerializedName("message")
    var message: String,
    @Expose
    @SerializedName("status")
    var status: String
)
