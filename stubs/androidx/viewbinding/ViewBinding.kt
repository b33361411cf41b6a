// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served):
// the one member a generated binding has, its root view.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
