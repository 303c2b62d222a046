/*
 * Shows the membership plans fetched from the server as tappable tiles and turns the chosen plan
 * into an order. initData starts the request, and its success callback hands the plan list to
 * p_setVipOptions. That method builds one tile per plan and fills the three default* fields from
 * the plan flagged as default. Tile taps overwrite the same fields. The confirm button checks
 * login, then p_generateOrder checks agreement consent and those fields before asking
 * OrderHelper_Helper for an order and opening the payment page with it.
 */
package com.syrovik.question.zhiyeyaoshi.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.google.gson.Gson
import com.syrovik.question.zhiyeyaoshi.R
import com.syrovik.question.zhiyeyaoshi.databinding.ActivityMemberCenterBinding
import com.syrovik.question.zhiyeyaoshi.request.CommonNetworkRequestUtils_Utils
import com.syrovik.question.zhiyeyaoshi.request.api.APIService_Interface
import com.syrovik.question.zhiyeyaoshi.request.base.BaseObserver_Obs
import com.syrovik.question.zhiyeyaoshi.request.entity.CommonBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.OrderBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.VipBean_Entity
import com.syrovik.question.zhiyeyaoshi.request.entity.base.BaseBean_CommonBean
import com.syrovik.question.zhiyeyaoshi.request.exception.HandleHttpException_Exception
import com.syrovik.question.zhiyeyaoshi.toolutils.ConstantUtils_Utils
import com.syrovik.question.zhiyeyaoshi.toolutils.PreferenceUtils_Utils
import com.syrovik.question.zhiyeyaoshi.toolutils.ResourceUtils_Utils
import com.syrovik.question.zhiyeyaoshi.toolutils.toast
import com.syrovik.question.zhiyeyaoshi.view.base.Base_Super_Activity
import com.syrovik.question.zhiyeyaoshi.view.helper.Login_Singleton
import com.syrovik.question.zhiyeyaoshi.view.helper.OrderHelper_Helper
import top.androidman.SuperConstraintLayout

// 会员中心
class MemberCenterActivity : Base_Super_Activity<ActivityMemberCenterBinding>() {

    /**
     * An empty string means no plan is chosen, and p_generateOrder refuses to order in that case.
     * It stays empty when no plan has defSelect "1" and the user has not tapped a tile.
     */
    var defaultOptionId = ""
    /**
     * The three default* fields are always written together from one VipBean_Entity, so price and
     * months always match the chosen id.
     */
    var defaultPrice = ""
    var defaultVipMonth = 0 // 默认会员月数

    /**
     * Stays false until the agreement checkbox is checked. p_generateOrder tests it before it
     * looks at the chosen plan.
     */
    private var isHyAgreement = false // 是否同意《会员协议》

    override fun setLayoutViewBinding(): ActivityMemberCenterBinding {
        return ActivityMemberCenterBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("会员中心", true, false)

        // 获取会员配置项
        p_getVipItemOptions()

        // Only existing members get the renew label; everyone else sees the button's layout text.
        if (PreferenceUtils_Utils.getInstance().isVip()) { // 会员
            binding.btnSureMemberCenter.text = "立即续费"
        }

        // Login is checked on every tap, so a user who logs in later just taps again to reach
        // p_generateOrder.
        binding.btnSureMemberCenter.setOnClickListener {
            if (Login_Singleton.getInstance().isLogin()) {
                p_generateOrder()
            } else {
                p_showNoLoginDialog()
            }
        }
        binding.hyAgreement.setOnCheckedChangeListener { _, isSelected ->
            isHyAgreement = isSelected
        }
        binding.memberAgreement.setOnClickListener {
            startActivity(Intent(
                this@MemberCenterActivity,
                WebViewActivity::class.java
            ).apply {
                putExtra("webViewUrl", "http://www.question-bank.example/member_agreement.html")
            })
        }
    }

