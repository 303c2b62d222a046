package com.syrovik.question.zhiyeyaoshi.view.activity

import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import android.widget.TextView
import com.syrovik.question.zhiyeyaoshi.App_Application
import com.syrovik.question.zhiyeyaoshi.R
import com.syrovik.question.zhiyeyaoshi.server.QuestionBankServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class MemberCenterActivityTest {
    /**
     * baseUrl is set before the activity opens because getService reads it on each request; each
     * key named is stored as true.
     */
    private fun p_open(vararg keys: String, baseUrl: String = QuestionBankServer.url): MemberCenterActivity {
        System.setProperty("baseUrl", baseUrl)
        keys.forEach { App_Application.instance.getSharedPreferences("question_bank", MODE_PRIVATE).edit().putBoolean(it, true).commit() }
        return buildActivity(MemberCenterActivity::class.java).setup().get()
    }

    /**
     * Runs pending main-thread tasks up to 501 times, 20 ms apart (about ten seconds in all), and
     * fails the test if the condition never holds.
     */
    private fun p_idle(done: () -> Boolean) {
        for (i in 0..500) {
            idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        fail()
    }

    // * 为选中行
    private fun MemberCenterActivity.p_rows() = binding.llMemberCenterContainer.run {
        p_idle { childCount > 0 }
        (0 until childCount).map {
            val row = getChildAt(it)
            val (time, price) = listOf(R.id.tvItemMemberCenterVipTime, R.id.tvItemMemberCenterVipPrice).map { row.findViewById<TextView>(it) }
            val colors = "%x %x %x".format((row.background as ColorDrawable).color, time.currentTextColor, price.currentTextColor)
            // Colors become a mark: white with dark text is unselected and red with white text is
            // *, so the selected 3-month row reads "*3个月￥98"; any other pair yields null, which
            // the concatenation prints as "null".
            mapOf("ffffffff ff333333 ff333333" to "", "fffe3e4f ffffffff ffffffff" to "*")[colors] + time.text + price.text
        }
    }

    private fun MemberCenterActivity.p_buy() = binding.btnSureMemberCenter.performClick()

    @Test
    fun opensWithServerOptions() = with(p_open()) {
        assertEquals("会员中心", title)
        assertEquals(listOf("1个月￥38", "*3个月￥98", "12个月￥298"), p_rows())
        // The server marks option 3 as the default through defSelect "1", so that row starts
        // selected.
        assertEquals("3", defaultOptionId)
    }

    @Test
    fun buttonReadsRenewForMembersOnly() {
        assertEquals("立即开通", p_open().binding.btnSureMemberCenter.text)
        assertEquals("立即续费", p_open("isVip").binding.btnSureMemberCenter.text)
    }

    @Test
    fun failedRequestToastsAndLeavesNoLengthToBuy() = with(p_open("isLogin", baseUrl = "http://127.0.0.1:1/")) {
        p_idle { getTextOfLatestToast() == "网络连接失败" }
        binding.hyAgreement.isChecked = true
        p_buy()
        assertEquals("请选择所需会员时长在下单", shadowOf(getLatestAlertDialog()).title)
    }

    @Test
    fun tappingARowSelectsItAndBuyingOpensThePendingPaymentPage() = with(p_open("isLogin")) {
        p_rows()
        binding.llMemberCenterContainer.getChildAt(0).performClick()
        assertEquals(listOf("*1个月￥38", "3个月￥98", "12个月￥298"), p_rows())
        binding.hyAgreement.isChecked = true
        p_buy()
        p_idle { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(2, intent.getIntExtra("orderType", 0))
        val page = buildActivity(WaitToPaymentOrderActivity::class.java, intent).setup().get()
        // The server echoes the posted title and price, and the title is the order prefix followed
        // by the chosen length.
        assertTrue((shadowOf(page).contentView as TextView).text.matches(Regex("执业药师会员1个月\n订单号：\\d+\n￥38")))
    }

    @Test
    fun notLoggedInAsksToLogIn() = with(p_open()) {
        p_buy()
        assertEquals("您未登录，前往【登录】页面进行登录", shadowOf(getLatestAlertDialog()).title)
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idleMainLooper()
        shadowOf(buildActivity(LoginActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()).contentView.performClick()
        p_buy()
        assertEquals("请选择同意《会员协议》", getTextOfLatestToast())
    }

    @Test
    fun agreementOpensInAWebView() = with(p_open()) {
        binding.memberAgreement.performClick()
        val page = buildActivity(WebViewActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        assertEquals("http://www.question-bank.example/member_agreement.html", shadowOf(shadowOf(page).contentView as WebView).lastLoadedUrl)
    }

    @Test
    fun backClosesThePage() = with(p_open()) {
        // The home item is the action-bar back arrow that initTitleBar can enable.
        shadowOf(this).clickMenuItem(android.R.id.home)
        assertTrue(isFinishing)
    }
}
