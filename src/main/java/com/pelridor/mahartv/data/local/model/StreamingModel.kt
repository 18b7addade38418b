package com.pelridor.mahartv.data.local.model

/**
 * One streaming quality: its label and the link it plays.
 */
data class StreamingModel(
    var mtitle: String,
    var link: String?
)
