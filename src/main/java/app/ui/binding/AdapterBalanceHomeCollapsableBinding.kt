package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_balance_home_collapsable, as view binding generates it: one field per view with an id.
 */
class AdapterBalanceHomeCollapsableBinding private constructor(
    override val root: ConstraintLayout,
) : ViewBinding {
    // The name the callers use for the root.
    val rootLayout: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterBalanceHomeCollapsableBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterBalanceHomeCollapsableBinding {
            val root = inflater.inflate(R.layout.adapter_balance_home_collapsable, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterBalanceHomeCollapsableBinding {
            return AdapterBalanceHomeCollapsableBinding(rootView as ConstraintLayout)
        }
    }
}
