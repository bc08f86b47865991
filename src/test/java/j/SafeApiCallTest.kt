/*
 * Pins how safeApiCall maps a block's outcome to Resource: a value becomes Success, a parsable
 * HTTP error keeps the code and body with a field error's message, and other failures keep
 * neither.
 */
package j

import app.jinhub.android.network.Resource
import app.jinhub.android.network.response.ErrorBody

import java.net.SocketTimeoutException

import kotlinx.coroutines.runBlocking

import okhttp3.ResponseBody

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {
    private fun failing(throwable: Throwable) = runBlocking { safeApiCall<Int> { throw throwable } }

    private fun http(json: String) = HttpException(Response.error<Int>(422, ResponseBody.create(null, json)))

    @Test
    fun wrapsResultsAndErrors() {
        assertEquals(Resource.Success(5), runBlocking { safeApiCall { 5 } })
        val errors = listOf(ErrorBody.Error("Email taken"))
        assertEquals(
            Resource.Failure(false, 422, ErrorBody("Bad", errors), "Email taken"),
            failing(http("""{"message":"Bad","errors":[{"message":"Email taken"}]}"""))
        )
        // Without an errors list, the message falls back to the top-level one.
        assertEquals(Resource.Failure(false, 422, ErrorBody("Bad", null), "Bad"), failing(http("""{"message":"Bad"}""")))
        // An empty errors list leaves the message empty, unlike the missing list above.
        assertEquals(Resource.Failure(false, 422, ErrorBody("Bad", emptyList())), failing(http("""{"message":"Bad","errors":[]}""")))
        // An unparsable body drops the code as well as the body.
        assertEquals(Resource.Failure(false, null, null), failing(http("not json")))
        // Only the timeout counts as a network error.
        assertEquals(Resource.Failure(true, null, null), failing(SocketTimeoutException()))
        assertEquals(Resource.Failure(false, null, null), failing(IllegalStateException()))
    }
}
