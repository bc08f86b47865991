/*
 * Executes a suspend API call and converts its outcome into Resource.Success or Resource.Failure.
 * HTTP errors get the server's JSON error body parsed into ErrorBody to pick a message.
 */
package j

import app.jinhub.android.network.Resource
import app.jinhub.android.network.response.ErrorBody

import com.google.gson.Gson

import io.sentry.android.core.SentryLogcatAdapter

import java.net.SocketTimeoutException

import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

// Runs an API call and wraps its result or error in a Resource
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
    // Rethrows cancellation; every other Throwable becomes a Failure, and an HTTP status code is
    // kept only when the error body parses.
    return try {
        Resource.Success(apiCall())
    } catch (throwable: Throwable) {
        // The stack trace is printed for every throwable, including a cancellation that is then
        // rethrown.
        throwable.printStackTrace()
        when (throwable) {
            is CancellationException -> throw throwable
            is HttpException -> {
                try {
                    val errorBody=Gson().fromJson(throwable.response()?.errorBody()?.charStream(), ErrorBody::class.java)
                    try {
                        // The message is chosen in order: the first entry of errors if non-empty,
                        // else the top-level message if non-empty, else none.
                        val firstError=errorBody.errors?.get(0)?.message

                        if (firstError.isNullOrEmpty()) {
                            if (errorBody.message.isNotEmpty()) {
                                Resource.Failure(false, throwable.code(), errorBody, errorBody.message)
                            }else{
                                Resource.Failure(false, throwable.code(), errorBody)
                            }

                        }else{
                            Resource.Failure(false, throwable.code(), errorBody, errorBody.errors?.get(0)?.message ?: "")
                        }

                    }catch (e: Exception){
                        // A failure while picking the message still returns the status code and
                        // parsed body, only without a message.
                        Resource.Failure(false, throwable.code(), errorBody)
                    }

                }catch (e: Exception){

                    SentryLogcatAdapter.e("----->", throwable.toString())

                    Resource.Failure(
                        false,
                        null,
                        null
                    )
                }
            }
            is SocketTimeoutException -> {
                // This is the only branch that passes true as the first Failure argument.
                Resource.Failure(
                    true,
                    null,
                    null
                )
            }
            else -> {
                SentryLogcatAdapter.e("------->",throwable.toString())
                Resource.Failure(
                    false,
                    null,
                    null
                )
            }
        }
    }
}
