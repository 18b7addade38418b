/*
 * Gson reads video_quality as a list of strings, left null when absent.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoQuality(

  @SerializedName("video_quality")
  @Expose
  var videoQuality: List<String>? = null
)
