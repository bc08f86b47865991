/*
 * Singleton reader of the settings JSON kept in the CMS_SHARED_PREFERENCES file, which Gson parses
 * into SettingsResponse; a stored string that is not valid JSON makes Gson throw rather than give
 * null.
 */
package app.jinhub.android.network

import android.content.Context

import app.jinhub.android.network.response.settingsResponse.SettingsResponse

import com.google.gson.Gson

class APIData private constructor() {

    /** The settings JSON kept on the device, or null when none is stored */
    fun getSettingsData(context: Context): SettingsResponse? =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString(SETTINGS_KEY, null)
            ?.let { Gson().fromJson(it, SettingsResponse::class.java) }

    companion object {
        const val SETTINGS_KEY = "settingsData"
        private val instance = APIData()

        fun getInstance() = instance
    }
}
