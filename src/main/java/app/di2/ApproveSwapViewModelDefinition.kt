/*
 * Builds an ApproveSwapViewModel from two call-site parameters alone; nothing is resolved from the
 * scope.
 */
package app.di2

import com.zalnera.wallace.data.model.ApproveSummary
import com.zalnera.wallace.data.model.SwapSummary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import popup.ApproveSwapViewModel

object ApproveSwapViewModelDefinition : Function2<Scope, ParametersHolder, ApproveSwapViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): ApproveSwapViewModel {
        // Index 0 must hold the ApproveSummary and index 1 the SwapSummary, matching the
        // constructor's order.
        val approveSummary: ApproveSummary = parms.elementAt(0, ApproveSummary::class)
        val swapSummary: SwapSummary = parms.elementAt(1, SwapSummary::class)
        return ApproveSwapViewModel(approveSummary, swapSummary)
    }
}
