package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/select_method, as view binding generates it: one field per view with an id.
 */
class SelectMethodBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val createWalletButton: WallaceButton,
    @JvmField val loadWalletButton: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectMethodBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectMethodBinding {
            val root = inflater.inflate(R.layout.select_method, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SelectMethodBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.create_wallet_button
                val createWalletButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.load_wallet_button
                val loadWalletButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return SelectMethodBinding(rootView as ConstraintLayout, includedHeader, createWalletButton, loadWalletButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
