/*
 * Shows a pending order as one TextView of title, order number and price; the companion starts it
 * with the order as a Serializable extra, from the fragment when one is given, otherwise from the
 * activity.
 */
package com.syrovik.question.zhiyeyaoshi.view.activity

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.syrovik.question.zhiyeyaoshi.request.entity.OrderBean_Entity

class WaitToPaymentOrderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting the page without an orderData extra makes this cast throw.
        val order = intent.getSerializableExtra("orderData") as OrderBean_Entity
        title = "待支付订单"
        setContentView(TextView(this).apply { text = "${order.title}\n订单号：${order.orderNo}\n￥${order.price}" })
    }

    companion object {
        fun skipToWaitToPaymentOrderPage(fragment: Fragment?, activity: Activity, orderType: Int, order: OrderBean_Entity) {
            val intent = Intent(activity, WaitToPaymentOrderActivity::class.java)
                .putExtra("orderType", orderType).putExtra("orderData", order)
            fragment?.startActivity(intent) ?: activity.startActivity(intent)
        }
    }
}
