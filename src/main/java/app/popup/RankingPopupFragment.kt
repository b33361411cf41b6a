/*
 * Offers a choice between a global and a weekly ranking. The current choice is read from the
 * arguments into isGlobalSelected and shown on two radios. Tapping either option row reports it at
 * once to a listener on the parent fragment or activity and dismisses, with no separate confirm
 * step.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick
import popup.BaseV1Popup
import app.ui.binding.WalletTabBinding

class RankingPopupFragment : BaseV1Popup() {

    lateinit var binding: WalletTabBinding

    interface OnRankingSelectedListener {
        fun onRankingSelected(isGlobal: Boolean)
    }

    companion object {
        const val ARG_IS_GLOBAL_SELECTED = "arg_is_global_selected"
    }


    var isGlobalSelected: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WalletTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPopupCreated() {


        // 1. Get arguments
        isGlobalSelected = requireArguments().getBoolean(ARG_IS_GLOBAL_SELECTED)

        // 2. Set initial radio button state
        binding.firstRadio.isChecked = isGlobalSelected
        binding.secondRadio.isChecked = !isGlobalSelected

        // 3. Disable direct radio button interaction
        binding.firstRadio.isClickable = false
        // The radios only show state; the row layouts below handle taps.
        binding.secondRadio.isClickable = false

        // 4. Handle GLOBALS (First) Option Selection
        binding.clGlobalsButton.setOnClick {
            // Fires even when this option was already the selected one.
            getRankingListener()?.onRankingSelected(isGlobal = true)
            dismiss()
        }

        // 5. Handle WEEKLY (Second) Option Selection
        binding.clWeeklyButton.setOnClick {
            getRankingListener()?.onRankingSelected(isGlobal = false)
            dismiss()
        }


    }

    /**
     * The parent fragment takes precedence; returns null when neither implements the interface, so
     * a click then only dismisses.
     */
    private fun getRankingListener(): OnRankingSelectedListener? {
        return parentFragment as? OnRankingSelectedListener
            ?: activity as? OnRankingSelectedListener
    }
}
