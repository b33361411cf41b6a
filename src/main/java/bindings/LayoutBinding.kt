package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A row whose root holds one view the adapter fills (MissingPermissionAdapter's permission name);
 * variant tells the row kinds apart.
 */
class LayoutBinding(
    override val root: ConstraintLayout,
    @JvmField val layout: ConstraintLayout,
    @JvmField val childView: View,
    @JvmField val variant: Int,
) : ViewBinding
