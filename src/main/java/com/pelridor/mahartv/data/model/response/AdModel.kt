/*
 * Wraps the ad list that Gson reads from the response's data key.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class AdModel(
    @SerializedName("data")
    val data: MutableList<Ads>,
)
