package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One ad of an ad list. type 6 is an HTML ad (htmlcode); types 1 to 5 open a cast, a playlist,
 * a movie, a series or the link.
 */
data class Ads(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("banner_type")
    val bannerType: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("html_code")
    val htmlcode: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("content_id")
    val content_id: String = ""
)
