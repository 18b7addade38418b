/*
 * Pairs a numeric quality id with its mm and en labels.
 */
package com.pelridor.mahartv.data.local.model

data class VideoQuality(
    var id: Int,
    var mm:String,
    var en:String
)
