/*
 * Retrofit declaration of the admin API's attribute-values endpoint, returning one page of values
 * that match the search text.
 */
package app.jinhub.android.network

import app.jinhub.android.network.models.AttributeValues

import retrofit2.http.GET
import retrofit2.http.Query

interface AdminInterface {
    @GET("attribute-values")
    suspend fun getAttributeValues(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): List<AttributeValues>
}
