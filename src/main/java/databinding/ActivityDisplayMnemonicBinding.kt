package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/activity_display_mnemonic, as view binding generates it: one field per view with an id.
 */
class ActivityDisplayMnemonicBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val rvMnemonic: RecyclerView,
    @JvmField val btCopyMnemonic: WallaceButton,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDisplayMnemonicBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDisplayMnemonicBinding {
            val root = inflater.inflate(R.layout.activity_display_mnemonic, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityDisplayMnemonicBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.rv_mnemonic
                val rvMnemonic = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.bt_copy_mnemonic
                val btCopyMnemonic = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityDisplayMnemonicBinding(rootView as ConstraintLayout, includedHeader, rvMnemonic, btCopyMnemonic, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
