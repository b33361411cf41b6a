/*
 * A view-click handler for ButaneFragment that posts a Reset event when the view model is active.
 * It then asks the fragment's lazily held helper to request permissions, passing the picker
 * launcher and a ViewModelLaunchAction callback.
 */
package app.rewards.heatmap

import android.view.View
import com.zalnera.wallace.presentation.rewards.ButaneFragment
import rewards.viewmodel.RewardsOptimizationViewModel

internal class ShowAccountSelectorAction(
    private val fragment: ButaneFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        // A null value counts as inactive here, so no Reset is sent.
        if (viewModel.active.value == true) {
            viewModel.events.value = RewardsOptimizationViewModel.ViewEvent.Reset()
        }
        fragment.lpmLazy.value.requestPermissions(
            fragment.childFragmentManager,
            fragment.pickerLauncher,
            ViewModelLaunchAction(fragment),
        )
    }
}
