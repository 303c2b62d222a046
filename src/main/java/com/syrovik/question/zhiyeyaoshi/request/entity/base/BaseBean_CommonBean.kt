/*
 * Envelope of every server reply: a success flag and its payload.
 */
package com.syrovik.question.zhiyeyaoshi.request.entity.base

class BaseBean_CommonBean<T>(val success: Boolean, val data: T)
