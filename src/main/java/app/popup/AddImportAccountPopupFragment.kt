/*
 * Popup that offers to create or import an account and reports the choice to the parent fragment
 * or activity implementing AddImportAccountCallbacks. onCreateView inflates the binding and
 * enables the popup. onPopupCreated wires both buttons through that binding, so it throws if it
 * runs before onCreateView.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.databinding.PopupAddImportAccountBinding
import popup.BaseV1Popup

class AddImportAccountPopupFragment: BaseV1Popup() {

    interface AddImportAccountCallbacks {
        fun onCreateAccount()
        fun onImportAccount()
    }

    lateinit var binding: PopupAddImportAccountBinding

    // Each choice closes the popup too, so the list shows again when the new account's screens
    // are done.
    override fun onPopupCreated() {
        // When neither host implements the callbacks, the call is skipped but the popup still
        // closes.
        binding.wbCreate.setOnClickListener { getCallbacks()?.onCreateAccount(); dismissAllowingStateLoss() }
        binding.wbImport.setOnClickListener { getCallbacks()?.onImportAccount(); dismissAllowingStateLoss() }
    }

    // Parent fragment first, then the hosting activity
    fun getCallbacks(): AddImportAccountCallbacks? {
        // Returns null when neither the parent fragment nor the activity implements the interface.
        return parentFragment as? AddImportAccountCallbacks ?:
        (activity as? AddImportAccountCallbacks) ?: null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater,container,savedInstanceState)
        binding = PopupAddImportAccountBinding.inflate(inflater,container,false)
        setEnabled(true)
        return binding.root
    }
}
