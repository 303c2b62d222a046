/*
 * Shows one WebView loading the webViewUrl extra; without that extra, onCreate throws.
 */
package com.syrovik.question.zhiyeyaoshi.view.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("webViewUrl")!!) })
    }
}
