/*
 * Shows a rewards optimization popup that lists missing permissions and warnings from
 * RewardsOptimizationViewModel. A LocationPermissionsManager is built lazily from the fragment's
 * context and the view model's permissions callback, then handed back to the view model as its
 * optimizer. A Close event from the fragment's own view model is re-posted as a new Close into an
 * activity-scoped OptimizationStateViewModel. The host activity or other fragments can observe
 * that shared model.
 */
package com.zalnera.wallace.presentation.rewards

import rewards.ui.MissingPermissionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.callbacks.LiveDataObserver
import app.callbacks.LiveDataObserver2
import app.popup2.BasePopupFragment
import com.zalnera.wallace.R
import com.zalnera.wallace.databinding.FragmentRewardsOptimizationBinding as AddImportAccountPopupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.permissions.LocationPermissionsManager
import rewards.viewmodel.OptimizationStateViewModel
import rewards.viewmodel.RewardsOptimizationViewModel

class ButaneFragment : BasePopupFragment() {

    /**
     * Returned as screenName.
     */
    private val tag = "ButaneFragment"

    lateinit var binding: AddImportAccountPopupBinding

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached. The manager is created
     * on first read of lpm, in setupBackButton.
     */
    val lpmLazy = lazy {
        LocationPermissionsManager(requireContext(), viewModel.permissionsCallback)
    }
    private val lpm by lpmLazy

    /**
     * Scoped to the host activity, so its events are shared beyond this fragment's lifetime.
     */
    private val rewardsViewModel by activityViewModels<OptimizationStateViewModel>()

    val viewModel: RewardsOptimizationViewModel by viewModel()

    var adapter: MissingPermissionAdapter? = null

    // Registers the permission request launcher while the fragment is being created
    val pickerLauncher = LocationPermissionsManager.PermissionLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddImportAccountPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including returns from permission screens.
        viewModel.onResume()
    }

    override fun onContentReady() {
        viewModel.warnings.observe(this, LiveDataObserver(this, 4))
        viewModel.warningsVisible.observe(this, LiveDataObserver2(this, 4))
        observeEvents(viewModel.events) { event ->
            when (event) {
                is RewardsOptimizationViewModel.Event.Close -> {
                    // A fresh Close instance is posted rather than reusing the incoming event
                    // object.
                    rewardsViewModel.events.value = RewardsOptimizationViewModel.Event.Close()
                    true
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // Reading lpm here triggers the lazy construction, so this step needs an attached context.
        viewModel.optimizer = lpm
        binding.includedHeader.title.text = getString(R.string.rewards_optimization_navbar)
        // Each call replaces the adapter, so any earlier adapter instance is dropped from the
        // list.
        adapter = MissingPermissionAdapter()
        binding.recyclerview.adapter = adapter
    }

    override val screenName get() = tag
}
