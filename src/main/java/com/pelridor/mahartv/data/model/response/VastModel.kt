/*
 * Gson maps JSON into a list of entries, each an Int show_time and a vast_url, plus show_in_minute
 * as a String.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class VastModel(
  @SerializedName("data")
  var data: List<Data>,
  @SerializedName("show_in_minute")
  var showInMinute: String
) {
  data class Data(
    @SerializedName("show_time")
    var showTime: Int,
    @SerializedName("vast_url")
    var vastUrl: String
  )
}
