/*
 * Shows a popup screen that closes itself once the view model reports the Initial optimization
 * state. Only that state is matched, and it is reported as handled. The layout is inflated in
 * onCreate, and the observer is registered in onContentReady.
 */
package com.zalnera.wallace.presentation.rewards

import android.os.Bundle
import app.popup2.BasePopupActivity
import com.zalnera.wallace.databinding.ActivityRewardsOptimizationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.viewmodel.OptimizationStateViewModel
import rewards.viewmodel.RewardsOptimizationViewModel.OptimizationState

class RewardsOptimizationActivity : BasePopupActivity() {

    private val viewModel by viewModel<OptimizationStateViewModel>()

    override fun onContentReady() {
        observeEvents(viewModel.state) { event ->
            when (event) {
                is OptimizationState.Initial -> {
                    // Closing goes through the normal back path, the same one the user's back
                    // button takes.
                    onBackPressed()
                    true
                }
            }
        }
    }

    override val screenName: String
        get() = "RewardsOptimizationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateExit = true

        val binding = ActivityRewardsOptimizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object
}