    // 生成普通订单
    private fun p_generateOrder() {
        if (!isHyAgreement) {
            "请选择同意《会员协议》".toast()
            return
        }
        // For example, a list where no plan has defSelect "1" and no tile has been tapped lands
        // here and shows a dialog instead of ordering.
        if (defaultOptionId == "") { // 未选择所需会员时长
            AlertDialog.Builder(this)
                .setTitle("请选择所需会员时长在下单")
                .setMessage("")
                .setNegativeButton("确定") { dialog, _ -> dialog.dismiss() }
                .create().show()
        } else { // 正常的下单行为
            // The title is the prefix plus the month count, e.g. vipMonth 12 gives prefix +
            // "12个月". The month count is also sent as a string, and the order type 2 is passed
            // again to the payment page below.
            OrderHelper_Helper().generateOrder(
                ConstantUtils_Utils.TITLE_ORDER_PREFIX + defaultVipMonth + "个月",
                "",
                defaultOptionId,
                defaultPrice,
                2,
                defaultVipMonth.toString(),
                object : OrderHelper_Helper.IOrderListener {
                    override fun onGenerateOrderSuccess(order: OrderBean_Entity?) {
                        // A null order returns silently: no page opens and no message is shown.
                        order?.let {
                            WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                                null,
                                this@MemberCenterActivity,
                                2,
                                it
                            )
                        }
                    }
                }
            )
        }
    }

    // 跳转到待支付界面
    private fun p_skipToWaitToPaymentOrderPage(orderJsonString: String) {
        startActivity(Intent(this@MemberCenterActivity, WaitToPaymentOrderActivity::class.java).apply {
            putExtra("orderType", 1)
            putExtra(
                "orderData",
                Gson().fromJson(orderJsonString, OrderBean_Entity::class.java)
            )
        })
    }

    // 获取会员配置项
    private fun p_getVipItemOptions() {
        // 请求会员配置项信息
        CommonNetworkRequestUtils_Utils
            .getInstance()
            .getService(APIService_Interface::class.java)
            .getCommonData(
                "wzyys",
                CommonNetworkRequestUtils_Utils.getInstance().getNetworkRequestInfo().version
            )
            .compose(CommonNetworkRequestUtils_Utils.getInstance().schedulersTransform(object :
                BaseObserver_Obs<BaseBean_CommonBean<CommonBean_Entity>>() {
                // A null body or success == false leaves the tile list as it was and shows
                // nothing. Only transport failures reach onFail's toast.
                override fun onSuccess(t: BaseBean_CommonBean<CommonBean_Entity>?) {
                    t?.let {
                        if (it.success) {
                            p_setVipOptions(it.data.vips)
                        }
                    }
                }

                override fun onFail(e: HandleHttpException_Exception.ResponseException) {
                    e.msg.toast()
                }
            }))
    }

    // 设置会员配置项
    private fun p_setVipOptions(vipsList: List<VipBean_Entity>) {
        // Clearing first keeps a repeated call from stacking a second set of tiles. It also
        // guarantees that every child is a tile built below, which the cast in the click loop
        // relies on.
        binding.llMemberCenterContainer.removeAllViews()
        for (index in vipsList.indices) {
            // If several plans carry defSelect "1", each overwrites the fields, so the last one in
            // the list ends up chosen.
            if (vipsList[index].defSelect == "1") {
                defaultOptionId = vipsList[index].vipId
                defaultPrice = vipsList[index].vipPrice
                defaultVipMonth = vipsList[index].vipMonth
            }
            // 填充子视图
            // The item layout's root must be a SuperConstraintLayout, or this cast throws.
            val rootView = layoutInflater.inflate(
                R.layout.item_member_center,
                binding.llMemberCenterContainer,
                false
            ) as SuperConstraintLayout
            val tvItemMemberCenterVipTime = rootView.findViewById<TextView>(R.id.tvItemMemberCenterVipTime)
            val tvItemMemberCenterVipPrice = rootView.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice)
            tvItemMemberCenterVipTime.text = "${vipsList[index].vipMonth}个月"
            tvItemMemberCenterVipPrice.text = "￥${vipsList[index].vipPrice}"
            // The tag stores the plan id, which the click handler compares to tell the tapped tile
            // from the others.
            rootView.tag = vipsList[index].vipId
            binding.llMemberCenterContainer.addView(rootView)

            // This runs right after the fields may have changed for this plan, so the tile of the
            // default plan starts out highlighted.
            if (TextUtils.equals(defaultOptionId, vipsList[index].vipId)) {
                rootView.setNormalColor(ResourceUtils_Utils.getColor(R.color.color_FE3E4F))
                tvItemMemberCenterVipTime.setTextColor(ResourceUtils_Utils.getColor(R.color.white))
                tvItemMemberCenterVipPrice.setTextColor(ResourceUtils_Utils.getColor(R.color.white))
            }
            // The listener captures this loop's index. It highlights its own tile, records its
            // plan as the selection, then repaints every other tile in the unselected colours.
            rootView.setOnClickListener {
                rootView.setNormalColor(ResourceUtils_Utils.getColor(R.color.color_FE3E4F))
                tvItemMemberCenterVipTime.setTextColor(ResourceUtils_Utils.getColor(R.color.white))
                tvItemMemberCenterVipPrice.setTextColor(ResourceUtils_Utils.getColor(R.color.white))

                defaultOptionId = vipsList[index].vipId
                defaultPrice = vipsList[index].vipPrice
                defaultVipMonth = vipsList[index].vipMonth

                // 将其他会员时长的View全部设置为未选类型
                for (item in binding.llMemberCenterContainer.children) {
                    // Every child was inflated from item_member_center in the loop above, so each
                    // can be cast to SuperConstraintLayout.
                    val otherView = item as SuperConstraintLayout
                    // Tiles are compared by their plan-id tag, not by identity. A tile whose tag
                    // equals the tapped plan's id keeps its highlight.
                    if (!TextUtils.equals(otherView.tag as CharSequence?, vipsList[index].vipId)) { // 非选中项
                        otherView.setNormalColor(ResourceUtils_Utils.getColor(R.color.white))

                        val otherTvItemMemberCenterVipTime = otherView.findViewById<TextView>(R.id.tvItemMemberCenterVipTime)
                        val otherTvItemMemberCenterVipPrice = otherView.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice)
                        otherTvItemMemberCenterVipTime.setTextColor(ResourceUtils_Utils.getColor(R.color.color_333333))
                        otherTvItemMemberCenterVipPrice.setTextColor(ResourceUtils_Utils.getColor(R.color.color_333333))
                    }
                }
            }
        }
    }

    // 显示未登录或未注册类型的Dialog
    private fun p_showNoLoginDialog() {
        // The positive button only opens LoginActivity. Nothing here re-checks login afterwards,
        // so ordering still needs another tap on the confirm button.
        AlertDialog.Builder(this)
            .setTitle("您未登录，前往【登录】页面进行登录")
            .setMessage("")
            .setNegativeButton("取消") {
                    dialog, _ -> dialog.dismiss()
            }.setPositiveButton("登录/注册") { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java))
            }.create().show()
    }

    /**
     * After the base class's back handling runs, the activity is always finished, so the page
     * closes.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
