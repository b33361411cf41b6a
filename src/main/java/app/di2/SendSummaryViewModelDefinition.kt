/*
 * Koin definition for SendSummaryViewModel that takes nothing from the scope and uses only the
 * SendSummary that the caller supplies.
 */
package app.di2

import com.zalnera.wallace.data.model.SendSummary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import popup.SendSummaryViewModel

object SendSummaryViewModelDefinition : Function2<Scope, ParametersHolder, SendSummaryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SendSummaryViewModel {
        // The summary must be the first element of parametersOf, and it must have type
        // SendSummary, or resolution fails.
        val (summary: SendSummary) = params
        return SendSummaryViewModel(summary)
    }
}
