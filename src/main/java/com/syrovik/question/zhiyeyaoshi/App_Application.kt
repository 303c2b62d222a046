/*
 * Keeps the running Application in a companion field, set in onCreate, for code that has no
 * Context of its own.
 */
package com.syrovik.question.zhiyeyaoshi

import android.app.Application

class App_Application : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App_Application
    }
}
