/*
 * Shows a popup that cannot be cancelled, confirming that a wallet was created, with one continue
 * button that reports to a host listener. onCreateView checks that the image, subtitle, title and
 * continue button exist, and stores the root and button in a SecondaryButtonBinding, or throws
 * naming the first missing view. onPopupCreated attaches the continue handler, so it needs the
 * binding set by onCreateView.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SecondaryButtonBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class WalletCreatedPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set at the end of a successful onCreateView; accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SecondaryButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_wallet_created, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // Each level records the id it checks in missingId, so a missing tv_title_text is reported
        // as that id.
        if (ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image) != null) {
            missingId = R.id.tv_subtitle_text
            if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text) != null) {
                missingId = R.id.tv_title_text
                if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text) != null) {
                    missingId = R.id.wb_continue
                    val button = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                    if (button != null) {
                        binding = SecondaryButtonBinding(layout, button, 1)
                        // With cancellation off, back press does not close it, which leaves the
                        // continue button as the way forward.
                        isCancelable = false
                        return binding.rootLayout
                    }
                }
            }
        }
        // The readable package:id/entry name of the missing view goes into the exception.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // The handler only calls onContinue; this class does not dismiss the popup on that tap.
        // With no host implementing WalletCreatedListener, the tap does nothing.
        binding.actionButton.setOnClickListener {
            getListener()?.onContinue()
        }
    }

    interface WalletCreatedListener {
        fun onContinue()
    }

    /**
     * Parent fragment first, then activity, otherwise null.
     */
    private fun getListener(): WalletCreatedListener? {
        return (parentFragment as? WalletCreatedListener) ?: (activity as? WalletCreatedListener)
    }
}
