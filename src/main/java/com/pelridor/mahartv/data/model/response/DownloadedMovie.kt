/*
 * Gson maps one download record from JSON onto this class. Each property is tied to a fixed key by
 * @SerializedName, and each is marked @Expose, so it stays in even when Gson is set to skip fields
 * without that annotation.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null. The
 * keys days, thumbnail and hd fill leftDay, moviePoster and downloadWithHD, so renaming a property
 * does not change the JSON format.
 */
data class DownloadedMovie(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("user_id")
    var userId: Int? = null,
    @Expose
    @SerializedName("device_id")
    var deviceId: String? = null,
    @Expose
    @SerializedName("content_id")
    var contentId: Int? = null,
    @Expose
    @SerializedName("series_id")
    var seriesId: Int? = null,
    @Expose
    @SerializedName("episode_id")
    var episodeId: Int? = null,
    @Expose
    @SerializedName("expire_date")
    var expireDate: String? = null,
    @Expose
    @SerializedName("user_type")
    var userType: String? = null,
    @Expose
    @SerializedName("days")
    var leftDay: String? = null,
    @Expose
    @SerializedName("title_en")
    var titleEn: String? = null,
    @Expose
    @SerializedName("title_my")
    var titleMy: String? = null,
    @Expose
    @SerializedName("thumbnail")
    var moviePoster: String? = null,
    @Expose
    @SerializedName("download_link")
    var downloadLink: String? = null,
    @Expose
    @SerializedName("hd")
    var downloadWithHD: Int? = null
)
