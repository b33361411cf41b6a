/*
 * Shows a popup that cannot be cancelled, confirming that a wallet was imported, with one continue
 * action reported to a host listener. onCreateView checks that the image, subtitle, title and
 * continue views exist, and keeps all four with the root in a SwitchableLayoutBinding; a missing
 * one ends creation with an exception naming it. onPopupCreated attaches the continue handler to
 * the binding's dividerView, so it must follow a successful onCreateView.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SwitchableLayoutBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class WalletImportedPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Only a successful onCreateView assigns it, and onPopupCreated relies on that.
     */
    lateinit var binding: SwitchableLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_wallet_imported, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // missingId is advanced before each lookup, so the first null result leaves the matching
        // id for the exception below.
        val imageView = ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image)
        if (imageView != null) {
            missingId = R.id.tv_subtitle_text
            val subtitleView = ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text)
            if (subtitleView != null) {
                missingId = R.id.tv_title_text
                val titleView = ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text)
                if (titleView != null) {
                    missingId = R.id.wb_continue
                    val button = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                    if (button != null) {
                        // Unlike WalletCreatedPopup, every found view is kept in the binding,
                        // followed by the root first and a trailing 1.
                        binding = SwitchableLayoutBinding(layout, imageView, subtitleView, titleView, button, 1)
                        // Cancellation is off, so back press does not close this popup.
                        isCancelable = false
                        return binding.rootLayout
                    }
                }
            }
        }
        // Converts the missing int id to its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // The tap only forwards onContinue; this class does not dismiss the popup afterwards, and
        // with no listener nothing happens.
        binding.dividerView.setOnClickListener {
            getListener()?.onContinue()
        }
    }

    interface WalletImportedListener {
        fun onContinue()
    }

    /**
     * Looks in the parent fragment before the activity and returns null if neither implements
     * WalletImportedListener.
     */
    private fun getListener(): WalletImportedListener? {
        return (parentFragment as? WalletImportedListener) ?: (activity as? WalletImportedListener)
    }
}
