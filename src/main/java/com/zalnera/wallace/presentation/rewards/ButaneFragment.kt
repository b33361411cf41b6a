package com.zalnera.wallace.presentation.rewards

import rewards.ui.MissingPermissionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.popup2.BasePopupFragment
import com.zalnera.wallace.R
import app.ui.binding.AddImportAccountPopupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.permissions.LocationPermissionsManager
import rewards.viewmodel.OptimizationStateViewModel
import rewards.viewmodel.RewardsOptimizationViewModel

class ButaneFragment : BasePopupFragment() {

    private val tag = "ButaneFragment"

    lateinit var binding: AddImportAccountPopupBinding

    companion object {
        const val REQUEST_CODE = 0
    }

    private val lpm by lazy {
        // Lazy so that requireContext, which throws before attach, runs only on first use. The
        // view model is resolved at that point too.
        LocationPermissionsManager(requireContext(), viewModel.permissionsCallback)
    }

    private val rewardsViewModel by activityViewModels<OptimizationStateViewModel>()

    val viewModel: RewardsOptimizationViewModel by viewModel()

    var adapter: MissingPermissionAdapter? = null

    // Registers the permission request launcher while the fragment is being created
    private val pickerLauncher = LocationPermissionsManager.PermissionLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to the container
        // itself.
        binding = AddImportAccountPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onContentReady() {
        viewModel.warnings.observe(this, ::onWarningsChanged)
        viewModel.warningsVisible.observe(this, ::onWarningsVisibleChanged)
        observeEvents(viewModel.events) { event ->
            when (event) {
                is RewardsOptimizationViewModel.Event.Close -> {
                    // Re-posts the close on the activity-scoped view model so the host activity,
                    // which shares it, can react.
                    rewardsViewModel.events.value = RewardsOptimizationViewModel.Event.Close()
                    true
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        // This is the first read of lpm, so it is created here, wired to the view model's
        // permissions callback.
        viewModel.optimizer = lpm
        binding.includedHeader.title.text = getString(R.string.rewards_optimization_navbar)
        adapter = MissingPermissionAdapter()
        binding.recyclerview.adapter = adapter
    }

    override fun getScreenName() = tag
}
