/*
 * Asks the user to confirm a change of rewards account, offering a continue button and a left grey
 * button. onCreateView inflates the layout and checks, in a fixed order, that the image, left
 * button, subtitle, title and continue views exist. It then packs the root and the two buttons
 * into a DualButtonBinding, or throws naming the first missing view. onPopupCreated wires both
 * buttons from that binding, so it requires onCreateView to have succeeded.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DualButtonBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class ConfirmChangeRewardsAccountPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only by a successful onCreateView. onPopupCreated fails with
     * UninitializedPropertyAccessException if it runs first.
     */
    lateinit var binding: DualButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_confirm_change_rewards_account, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // Each step sets missingId to the id it is about to look up, so the exception after the
        // nested checks names the first view that was not found.
        if (ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image) != null) {
            missingId = R.id.left_grey_button
            val leftButton = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.left_grey_button)
            if (leftButton != null) {
                missingId = R.id.tv_subtitle_text
                if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text) != null) {
                    missingId = R.id.tv_title_text
                    if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text) != null) {
                        missingId = R.id.wb_continue
                        val continueButton = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                        if (continueButton != null) {
                            // Continue is the primary (confirming) button and the left grey
                            // button the secondary (closing) one. The title, subtitle and image
                            // are only checked for presence.
                            binding = DualButtonBinding(layout, continueButton, leftButton)
                            // The popup can be cancelled with the back button, which closes it
                            // without either button handler running.
                            isCancelable = true
                            return binding.rootLayout
                        }
                    }
                }
            }
        }
        // The full resource name, package:id/entry, makes the failing view readable in the crash
        // message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // This handler only closes the popup. Nothing is reported to a listener from it.
        binding.secondaryButton.setOnClickListener {
            dismiss()
        }
        // Confirm notifies the host, then closes the popup (ActionClickListener's kind 0).
        binding.primaryButton.setOnClickListener(ActionClickListener(this, 0))
    }

    interface ConfirmChangeRewardsAccountListener {
        fun onConfirmChange()
    }

    /**
     * Looks in the parent fragment first, then the activity, and returns null when neither
     * implements ConfirmChangeRewardsAccountListener.
     */
    private fun getListener(): ConfirmChangeRewardsAccountListener? {
        return (parentFragment as? ConfirmChangeRewardsAccountListener)
            ?: (activity as? ConfirmChangeRewardsAccountListener)
    }
}
