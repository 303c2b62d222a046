/*
 * Asks the server to create an order and hands the result to a listener; the request runs on the
 * IO scheduler and the reply arrives on the main thread, where data is passed on when success is
 * true and null otherwise.
 */
package com.syrovik.question.zhiyeyaoshi.view.helper

import com.syrovik.question.zhiyeyaoshi.request.CommonNetworkRequestUtils_Utils
import com.syrovik.question.zhiyeyaoshi.request.api.APIService_Interface
import com.syrovik.question.zhiyeyaoshi.request.base.BaseObserver_Obs
import com.syrovik.question.zhiyeyaoshi.request.entity.OrderBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.base.BaseBean_CommonBean

class OrderHelper_Helper {
    interface IOrderListener {
        fun onGenerateOrderSuccess(order: OrderBean_Entity?)
    }

    fun generateOrder(
        title: String, subTitle: String, optionId: String, price: String, type: Int, vipMonth: String,
        listener: IOrderListener
    ) {
        CommonNetworkRequestUtils_Utils.getService(APIService_Interface::class.java)
            .generateOrder(title, subTitle, optionId, price, type, vipMonth)
            .compose(CommonNetworkRequestUtils_Utils.schedulersTransform(object :
                BaseObserver_Obs<BaseBean_CommonBean<OrderBean_Entity>>() {
                // Failed requests never reach the listener; the base observer toasts them instead.
                override fun onSuccess(t: BaseBean_CommonBean<OrderBean_Entity>?) =
                    listener.onGenerateOrderSuccess(if (t?.success == true) t.data else null)
            }))
    }
}
