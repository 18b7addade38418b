/*
 * States that a network load can report to its observers, from loading through to success or
 * failure.
 */
package com.pelridor.mahartv.network

enum class DataLoadState {
    ERROR, LOADING, EMPTY_LOADED, LOADED, FAILED, FAILURE, SUCCESS,NOT_FOUND
}
