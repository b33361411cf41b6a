/*
 * Lets the user pick between COINS and ACTIVITY and report the choice. The incoming AssetType is
 * read from the arguments, mirrored into two radio buttons and kept in mAssetType. Taps on the
 * surrounding layouts switch both together, and the apply button hands mAssetType to a listener on
 * the parent fragment or, failing that, the activity, then dismisses.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.data.model.AssetType
import extensions.setOnClick
import popup.BaseV1Popup
import app.ui.binding.WalletStateBinding

class AssetPopupFragment : BaseV1Popup() {

    lateinit var binding: WalletStateBinding
    lateinit var mAssetType: AssetType

    interface OnAssetSelectedListener {
        fun onAssetSelected(assetType: AssetType)
    }

    companion object {
        const val ARG_ASSET_TYPE = "asset_popup_selected_arg"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WalletStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPopupCreated() {




        // Read the passed asset type
        mAssetType = arguments?.getSerializable(ARG_ASSET_TYPE) as AssetType


        // Set initial radio button state, falling back to COINS for other types




        when (mAssetType) {
            // Each branch checks the matching radio; any other type is stored as COINS, and that
            // branch leaves both radios unchecked.
            AssetType.COINS -> {
                binding.coinsRadioButton.isChecked = true
                mAssetType = AssetType.COINS
            }
            AssetType.ACTIVITY -> {
                binding.activityRadioButton.isChecked = true
                mAssetType = AssetType.ACTIVITY
            }
            else -> {
                mAssetType = AssetType.COINS
            }
        }

        // Disable direct radio button interaction (we'll handle clicks via layouts)
        binding.coinsRadioButton.isClickable = false
        // With the radios unclickable, only the layout handlers below change the selection, so
        // mAssetType and the radio state stay in step.
        binding.activityRadioButton.isClickable = false



        // Handle Coins button click
        binding.clCoinsButton.setOnClick {
            // The guard matters because toggleRadioButtons flips state unconditionally; tapping
            // the option that is already checked would otherwise swap to the other one.
            if (!binding.coinsRadioButton.isChecked) {
                mAssetType = AssetType.COINS
                toggleRadioButtons()
            }
        }

        // Handle Activity button click
        binding.clActivityButton.setOnClick {
            if (!binding.activityRadioButton.isChecked) {
                mAssetType = AssetType.ACTIVITY
                toggleRadioButtons()
            }
        }

        // Handle Apply button click
        binding.applyButton.setOnClick {
            // Pass the selected asset type to the listener if needed
            if (this::mAssetType.isInitialized) {
                // If neither the parent fragment nor the activity implements the interface, no
                // callback runs, but the popup is still dismissed.
                val listener = parentFragment as? OnAssetSelectedListener
                    ?: activity as? OnAssetSelectedListener
                listener?.onAssetSelected(mAssetType)
                dismiss()
            }
        }
    }

    /**
     * Inverts coinsRadioButton, then sets activityRadioButton to the opposite of its new value, so
     * exactly one ends up checked: coins true and activity false becomes false and true, and from
     * both unchecked it becomes true and false.
     */
    private fun toggleRadioButtons() {
        binding.coinsRadioButton.isChecked = !binding.coinsRadioButton.isChecked
        binding.activityRadioButton.isChecked = !binding.coinsRadioButton.isChecked
    }
}
