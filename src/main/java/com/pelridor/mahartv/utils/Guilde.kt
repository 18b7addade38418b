/*
 * Holds the title and message text for one guide overlay.
 */
package com.pelridor.mahartv.utils

data class Guilde(
    var title:String,
    var message:String
)
