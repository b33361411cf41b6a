/*
 * Creates a TransactionViewModel purely from its definition parameters, a WTransaction and an
 * optional view mode; nothing is resolved from the Koin scope.
 */
package app.di2

import app.filter.TransactionViewModel
import com.zalnera.wallace.data.model.WTransaction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [TransactionViewModel].
 * Definition parameters: the [WTransaction] and its view mode.
 */
object TransactionViewModelDefinition : Function2<Scope, ParametersHolder, TransactionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransactionViewModel {
        // The view mode is declared nullable, so callers may pass null as the second parameter.
        val (transaction: WTransaction, viewMode: TransactionViewModel.TransactionViewMode?) = params
        return TransactionViewModel(
            transaction = transaction,
            mode = viewMode,
        )
    }
}
