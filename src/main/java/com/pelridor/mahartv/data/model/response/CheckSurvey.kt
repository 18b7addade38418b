/*
 * Holds the nullable end_url from a survey check reply.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class CheckSurvey(
    @SerializedName("end_url")
    var endurl: String?
)
