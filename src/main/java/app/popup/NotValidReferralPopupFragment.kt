/*
 * Popup with a single continue button, which forwards to onContinue on the parent fragment or,
 * failing that, the activity. onCreateView inflates the binding and enables the popup before
 * onPopupCreated uses it.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.databinding.PopupNotValidReferralBinding
import popup.BaseV1Popup

class NotValidReferralPopupFragment: BaseV1Popup() {

    interface NotValidReferralCallbacks {
        fun onContinue()
    }

    lateinit var binding: PopupNotValidReferralBinding

    override fun onPopupCreated() {
        // Continue does not dismiss, so if no host implements the callback the tap does nothing.
        binding.wbContinue.setOnClickListener {
            (parentFragment as? NotValidReferralCallbacks ?: activity as? NotValidReferralCallbacks)?.onContinue()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater,container,savedInstanceState)
        binding = PopupNotValidReferralBinding.inflate(inflater,container,false)
        setEnabled(true)
        return binding.root
    }
}
