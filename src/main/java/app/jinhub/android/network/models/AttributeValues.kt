/*
 * One attribute value, as Gson parses it from the admin API's JSON.
 */
package app.jinhub.android.network.models

data class AttributeValues(val id: Int, val name: String)
