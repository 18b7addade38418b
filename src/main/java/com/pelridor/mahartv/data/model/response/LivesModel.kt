/*
 * Wraps a response whose JSON data key holds a list of Data entries.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class LivesModel(
    @SerializedName("data")
    val data: List<Data>
)
