/*
 * Runs the referral-code step of rewards onboarding. Text typed into the referral field is trimmed
 * and sent to a RewardsOnboardReferralViewModel, which is built from the account, the alias and
 * the shared onboarding view model. Its LiveData drive loading, the field text and the continue
 * button. Continue goes to the view model, whose success or rejection event opens one of two
 * popups. The fragment listens to both: onContinue closes the current popup, and
 * onContinueWithReferral passes the referral, account and referralId to the shared view model.
 */
package app.rewards.heatmap

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.popup2.BasePopupFragment
import com.zalnera.wallace.presentation.widget.WallaceInputField
import com.zalnera.wallace.databinding.FragmentRewardsReferralBinding as WalletInputFormBinding
import app.callbacks.LiveDataObserver
import app.observers.ActivityObserver
import extensions.setOnClickAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.popup.NotValidReferralPopupFragment
import app.popup.RewardsAlmostFinishedPopup
import rewards.viewmodel.RewardsOnboardReferralViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel
import com.zalnera.wallace.data.model.RewardsAlias
import rewards.viewmodel.RewardsOnboardSharedViewModel as RewardsOnboardViewModel

class RewardsReferralFragment : BasePopupFragment(),
    WallaceInputField.InputListener,
    RewardsAlmostFinishedPopup.Listener,
    NotValidReferralPopupFragment.NotValidReferralCallbacks {

    companion object ReferralCompanion {

        /**
         * These bundle keys are shared by newInstance and the view model factory below, so both
         * sides read and write the same entries.
         */
        private const val ARG_ACCOUNT = "arg_account"
        private const val ARG_ALIAS = "arg_alias"

        fun newInstance(account: RewardsOnboardAccountViewModel.RewardsOnboardAccount, alias: RewardsAlias) = RewardsReferralFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ACCOUNT, account)
                putSerializable(ARG_ALIAS, alias)
            }
        }
    }

    override val screenName = "RewardsOnboardReferralFragment"

    lateinit var binding: WalletInputFormBinding
    private val onboardViewModel by activityViewModels<RewardsOnboardViewModel>()
    private val viewModel: RewardsOnboardReferralViewModel by viewModel {
        // requireArguments throws unless the fragment has arguments, which newInstance supplies.
        // The shared activity view model goes in as the third parameter.
        parametersOf(requireArguments().getParcelable<Parcelable>(ARG_ACCOUNT), requireArguments().getSerializable(ARG_ALIAS), onboardViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletInputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Detaching the listener here and reattaching it in onResume means text changes reach the
        // view model only while the screen is resumed.
        binding.wfReferral.setWallaceInputListener(null)
    }

    override fun setupBackButton() {
        super.setupBackButton()
        binding.wbContinue.setOnClickAction {
            viewModel.onContinueClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.wfReferral.setWallaceInputListener(this)
    }

    override fun onTextChanged(value: String) {
        // Surrounding whitespace is dropped, so " AB12 " reaches the view model as "AB12".
        viewModel.onInputTextChanged(value.trim())
    }

    override fun onContentReady() {
        viewModel.loadingView.observe(viewLifecycleOwner, LiveDataObserver(this, 6))

        viewModel.referralTextView.observe(viewLifecycleOwner, ActivityObserver(this, 3))

        viewModel.validView.observe(viewLifecycleOwner, Observer {
            // Continue is enabled exactly while validView holds true.
            binding.wbContinue.isEnabled = it
        })

        observeLiveData(viewModel.eventsView) {
            when (it) {
                is RewardsOnboardReferralViewModel.ReferralEvent.ReferralSucceeded -> {
                    // Success and rejection each open a popup through showDialog, and this
                    // fragment is the listener for both.
                    showDialog {
                        RewardsAlmostFinishedPopup()
                    }
                }
                is RewardsOnboardReferralViewModel.ReferralEvent.ReferralDismissed -> {
                    showDialog {
                        NotValidReferralPopupFragment()
                    }
                }
            }
            // Every event is reported back with true.
            return@observeLiveData true
        }

    }

    override fun onEditingFinished() {
        // Do nothing
    }

    /**
     * The safe calls make this do nothing when there is no popup manager or no popup showing.
     * Allowing state loss lets the dismissal go through even after the fragment's state has been
     * saved.
     */
    override fun onContinue() {
        // The not-valid popup's OK: the popup goes, and the code can be corrected.
        popupManager?.currentPopup?.dismissAllowingStateLoss()
    }

    override fun onContinueWithReferral() {
        viewModel.apply {
            // This reads the view model's current referralInput, selectedAccount and referralId
            // and submits them through its sharedViewModel, with referralId passed as
            // rewardsAlias.
            sharedViewModel.onReferralSubmitted(
                referral = referralInput,
                rewardsOnboardAccount = selectedAccount,
                rewardsAlias = referralId,
            )
        }
    }
}
