/*
 * Shows a claim failure message whose string resource id arrives in the arguments, with the close
 * button enabled and an action button that only dismisses.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import popup.BaseV1Popup
import app.ui.binding.SwitchableLayoutBinding

class CannotClaimPopupFragment: BaseV1Popup() {

    lateinit var binding: SwitchableLayoutBinding

    companion object {
        const val CLAIM_ERROR_ARG = "claim_error_id_arg"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SwitchableLayoutBinding.inflate(inflater, container, false)
        setShowCloseButton(true)
        return binding.root
    }

    override fun onPopupCreated() {
        binding.actionButton.setOnClickListener {
            dismiss()
        }

        // The geo-restriction text is used only when there is no arguments bundle at all; a bundle
        // without this key returns 0 from getInt instead, and that 0 is then passed to getString.
        val idError = arguments?.getInt(CLAIM_ERROR_ARG)
            ?: R.string.popup_claim_geo_user_not_allowed_body

        binding.titleView.text = getString(idError)
    }

}
