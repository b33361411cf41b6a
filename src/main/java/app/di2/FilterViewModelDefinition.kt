/*
 * Creates a FilterViewModel from an optional FilterType parameter and two repositories resolved
 * from the Koin scope.
 */
package app.di2

import app.filter.FilterViewModel
import com.zalnera.wallace.data.model.FilterType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [FilterViewModel].
 * The first definition parameter is the [FilterType].
 */
object FilterViewModelDefinition : Function2<Scope, ParametersHolder, FilterViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FilterViewModel {
        // The parameter is declared nullable, so a null passed as the first definition parameter
        // reaches the view model as a null type.
        val (filterType: FilterType?) = params
        return FilterViewModel(
            balanceRepository = scope.get(),
            networkRepository = scope.get(),
            type = filterType
        )
    }
}
