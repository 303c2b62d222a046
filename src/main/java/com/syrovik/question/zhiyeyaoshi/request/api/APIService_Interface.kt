/*
 * Declares the two server calls, both answering in the success/data envelope: a GET of the common
 * data, whose vips list feeds the membership options, and a form-encoded POST that creates an
 * order from the chosen option and returns it.
 */
package com.syrovik.question.zhiyeyaoshi.request.api

import com.syrovik.question.zhiyeyaoshi.request.entity.CommonBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.OrderBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.base.BaseBean_CommonBean
import io.reactivex.Observable
import retrofit2.http.*

interface APIService_Interface {
    @GET("common/data")
    fun getCommonData(@Query("app") app: String, @Query("version") version: String):
        Observable<BaseBean_CommonBean<CommonBean_Entity>>

    @FormUrlEncoded
    @POST("order/generate")
    fun generateOrder(
        @Field("title") title: String, @Field("subTitle") subTitle: String, @Field("optionId") optionId: String,
        @Field("price") price: String, @Field("type") type: Int, @Field("vipMonth") vipMonth: String
    ): Observable<BaseBean_CommonBean<OrderBean_Entity>>
}
