/*
 * A no-argument callback that calls launch on the fragment's view model to run OnResumeCoroutine;
 * ShowAccountSelectorAction hands it to the permission request.
 */
package app.rewards.heatmap

import com.zalnera.wallace.presentation.rewards.ButaneFragment
import kotlinx.coroutines.launch
import rewards.viewmodel.OnResumeCoroutine

internal class ViewModelLaunchAction(
    private val fragment: ButaneFragment
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launch { OnResumeCoroutine(viewModel).invoke() }
    }
}
