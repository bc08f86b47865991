/*
 * Writes debug messages and exceptions to Logcat under one shared tag.
 */
package k

import android.util.Log

object AppLogger {
    private const val TAG = "AppLogger"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun e(e: Exception) {
        Log.e(TAG, e.message, e)
    }
}
