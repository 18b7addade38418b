/*
 * Holds the streaming link, download link and expiry date returned after a survey, all kept as
 * unparsed nullable strings.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class SuccessSurvey(

    @SerializedName("streaming_link")
    var streamingLink:String?,

    @SerializedName("download_link")
    var downloadLink:String?,

    @SerializedName("expire_date")
    var expireDate:String?

    )
