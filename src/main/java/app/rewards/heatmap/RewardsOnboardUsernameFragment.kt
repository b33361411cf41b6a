/*
 * Shows a popup where the user types a username, checks each edit against length and alias rules,
 * and writes the result to the onboarding view model's error and validity LiveData. The layout is
 * inflated and bound by hand in onCreateView, so binding must exist before onResume, onPause or
 * setupBackButton touch it. The input listener is attached in onResume and removed in onPause, so
 * validation runs only while the fragment is resumed. The account comes from the "arg_account"
 * argument that newInstance sets, and it is passed to the Koin-built RewardsOnboardViewModel
 * together with the activity-scoped referral view model. Pressing continue turns the stored text
 * into an alias and posts it with the account to the shared view model's events.
 */
package app.rewards.heatmap

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import app.callbacks.ActivityObserver2
import app.dispatch.EventDispatcher
import app.popup2.BasePopupFragment
import app.ui.binding.RewardsOnboardUsernameBinding
import app.ui.setOnClickAction
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsOnboardViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel

import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField
import com.zalnera.wallace.presentation.widget.WallaceInputField.InputListener

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RewardsOnboardUsernameFragment : BasePopupFragment(), InputListener {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RewardsOnboardUsernameBinding
    private val tag = "RewardsOnboardUsernameFragment"
    override val screenName: String
        get() = tag

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance; it is
     * also handed to the Koin parameters below.
     */
    private val viewModel: RewardsOnboardReferralViewModel2 by activityViewModels()
    /**
     * Resolved on first access, when requireArguments() runs and throws if the fragment was
     * created without arguments; newInstance supplies them.
     */
    private val viewModelLazy: Lazy<RewardsOnboardViewModel> = viewModel<RewardsOnboardViewModel> {
        parametersOf(requireArguments().getParcelable<Parcelable>("arg_account"), viewModel)
    }

    private val viewModel2: RewardsOnboardViewModel
        get() = this.viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rewards_onboard_username, group, false)

        // id of the first required view that could not be found
        var missingId = R.id.b_top
        // Before each lookup, missingId is set to that view's id, so a failed lookup leaves it
        // naming exactly the first absent view; back_button, cl_content, s_top and sv_content are
        // only checked for presence and are not stored in the binding.
        val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.b_top)
        if (barrier != null) {
            missingId = R.id.back_button
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.back_button) != null) {
                missingId = R.id.cl_content
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) != null) {
                    missingId = R.id.s_top
                    if (ViewBindings.findChildViewById<Space>(view, R.id.s_top) != null) {
                        missingId = R.id.sv_content
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.sv_content) != null) {
                            missingId = R.id.tv_body
                            val body = ViewBindings.findChildViewById<TextView>(view, R.id.tv_body)
                            if (body != null) {
                                missingId = R.id.wb_continue
                                val button = ViewBindings.findChildViewById<WallaceButton>(view, R.id.wb_continue)
                                if (button != null) {
                                    missingId = R.id.wf_username
                                    val field = ViewBindings.findChildViewById<WallaceInputField>(view, R.id.wf_username)
                                    if (field != null) {
                                        // The inflated root is cast to ConstraintLayout, so a
                                        // layout with any other root type fails here with
                                        // ClassCastException.
                                        binding = RewardsOnboardUsernameBinding(
                                            view as ConstraintLayout,
                                            barrier,
                                            body,
                                            button,
                                            field
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here means edits made while paused do not update the view model; onResume
        // attaches it again.
        binding.usernameField.setWallaceInputListener(null)
    }

    override fun onEditingFinished() {
    }

    /**
     * The text is trimmed before it is stored and checked in order: empty, then length, then alias
     * rules. For example, "  ab " becomes "ab" (length 2) and gets BAD_LENGTH, while an empty
     * field clears the error but stays invalid, so no message appears.
     */
    override fun onTextChanged(input: String) {
        val viewModel = viewModel2
        viewModel.text = input.trim()
        when {
            viewModel.text.length == 0 -> {
                viewModel.mutableInputError.setValue(null)
                viewModel.mutableValid.setValue(false)
            }
            // Lengths from 3 to 12 inclusive pass; "abcdefghijklm" (13) fails.
            viewModel.text.length < 3 || viewModel.text.length > 12 -> {
                viewModel.mutableInputError.setValue(RewardsOnboardViewModel.InputError.BAD_LENGTH)
                viewModel.mutableValid.setValue(false)
            }
            // This check is reached only for 3 to 12 characters.
            !RewardsAlias.isValid(viewModel.text) -> {
                viewModel.mutableInputError.setValue(RewardsOnboardViewModel.InputError.NOT_ASCII)
                viewModel.mutableValid.setValue(false)
            }
            else -> {
                viewModel.mutableInputError.setValue(null)
                viewModel.mutableValid.setValue(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.usernameField.setWallaceInputListener(this)
    }

    override fun onContentReady() {
        // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed.
        viewModel2.inputError.observe(viewLifecycleOwner, ActivityObserver2(this, 5))
        viewModel2.valid.observe(viewLifecycleOwner, EventDispatcher(this, 9))
    }

    override fun setupBackButton() {
        super.setupBackButton()
        setOnClickAction(binding.wbContinue) {
            val viewModel = viewModel2
            // Continue expects the stored text to form an alias; if RewardsAlias.from returns
            // null, the click throws.
            val alias = RewardsAlias.from(viewModel.text)
                ?: throw IllegalStateException("Can click continue without valid username?")

            // The event carries the account from the arguments and the parsed alias to the
            // activity-shared view model.
            viewModel.sharedViewModel.mutableEvents.setValue(
                RewardsOnboardReferralViewModel2.ViewEvent.Failed(viewModel.account, alias)
            )
        }
    }

    companion object {
        /**
         * The key matches the one the view model's parameters read in viewModelLazy.
         */
        fun newInstance(account: RewardsOnboardAccountViewModel.RewardsOnboardAccount) = RewardsOnboardUsernameFragment().apply {
            arguments = Bundle().apply { putParcelable("arg_account", account) }
        }
    }

}
