/*
 * Asks the user to confirm deleting the rewards account. onCreateView inflates the layout and
 * looks up the image, left grey button, subtitle, title and continue views in that order. When all
 * exist, it stores them with the root in a FormStateBinding; otherwise it throws naming the first
 * missing view. onPopupCreated then hooks two views of that binding: one reports the confirmation
 * to the host found by getListener, and the other closes the popup.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FormStateBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import popup.BaseV1Popup
import androidx.viewbinding.ViewBindings as ViewLookup

class ConfirmDeleteRewardsAccountPopup : BaseV1Popup() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned only at the end of a successful onCreateView and read by onPopupCreated, so that
     * order is required.
     */
    lateinit var binding: FormStateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.popup_confirm_delete_rewards_account, container, false)
        val layout = rootView as ConstraintLayout
        // Bind the required views, failing with the id of the first missing one
        var missingId = R.id.ic_popup_image
        // missingId tracks the lookup in progress. A layout lacking left_grey_button, for
        // instance, fails with that id.
        val imageView = ViewLookup.findChildViewById<AppCompatImageView>(rootView, R.id.ic_popup_image)
        if (imageView != null) {
            missingId = R.id.left_grey_button
            val leftButton = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.left_grey_button)
            if (leftButton != null) {
                missingId = R.id.tv_subtitle_text
                val subtitleView = ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_subtitle_text)
                if (subtitleView != null) {
                    missingId = R.id.tv_title_text
                    val titleView = ViewLookup.findChildViewById<TextView>(rootView, R.id.tv_title_text)
                    if (titleView != null) {
                        missingId = R.id.wb_continue
                        val continueButton = ViewLookup.findChildViewById<WallaceButton>(rootView, R.id.wb_continue)
                        if (continueButton != null) {
                            // All five found views go into this binding, whereas the sibling
                            // popups keep only some of theirs. The root layout is passed twice and
                            // a trailing 1 follows.
                            binding = FormStateBinding(
                                layout,
                                layout,
                                imageView,
                                leftButton,
                                subtitleView,
                                titleView,
                                continueButton,
                                1
                            )
                            // Back press can cancel this popup, which ends it without a delete
                            // confirmation.
                            isCancelable = true
                            return binding.rootLayout
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into package:id/entry for the exception text.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPopupCreated() {
        // Confirming only notifies the listener and does not dismiss here. If no parent fragment
        // or activity implements ConfirmDeleteRewardsAccountListener, the tap has no effect.
        binding.actionView.setOnClickListener {
            getListener()?.onConfirmDelete()
        }
        // Closes the popup without telling the listener anything.
        binding.errorView.setOnClickListener {
            dismiss()
        }
    }

    interface ConfirmDeleteRewardsAccountListener {
        fun onConfirmDelete()
    }

    /**
     * Resolution order is parent fragment, then activity, else null.
     */
    private fun getListener(): ConfirmDeleteRewardsAccountListener? {
        return (parentFragment as? ConfirmDeleteRewardsAccountListener)
            ?: (activity as? ConfirmDeleteRewardsAccountListener)
    }
}
