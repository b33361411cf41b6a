package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.NavBarBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/fragment_rewards, as view binding generates it: one field per view with an id.
 */
class RewardsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val navbar: NavBarBinding,
    @JvmField val emptyView: TextView,
    @JvmField val rvHome: RecyclerView,
    @JvmField val svFirstTime: NestedScrollView,
    @JvmField val btnCreateNewUser: WallaceButton,
    @JvmField val btnAlreadyHaveUser: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsBinding {
            val root = inflater.inflate(R.layout.fragment_rewards, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RewardsBinding {
            var id = R.id.navbar
            run {
                val navbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val navbar = NavBarBinding.bind(navbarView)
                id = R.id.empty_view
                val emptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_home
                val rvHome = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.sv_first_time
                val svFirstTime = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.btn_create_new_user
                val btnCreateNewUser = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_already_have_user
                val btnAlreadyHaveUser = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return RewardsBinding(rootView as ConstraintLayout, navbar, emptyView, rvHome, svFirstTime, btnCreateNewUser, btnAlreadyHaveUser)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
