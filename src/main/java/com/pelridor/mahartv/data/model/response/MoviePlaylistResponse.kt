/*
 * Maps one page of a paged playlist reply. It holds the playlists under "data" along with page
 * numbers, page links and item counts. Every property is nullable and starts as null, so a key
 * missing from the JSON leaves its property null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MoviePlaylistResponse {
    @Expose
    @SerializedName("data")
    var data: List<MoviePlaylistModel>? = null

    @Expose
    @SerializedName("current_page")
    var currentPage: Int? = null

    @Expose
    @SerializedName("last_page")
    var lastPage: Int? = null

    @Expose
    @SerializedName("first_page_url")
    var firstPageUrl: String? = null

    @Expose
    @SerializedName("last_page_url")
    var lastPageUrl: String? = null

    @Expose
    @SerializedName("next_page_url")
    var nextPageUrl: String? = null

    /**
     * Typed as Any so that Gson keeps whatever JSON value arrives here, whether a string or null,
     * without failing to parse.
     */
    @Expose
    @SerializedName("prev_page_url")
    var prevPageUrl: Any? = null

    @Expose
    @SerializedName("path")
    var path: String? = null

    @Expose
    @SerializedName("from")
    var from: Int? = null

    @Expose
    @SerializedName("to")
    var to: Int? = null

    @Expose
    @SerializedName("per_page")
    var perPage: Int? = null

    @Expose
    @SerializedName("total")
    var total: Int? = null
}
