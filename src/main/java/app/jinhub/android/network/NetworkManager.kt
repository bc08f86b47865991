/*
 * Holds the Context it is constructed with and declares nothing else.
 */
package app.jinhub.android.network

import android.content.Context

class NetworkManager(private val context: Context)
