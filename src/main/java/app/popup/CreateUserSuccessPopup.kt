/*
 * Shows a success popup after a user is created, and reports both the continue tap and the popup's
 * dismissal to a host listener. onCreateView checks that the image, subtitle, title and continue
 * button exist, and keeps only the root and the button in a ButtonRowBinding. onPopupCreated
 * attaches the continue handler to that button, and onDismiss forwards each dismissal to the same
 * listener.
 */
package app.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonRowBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class CreateUserSuccessPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Filled by onCreateView; onPopupCreated reads it and needs it set first.
     */
    lateinit var binding: ButtonRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_success_create_user, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // missingId follows each lookup, so the throw below names the first view found missing,
        // for example tv_subtitle_text if only the image exists.
        if (ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image) != null) {
            missingId = R.id.tv_subtitle_text
            if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text) != null) {
                missingId = R.id.tv_title_text
                if (ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text) != null) {
                    missingId = R.id.wb_continue
                    val button = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                    if (button != null) {
                        binding = ButtonRowBinding(layout, button, 1)
                        // Cancellation is allowed, and a cancel still ends in onDismiss, so the
                        // host hears about it through onDismiss.
                        isCancelable = true
                        return binding.rootLayout
                    }
                }
            }
        }
        // The full resource name, rather than the int id, goes into the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // Continue does not close the popup itself; only onContinue is called. The tap is ignored
        // when no host implements the listener.
        binding.actionButton.setOnClickListener {
            getListener()?.onContinue()
        }
    }

    interface CreateUserSuccessListener {
        fun onContinue()
        fun onDismiss()
    }

    /**
     * Public lookup, parent fragment first, then activity. It returns null when neither implements
     * CreateUserSuccessListener.
     */
    fun getListener(): CreateUserSuccessListener? {
        return (parentFragment as? CreateUserSuccessListener) ?: (activity as? CreateUserSuccessListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the dialog finishes its own dismissal handling before the host is
        // told.
        super.onDismiss(dialog)
        getListener()?.onDismiss()
    }
}
