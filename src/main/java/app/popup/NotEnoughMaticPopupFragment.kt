/*
 * Popup with two buttons. Buy forwards to onBuyMatic on the parent fragment or, failing that, the
 * activity; back just dismisses. The binding is inflated in onCreateView and then used by
 * onPopupCreated.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.databinding.PopupNotEnoughMaticBinding
import popup.BaseV1Popup

class NotEnoughMaticPopupFragment: BaseV1Popup() {

    interface NotEnoughMaticCallbacks {
        fun onBuyMatic()
    }

    lateinit var binding: PopupNotEnoughMaticBinding

    override fun onPopupCreated() {
        // Buying leaves the popup open, and only back closes it here.
        binding.wbBuyMatic.setOnClickListener {
            (parentFragment as? NotEnoughMaticCallbacks ?: activity as? NotEnoughMaticCallbacks)?.onBuyMatic()
        }
        binding.wbBack.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater,container,savedInstanceState)
        binding = PopupNotEnoughMaticBinding.inflate(inflater,container,false)
        setEnabled(true)
        return binding.root
    }
}
