// Stand-in for the sign-in page, as sign-in is not rebuilt.
package com.syrovik.question.zhiyeyaoshi.view.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import com.syrovik.question.zhiyeyaoshi.toolutils.PreferenceUtils_Utils

class LoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "登录"
            setOnClickListener {
                PreferenceUtils_Utils.setLogin(true)
                finish()
            }
        })
    }
}
