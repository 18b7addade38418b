/*
 * Carries a title and a message, each held in En and Mm text variants.
 */
package com.pelridor.mahartv.data.local.model

data class MessageObject(
    var titleEn:String,
    var titleMm:String,
    var messageEn: String,
    var messageMm: String
)
