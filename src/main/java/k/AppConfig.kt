/*
 * Mutable process-wide settings; RemoteDataSource reads adminBaseUrl each time it builds an API.
 */
package k

object AppConfig {
    var showToolbar = true

    // The admin API's base URL; by default a server on this machine.
    var adminBaseUrl = "http://localhost:8080/"
}
