/*
 * Reports the outcome of a transaction as success or error from one boolean argument, which picks
 * the icon, title and subtitle. The action view behaves differently per outcome: on success it
 * dismisses and then notifies an OnSimplexActionListener found on the parent fragment or activity,
 * while on error it only dismisses.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import popup.BaseV1Popup
import com.zalnera.wallace.databinding.PopupSimplexTransactionBinding as WalletFooterBinding

class SimplexTransactionPopupFragment : BaseV1Popup() {

    lateinit var binding: WalletFooterBinding

    interface OnSimplexActionListener {
        fun onActionClick()
    }

    companion object {
        const val SIMPLEX_ARG_KEY = "simplex_transaction_popup_arg"
        const val SOURCE_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WalletFooterBinding.inflate(inflater, container, false)
        setShowCloseButton(false)
        return binding.root
    }

    override fun onPopupCreated() {
        // A missing bundle and a missing key both count as failure, so the error icon and texts
        // show by default.
        val isSuccess = arguments?.getBoolean(SIMPLEX_ARG_KEY) ?: false

        binding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isSuccess) R.drawable.ic_heart else R.drawable.ic_warning_triangle_popup
            )
        )

        binding.titleView.text = getString(
            if (isSuccess) R.string.popup_simplex_success_title else R.string.popup_simplex_error_title
        )

        binding.subtitleView.text = getString(
            if (isSuccess) R.string.popup_simplex_success_subtitle else R.string.popup_simplex_error_subtitle
        )

        binding.actionView.setOnClickListener {
            when (isSuccess) {
                true -> {
                    // Unlike the error path, this dismissal is allowed even after the host's state
                    // has been saved, and it is issued before the listener is looked up and
                    // called.
                    dismissAllowingStateLoss()
                    val listener = parentFragment as? OnSimplexActionListener
                        ?: activity as? OnSimplexActionListener
                    listener?.onActionClick()
                }
                false -> dismiss()
            }
        }
    }
}
