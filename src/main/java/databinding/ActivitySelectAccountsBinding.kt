package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_select_accounts, as view binding generates it: one field per view with an id.
 */
class ActivitySelectAccountsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val accountDropdownSelector: TextView,
    @JvmField val accountRecyclerview: RecyclerView,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectAccountsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySelectAccountsBinding {
            val root = inflater.inflate(R.layout.activity_select_accounts, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySelectAccountsBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.account_dropdown_selector
                val accountDropdownSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.account_recyclerview
                val accountRecyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivitySelectAccountsBinding(rootView as ConstraintLayout, backButton, accountDropdownSelector, accountRecyclerview, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
