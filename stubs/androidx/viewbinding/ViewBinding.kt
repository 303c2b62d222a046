// Stand-in for AndroidX ViewBinding (an AAR).
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
