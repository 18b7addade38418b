/*
 * Carries only the message string of a success response, which may be null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class SuccessResModel(
    @SerializedName("message")
    var message:String?
    )
