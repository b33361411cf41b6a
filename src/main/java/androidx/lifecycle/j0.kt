/*
 * Supplies view models from a Koin scope through androidx's saved-state factory rather than
 * building them itself. create turns the optional parameters lambda into a holder, or uses an
 * empty one, adds the SavedStateHandle and resolves the class and qualifier from koinScope.
 * onRequery runs when an existing view model is reused: it rejects a closed non-root scope and
 * looks up the definition's factory before handing over to the base class.
 */
package androidx.lifecycle

import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.indexKey
import org.koin.core.error.ClosedScopeException
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Construction throws IllegalStateException when viewModelParams has no registryOwner, because the
 * base factory needs one.
 */
class j0<T: ViewModel>(
    val koinScope: Scope,
    val viewModelParams: ViewModelParameter<T>): AbstractSavedStateViewModelFactory(
    viewModelParams.registryOwner ?: throw IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    viewModelParams.initialState
) {

    @OptIn(KoinInternalApi::class)
    override fun onRequery(viewModel: ViewModel) {
        with(koinScope) {
            // The root scope skips both the closed check and the registry lookup.
            if (!isRoot) {
                if (closed) {
                    throw ClosedScopeException("Scope '$id' is closed")
                }
                // The lookup key joins the view model class, its qualifier and this scope's
                // qualifier.
                val instanceFactory = getKoin().instanceRegistry.instances[indexKey(
                    viewModelParams.clazz,
                    viewModelParams.qualifier,
                    scopeQualifier)]
                // When the definition is scoped to this scope, the scope already holds the view
                // model that create made, so the requery is only logged.
                if (instanceFactory is ScopedInstanceFactory<*>) {
                    logger.debug("|- '${viewModelParams.clazz.getFullName()}' refresh with $viewModel")
                }
            }
        }
        // androidx's own requery attaches the saved-state handle to the registry.
        super.onRequery(viewModel)
    }

    override fun <V : ViewModel> create(
        key: String,
        modelClass: Class<V>,
        handle: SavedStateHandle
    ): V {
        // The handle is added inside the lambda, after any caller parameters, so it ends up last
        // in the holder.
        val scope: ParametersHolder = viewModelParams.parameters?.invoke() ?: ParametersHolder()
        return koinScope.get(viewModelParams.clazz, viewModelParams.qualifier) { scope.add(handle) }
    }
}
