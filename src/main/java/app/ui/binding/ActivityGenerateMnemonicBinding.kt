package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderTitlesBinding

/**
 * Binding of layout/activity_generate_mnemonic, as view binding generates it: one field per view with an id.
 */
class ActivityGenerateMnemonicBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTitlesBinding,
    @JvmField val advertisingLabel: TextView,
    @JvmField val subtitleLabel: TextView,
    @JvmField val svContent: NestedScrollView,
    @JvmField val rvCreation: RecyclerView,
    @JvmField val warningView: TextView,
    @JvmField val rvConfirmTop: RecyclerView,
    @JvmField val rvConfirmBottom: RecyclerView,
    @JvmField val llOrderMessageError: LinearLayout,
    @JvmField val footerView: TextView,
    @JvmField val btCopyMnemonic: TextView,
    @JvmField val wbReset: WallaceButton,
    @JvmField val wbContinue: WallaceButton,
    @JvmField val mnemonicContentView: Group,
    @JvmField val confirmInputView: Group,
    @JvmField val skipView: Group,
    @JvmField val continueButton: Group,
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
                id = R.id.included_header
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitlesBinding.bind(includedHeaderView)
                id = R.id.advertising_label
                val advertisingLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.subtitle_label
                val subtitleLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.sv_content
                val svContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.rv_creation
                val rvCreation = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.warning_view
                val warningView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_confirm_top
                val rvConfirmTop = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_confirm_bottom
                val rvConfirmBottom = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.ll_order_message_error
                val llOrderMessageError = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.footer_view
                val footerView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.bt_copy_mnemonic
                val btCopyMnemonic = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_reset
                val wbReset = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.mnemonic_content_view
                val mnemonicContentView = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
                id = R.id.confirm_input_view
                val confirmInputView = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
                id = R.id.skip_view
                val skipView = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
                id = R.id.continue_button
                val continueButton = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
                return ActivityGenerateMnemonicBinding(
                    rootView as ConstraintLayout, includedHeader, advertisingLabel, subtitleLabel, svContent, rvCreation,
                    warningView, rvConfirmTop, rvConfirmBottom, llOrderMessageError, footerView, btCopyMnemonic, wbReset,
                    wbContinue, mnemonicContentView, confirmInputView, skipView, continueButton
                )
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
