/*
 * Shared network constants: a socket timeout, a success code string and HTTP status codes.
 */
package com.pelridor.mahartv.network

object Constant {
    const val API_SOCKET_TIME_OUT = 300L
    const val RESPONSE_SUCCESS = "000"
    const val SUCCESS = 200
    const val ERROR = 422
    const val SEVER_ERROR = 500
}
