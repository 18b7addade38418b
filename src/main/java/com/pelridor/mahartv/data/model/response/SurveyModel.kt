/*
 * Describes one survey by id, title and start URL; id is read-only while the rest can be
 * reassigned.
 */
package com.pelridor.mahartv.data.model.response

import com.google.gson.annotations.SerializedName

data class SurveyModel(

    @SerializedName("id")
    val id:Int?,

    @SerializedName("title")
    var title:String?,

    @SerializedName("start_url")
    var startUrl:String?)
