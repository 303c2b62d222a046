// Stand-in for the question bank's server, on 127.0.0.1.
package com.syrovik.question.zhiyeyaoshi.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.syrovik.question.zhiyeyaoshi.request.entity.*
import com.syrovik.question.zhiyeyaoshi.request.entity.base.BaseBean_CommonBean
import java.net.InetSocketAddress
import java.net.URLDecoder

object QuestionBankServer {
    val url: String by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val form = exchange.requestBody.reader().readText().split("&")
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val data = when (exchange.requestURI.path) {
                "/common/data" -> CommonBean_Entity(listOf(VipBean_Entity("1", "38", 1, "0"),
                    VipBean_Entity("3", "98", 3, "1"), VipBean_Entity("12", "298", 12, "0")))
                else -> OrderBean_Entity("${System.nanoTime()}", form["title"]!!, form["price"]!!)
            }
            val bytes = Gson().toJson(BaseBean_CommonBean(true, data)).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        "http://127.0.0.1:${server.address.port}/"
    }
}
