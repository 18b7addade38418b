/*
 * Declares Handlers as an empty singleton object with no members.
 */
package com.pelridor.mahartv.utils.errors_handlers

object Handlers {

}
