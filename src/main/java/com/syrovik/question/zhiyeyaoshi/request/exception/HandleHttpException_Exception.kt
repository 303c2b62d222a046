/*
 * Maps any request error to a message: IOException means network failure, anything else means
 * server error.
 */
package com.syrovik.question.zhiyeyaoshi.request.exception

import java.io.IOException

object HandleHttpException_Exception {
    class ResponseException(val msg: String) : Exception(msg)

    fun handleException(e: Throwable) = ResponseException(if (e is IOException) "网络连接失败" else "服务器错误")
}
