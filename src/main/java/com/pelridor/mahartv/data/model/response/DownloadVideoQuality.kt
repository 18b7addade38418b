/*
 * Lists the video quality strings for a download, null until Gson fills video_quality.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadVideoQuality {

    @Expose
    @SerializedName("video_quality")
    var videoQuality: List<String>? = null

}
