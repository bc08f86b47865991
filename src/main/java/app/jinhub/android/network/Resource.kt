/*
 * Outcome of an API call: Success holds the value; Failure holds a network-error flag, an optional
 * HTTP code and error body, and a message.
 */
package app.jinhub.android.network

import app.jinhub.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val message: String = ""
    ) : Resource<Nothing>()
}
