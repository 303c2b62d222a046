// Stand-in for AndroidX's AlertDialog (an AAR).
package androidx.appcompat.app

import android.content.Context

class AlertDialog {
    /**
     * Creates framework dialogs, whereas AppCompat's Builder creates its own AlertDialog.
     */
    class Builder(context: Context) : android.app.AlertDialog.Builder(context)
}
