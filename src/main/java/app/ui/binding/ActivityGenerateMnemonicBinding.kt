package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_generate_mnemonic, as view binding generates it: one field per view with an id.
 */
class ActivityGenerateMnemonicBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val svContent: NestedScrollView,
    @JvmField val rvCreation: RecyclerView,
    @JvmField val rvConfirmTop: RecyclerView,
    @JvmField val rvConfirmBottom: RecyclerView,
    @JvmField val llOrderMessageError: LinearLayout,
    @JvmField val btCopyMnemonic: TextView,
    @JvmField val wbReset: WallaceButton,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGenerateMnemonicBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGenerateMnemonicBinding {
            val root = inflater.inflate(R.layout.activity_generate_mnemonic, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityGenerateMnemonicBinding {
            var id = 0
            run {
                id = R.id.back_button
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.sv_content
                val svContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.rv_creation
                val rvCreation = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_confirm_top
                val rvConfirmTop = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_confirm_bottom
                val rvConfirmBottom = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.ll_order_message_error
                val llOrderMessageError = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.bt_copy_mnemonic
                val btCopyMnemonic = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_reset
                val wbReset = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityGenerateMnemonicBinding(rootView as ConstraintLayout, backButton, svContent, rvCreation, rvConfirmTop, rvConfirmBottom, llOrderMessageError, btCopyMnemonic, wbReset, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
