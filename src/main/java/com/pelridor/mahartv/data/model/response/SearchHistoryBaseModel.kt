/*
 * Wraps the search-history list that the response carries under the JSON key data.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

class SearchHistoryBaseModel {

    @SerializedName("data")
    var searchHistoryList: List<SearchHistoryModel>? = null

}
