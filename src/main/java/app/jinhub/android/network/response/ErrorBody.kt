/*
 * Gson shape of an API error: a message plus optional per-field errors.
 */
package app.jinhub.android.network.response

data class ErrorBody(val message: String, val errors: List<Error>?) {
    data class Error(val message: String?)
}
