/*
 * Shows a one-button popup telling the user a wallet cannot be deleted, and picks its subtitle
 * from a boolean argument. onCreateView inflates the layout, checks that the image, subtitle,
 * title and continue views exist, and stores a StateViewBinding in binding. onPopupCreated then
 * reads that binding to set the subtitle text and attach the tap handler, so it depends on
 * onCreateView having succeeded first. A missing view stops creation with an exception that names
 * it.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.StateViewBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class CannotDeleteLastWalletPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned only in onCreateView. Reading it before then, or after onCreateView threw, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StateViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_cannot_delete_last_wallet, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // missingId is updated before each lookup, so when a lookup returns null the throw below
        // reports that view. For example, a layout without tv_title_text fails with missingId =
        // R.id.tv_title_text.
        if (ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image) != null) {
            missingId = R.id.tv_subtitle_text
            val subtitleView = ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text)
            if (subtitleView != null) {
                missingId = R.id.tv_title_text
                if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text) != null) {
                    missingId = R.id.wb_continue
                    val button = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                    if (button != null) {
                        binding = StateViewBinding(layout, layout, subtitleView, button)

                        // Lets the popup be cancelled, for example with the back button, without
                        // the continue tap.
                        isCancelable = true

                        return binding.rootLayout
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // view in text rather than as a raw int.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        arguments?.let {
            // getBoolean yields false when the key is absent, so a popup shown without this flag
            // gets the owner-wallet rewards-receiver subtitle. With no arguments bundle at all,
            // neither branch runs and the subtitle keeps the layout's text.
            val lastWallet = it.getBoolean("kind_arg")
            when {
                lastWallet -> (binding.iconEnd as TextView)
                    .setText(getString(R.string.cannot_delete_last_wallet_popup_subtitle))
                !lastWallet -> (binding.iconEnd as TextView)
                    .setText(getString(R.string.popup_cannot_delete_owner_wallet_rewards_receiver_subtitle))
            }
        }

        // A tap here notifies the host, then closes the popup (ButtonClickListener's kind 0).
        binding.container.setOnClickListener(ButtonClickListener(this, 0))
    }

    /**
     * Finds the listener for this dialog by checking both parent fragment and activity.
     *
     * @return The listener that implements [CannotDeleteLastWalletListener],
     *         or null if no listener is found
     */
    private fun findListener(): CannotDeleteLastWalletListener? {
        // Checks the parent fragment first and falls back to the activity. It returns null when
        // neither implements the interface.
        return (parentFragment as? CannotDeleteLastWalletListener)
            ?: (activity as? CannotDeleteLastWalletListener)
    }

    /**
     * Interface definition for listener
     * to handle user interaction with this dialog.
     */
    interface CannotDeleteLastWalletListener {
        fun onOkClicked()
    }
}
