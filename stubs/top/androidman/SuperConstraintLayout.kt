// Stand-in for SuperView's SuperConstraintLayout, which is not served.
package top.androidman

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SuperConstraintLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setNormalColor(color: Int) = setBackgroundColor(color)
}
