/*
 * Payload shapes read from the server's JSON; the order is Serializable so it can ride in an
 * Intent extra.
 */
package com.syrovik.question.zhiyeyaoshi.request.entity

import java.io.Serializable

class CommonBean_Entity(val vips: List<VipBean_Entity>)

class VipBean_Entity(val vipId: String, val vipPrice: String, val vipMonth: Int, val defSelect: String)

class OrderBean_Entity(val orderNo: String, val title: String, val price: String) : Serializable
