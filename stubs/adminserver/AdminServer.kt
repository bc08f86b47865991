// Stand-in for the admin API server: serves the attribute values of a JSON file on localhost,
// filtered by search and cut into pages by page and per_page.
package adminserver

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress

fun startAdminServer(values: File, port: Int = 0): HttpServer =
    HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/attribute-values") { exchange ->
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val (code, body) = try {
                val perPage = query.getValue("per_page").toInt()
                val page = JsonArray()
                JsonParser.parseString(values.readText()).asJsonArray
                    .filter { it.asJsonObject["name"].asString.contains(query.getValue("search"), ignoreCase = true) }
                    .drop((query.getValue("page").toInt() - 1) * perPage).take(perPage)
                    .forEach(page::add)
                200 to page.toString()
            } catch (e: Exception) {
                500 to """{"message":"${e.javaClass.simpleName}"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

/** Arguments: the JSON file, then the port (8080 unless given) */
fun main(args: Array<String>) {
    startAdminServer(File(args[0]), args.getOrElse(1) { "8080" }.toInt())
}
