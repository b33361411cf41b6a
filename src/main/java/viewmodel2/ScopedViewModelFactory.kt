/*
 * Builds ViewModels by resolving definition.target from the Koin scope with definition.route and
 * definition.scope. The requested modelClass is not used, and the result is cast unchecked to the
 * requested type.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import viewmodel.ViewModelArgs

class ScopedViewModelFactory<T: ViewModel>(val creator: Scope, val definition: ViewModelArgs<T>) : ViewModelProvider.Factory {

    override
    fun <T : ViewModel> create(modelClass : Class<T>): T {
        return creator.get(
            definition.target,
            definition.route,
            definition.scope
        ) as T
    }
}
