/*
 * Turns RxJava callbacks into a success/failure pair: each emitted value goes to onSuccess, and
 * any error is mapped to a ResponseException whose message is toasted unless onFail is overridden;
 * completion does nothing.
 */
package com.syrovik.question.zhiyeyaoshi.request.base

import com.syrovik.question.zhiyeyaoshi.request.exception.HandleHttpException_Exception
import com.syrovik.question.zhiyeyaoshi.toolutils.toast
import io.reactivex.observers.DisposableObserver

abstract class BaseObserver_Obs<T> : DisposableObserver<T>() {
    abstract fun onSuccess(t: T?)

    open fun onFail(e: HandleHttpException_Exception.ResponseException) = e.msg.toast()

    override fun onNext(t: T & Any) = onSuccess(t)

    override fun onError(e: Throwable) = onFail(HandleHttpException_Exception.handleException(e))

    override fun onComplete() {}
}
