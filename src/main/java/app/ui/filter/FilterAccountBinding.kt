package app.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_filter_account, as view binding generates it: one field per view with an id.
 */
class FilterAccountBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val checkbox: CheckBox,
    @JvmField val accountName: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FilterAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterAccountBinding {
            val root = inflater.inflate(R.layout.adapter_filter_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FilterAccountBinding {
            var id = R.id.cb_account
            run {
                val checkbox = ViewBindings.findChildViewById<CheckBox>(rootView, id) ?: return@run
                id = R.id.tv_account_name
                val accountName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return FilterAccountBinding(rootView as ConstraintLayout, checkbox, accountName)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
