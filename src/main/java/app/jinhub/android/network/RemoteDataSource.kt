/*
 * Builds Retrofit clients that convert JSON with Gson, reading AppConfig.adminBaseUrl at each
 * buildApi call rather than once.
 */
package app.jinhub.android.network

import k.AppConfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api =
        Retrofit.Builder()
            .baseUrl(AppConfig.adminBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
}
