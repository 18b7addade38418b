/*
 * Carries one page of main-screen items as Gson maps them from JSON: the items sit in data, and
 * the other fields give the page's number, range, size and neighbouring page URLs. Every field is
 * nullable and defaults to null, so a key missing from the response simply stays null.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
* Paged response holding the main screen contents.
* */
class NewMainScreenResponseModel {
    @SerializedName("current_page")
    @Expose
    var currentPage: Int? = null

    @SerializedName("data")
    @Expose
    var data: List<NewMainScreenContentsModel>? = null

    @SerializedName("first_page_url")
    @Expose
    var firstPageUrl: String? = null

    @SerializedName("from")
    @Expose
    var from: Int? = null

    @SerializedName("last_page")
    @Expose
    var lastPage: Int? = null

    @SerializedName("last_page_url")
    @Expose
    var lastPageUrl: String? = null

    @SerializedName("next_page_url")
    @Expose
    var nextPageUrl: String? = null

    @SerializedName("path")
    @Expose
    var path: String? = null

    @SerializedName("per_page")
    @Expose
    var perPage: Int? = null

    /**
     * Typed as Any, so Gson stores whatever JSON value arrives here, whether null or a string.
     */
    @SerializedName("prev_page_url")
    @Expose
    var prevPageUrl: Any? = null

    @SerializedName("to")
    @Expose
    var to: Int? = null

    @SerializedName("total")
    @Expose
    var total: Int? = null
}
