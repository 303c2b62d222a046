/*
 * Binds the member-center layout: inflate builds its view tree with no parent, and the constructor
 * looks up the buy button, the agreement checkbox and link, and the option-row container once, so
 * construction throws if the layout lacks one of those ids.
 */
package com.syrovik.question.zhiyeyaoshi.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.*
import androidx.viewbinding.ViewBinding
import com.syrovik.question.zhiyeyaoshi.R

class ActivityMemberCenterBinding(override val root: View) : ViewBinding {
    val btnSureMemberCenter: Button = root.findViewById(R.id.btnSureMemberCenter)
    val hyAgreement: CheckBox = root.findViewById(R.id.hyAgreement)
    val memberAgreement: TextView = root.findViewById(R.id.memberAgreement)
    val llMemberCenterContainer: LinearLayout = root.findViewById(R.id.llMemberCenterContainer)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMemberCenterBinding(inflater.inflate(R.layout.activity_member_center, null))
    }
}
