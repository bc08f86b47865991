/*
 * Gson shape of the stored settings; general1 and its default_language may both be null.
 */
package app.jinhub.android.network.response.settingsResponse

class SettingsResponse(val general1: General?) {
    class General(val default_language: String?)
}
