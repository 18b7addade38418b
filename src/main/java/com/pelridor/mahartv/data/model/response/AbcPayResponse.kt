/*
 * Gson maps the response's abc_dynamic_link key onto a nullable string, defaulting to null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AbcPayResponse(
    @Expose
    @SerializedName("abc_dynamic_link")
    var abcDynamicLink: String? = null
)
