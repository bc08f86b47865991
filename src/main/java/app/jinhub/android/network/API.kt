/*
 * Constant keys that screens share for their fragment arguments.
 */
package app.jinhub.android.network

object API {
    /** Argument key: true when a bottom tab opened the screen */
    const val FROM_BOTTOM = "FROM_BOTTOM"
}
