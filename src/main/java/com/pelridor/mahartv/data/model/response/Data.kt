/*
 * One streamable item parsed by Gson, with title, description, image, image_url and streaming_url
 * as Strings with no defaults.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("streaming_url")
    val streamingUrl: String,
    @SerializedName("title")
    val title: String
)
