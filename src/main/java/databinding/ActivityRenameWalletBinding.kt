package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.WalletHeaderBinding2
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceInputField

/**
 * Binding of layout/activity_rename_wallet, as view binding generates it: one field per view with
 * an id; the included wallet header binds as WalletHeaderBinding2.
 */
class ActivityRenameWalletBinding private constructor(
    override val root: LinearLayout,
    @JvmField val walletMenuToolbar: WalletHeaderBinding2,
    @JvmField val wfEditName: WallaceInputField,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRenameWalletBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRenameWalletBinding {
            val root = inflater.inflate(R.layout.activity_rename_wallet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRenameWalletBinding {
            var id = R.id.wallet_menu_toolbar
            run {
                val toolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val walletMenuToolbar = WalletHeaderBinding2.bind(toolbarView)
                id = R.id.wf_edit_name
                val wfEditName = ViewBindings.findChildViewById<WallaceInputField>(rootView, id) ?: return@run
                return ActivityRenameWalletBinding(rootView as LinearLayout, walletMenuToolbar, wfEditName)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
