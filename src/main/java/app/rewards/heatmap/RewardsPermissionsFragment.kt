/*
 * Runs one step of rewards onboarding. Taps on the ad ID row, the location row and the continue
 * button go to a per-fragment LocationPermissionViewModel, and that view model's LiveData drive
 * the rows and whether continue is enabled. The view model's events decide what happens next.
 * Permission requests go through a lazily built LocationPermissionsManager and the fragment's
 * permission launcher, and each ends with a refresh. The other two events hand navigation to the
 * activity-scoped shared onboarding view model, and permissions are also re-read on every resume.
 */
package app.rewards.heatmap

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.popup2.BasePopupFragment
import app.popup2.PopupManager
import com.zalnera.wallace.R
import databinding.RewardsPermissionsBinding
import extensions.setOnClickAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.location.permissions.LocationPermissionsManager
import app.location.permissions.PermissionFlowStep
import app.location.permissions.SuccessCallbackInvoker
import app.observers.ScreenObserver
import app.wiring.CallbackAdapter
import rewards.viewmodel.LocationPermissionViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel
import rewards.viewmodel.RewardsOnboardSharedViewModel as RewardsOnboardViewModel

class RewardsPermissionsFragment : BasePopupFragment() {

    companion object PermissionsCompanion {
        // The onboarding kind goes to the view model as its first parameter.
        fun newInstance(kind: RewardsOnboardAccountViewModel.OnboardKind) = RewardsPermissionsFragment().apply {
            // Only the kind is put in the bundle. For a fragment built here, the parcelable lookup
            // in the factory below finds null and the referral lookup falls back through orEmpty.
            arguments = Bundle().apply { putSerializable("arg_is_load", kind) }
        }
    }

    lateinit var binding: RewardsPermissionsBinding
    /**
     * This is scoped to the host activity, so the onboarding fragments there share one instance;
     * this screen only sends it navigation calls.
     */
    private val onboardViewModel by activityViewModels<RewardsOnboardViewModel>()
    /**
     * Koin builds this per fragment, passing the three bundle values in this order, so the order
     * has to match the view model's definition.
     */
    private val viewModel: LocationPermissionViewModel by viewModel {
        parametersOf(
            arguments?.getSerializable("arg_is_load"),
            arguments?.getParcelable<Parcelable>("arg_input_params"),
            arguments?.getString("arg_referral").orEmpty()
        )
    }

    override val screenName = "RewardsOnboardPermissionsFragment"
    /**
     * This is lazy because requireContext only works once the fragment is attached. It is first
     * touched when a permission event arrives, and it reports errors into the view model's
     * errorNotification.
     */
    private val permissionsManager by lazy {
        LocationPermissionsManager(
            context = requireContext(),
            state = viewModel.errorNotification
        )
    }

    // Registers the permission request result callback for this fragment
    private val permissionLauncher = LocationPermissionsManager.PermissionLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RewardsPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Permission state is re-read each time the screen comes back to the front, so changes
        // made while it was hidden show in the rows and the continue button.
        viewModel.refreshPermissions()
    }

    override fun setupBackButton() {
        super.setupBackButton()
        resources.configuration.layoutDirection
        (binding.includedHeader.description as TextView).text =
            getString(R.string.rewards_permissions_first_of_all_text)

        // Taps only notify the view model; what happens next arrives as an event in
        // onContentReady.
        binding.wbContinue.setOnClickAction {
            viewModel.onContinueClicked()
        }
        binding.clAdId.setOnClickAction {
            viewModel.onAdIdClicked()
        }
        binding.clLocation.setOnClickAction {
            viewModel.onLocationClicked()
        }
    }

    override fun onContentReady() {
        // Each row checked, and no longer tapped, once granted (the merged observers' cases for
        // this screen).
        viewModel.servicesEnabledView.observe(viewLifecycleOwner, CallbackAdapter(this, 5))

        viewModel.adIdGrantedView.observe(viewLifecycleOwner, ScreenObserver(this, 4))

        // Continue is enabled exactly while readyView holds true.
        viewModel.readyView.observe(viewLifecycleOwner, Observer {
            binding.wbContinue.isEnabled = it
        })

        observeLiveData(viewModel.eventsView) { event ->
            when (event) {
                is LocationPermissionViewModel.LocationEvent.LocationPermissionRequested -> {
                    with(permissionsManager) {
                        // A fresh PopupManager on each request ties the manager's popups to this
                        // fragment's child fragment manager, which belongs to the current view.
                        popupManager = PopupManager(
                            "LocationPermissionsManager",
                            childFragmentManager,
                        )

                        requestPermissions(
                            childFragmentManager,
                            permissionLauncher,
                            SuccessCallbackInvoker {
                                // After a grant the state is re-read, so the rows and readyView
                                // update without waiting for the next resume.
                                viewModel.refreshPermissions()
                            }
                        )
                    }
                }

                is LocationPermissionViewModel.LocationEvent.LocationPermissionDenied -> {
                    with(permissionsManager) {
                        popupManager = PopupManager(
                            "LocationPermissionsManager",
                            childFragmentManager,
                        )

                        // After a denial the manager is asked to ensure foreground location. The
                        // step object receives the manager itself (this, inside with) and the
                        // launcher, and it refreshes the view model when it completes.
                        ensureForegroundLocation(
                            permissionLauncher,
                            PermissionFlowStep(this, permissionLauncher) {
                                viewModel.refreshPermissions()
                            }
                        )
                    }
                }

                is LocationPermissionViewModel.LocationEvent.LocationServicesRequested -> {
                    // Navigation is left to the shared view model: a services request opens its
                    // loading step, and opened settings open its retry step.
                    onboardViewModel.openLoading()
                }

                is LocationPermissionViewModel.LocationEvent.LocationSettingsOpened -> {
                    onboardViewModel.openRetry()
                }
            }

            // True is returned for every event, whichever branch ran.
            return@observeLiveData true
        }
    }
}
