/*
 * Error popup that shows an optional message passed in its arguments bundle.
 * GenericErrorFactory.create builds the fragment and stores the message. onPopupCreated reads the
 * message back into the subtitle and sends the continue tap to the host's dismiss callback.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.databinding.PopupGenericErrorBinding
import popup.BaseV1Popup

class GenericErrorPopupFragment: BaseV1Popup() {

    interface GenericErrorCallbacks {
        fun dismiss()
        fun newInstance(message: String? = null) : GenericErrorPopupFragment

        object GenericErrorFactory {
            fun create(message: String?) : GenericErrorPopupFragment {
                return GenericErrorPopupFragment().apply {
                    val bundle = Bundle()
                    message?.let {
                        // A null message leaves the bundle empty instead of storing a null string.
                        bundle.putString(MESSAGE_ERROR_ARG,it)
                    }
                    arguments = bundle
                }
            }
        }
    }

    /**
     * The factory reads this key inside apply on the new fragment, so it resolves to that
     * fragment's own property.
     */
    private val MESSAGE_ERROR_ARG = "message_error_arg"

    lateinit var binding: PopupGenericErrorBinding

    override fun onPopupCreated() {
        // With no stored message, the subtitle keeps the text set by the layout.
        arguments?.getString(MESSAGE_ERROR_ARG)?.let {
            binding.tvSubtitleText.text = it
        }
        // The popup does not close itself here; the parent fragment, or failing that the activity,
        // must do it through dismiss().
        binding.wbContinue.setOnClickListener {
            (parentFragment as? GenericErrorCallbacks ?: activity as? GenericErrorCallbacks)?.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater,container,savedInstanceState)
        binding = PopupGenericErrorBinding.inflate(inflater,container,false)
        setEnabled(true)
        return binding.root
    }
}
