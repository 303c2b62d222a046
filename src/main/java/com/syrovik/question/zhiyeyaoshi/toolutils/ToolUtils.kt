/*
 * Helpers that reach Android through the global Application: a color lookup, the login and VIP
 * flags kept in the private question_bank preferences, an order title prefix, and a short toast
 * for any string.
 */
package com.syrovik.question.zhiyeyaoshi.toolutils

import android.content.Context.MODE_PRIVATE
import android.widget.Toast
import com.syrovik.question.zhiyeyaoshi.App_Application

object ConstantUtils_Utils {
    const val TITLE_ORDER_PREFIX = "执业药师会员"
}

object ResourceUtils_Utils {
    fun getColor(id: Int) = App_Application.instance.getColor(id)
}

object PreferenceUtils_Utils {
    private val sp get() = App_Application.instance.getSharedPreferences("question_bank", MODE_PRIVATE)

    fun getInstance() = this

    fun isVip() = sp.getBoolean("isVip", false)

    fun isLogin() = sp.getBoolean("isLogin", false)

    fun setLogin(isLogin: Boolean) = sp.edit().putBoolean("isLogin", isLogin).apply()
}

fun String.toast() = Toast.makeText(App_Application.instance, this, Toast.LENGTH_SHORT).show()
