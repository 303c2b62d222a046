/*
 * Reads the login state from the stored isLogin flag on every call.
 */
package com.syrovik.question.zhiyeyaoshi.view.helper

import com.syrovik.question.zhiyeyaoshi.toolutils.PreferenceUtils_Utils

object Login_Singleton {
    fun getInstance() = this

    fun isLogin() = PreferenceUtils_Utils.isLogin()
}
