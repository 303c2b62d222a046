/*
 * Builds Retrofit services that parse JSON with Gson and return RxJava Observables, reads the
 * app's version name through the global Application, and moves requests onto the IO scheduler with
 * delivery on the main thread.
 */
package com.syrovik.question.zhiyeyaoshi.request

import com.syrovik.question.zhiyeyaoshi.App_Application
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object CommonNetworkRequestUtils_Utils {
    class NetworkRequestInfo(val version: String)

    fun getInstance() = this

    /**
     * A new Retrofit is built on every call, and the baseUrl system property is read again each
     * time.
     */
    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty("baseUrl", "http://www.question-bank.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(service)

    fun getNetworkRequestInfo() = App_Application.instance.run {
        NetworkRequestInfo(packageManager.getPackageInfo(packageName, 0).versionName)
    }

    /**
     * The transformer subscribes the given observer itself, so callers use compose only to start
     * the request and must not subscribe again, which would send it a second time.
     */
    fun <T> schedulersTransform(observer: Observer<T>) = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(App_Application.instance.mainExecutor))
            .apply { subscribe(observer) }
    }
}
