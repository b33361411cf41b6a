/*
 * On construction, creates a Koin root scope from a fixed root qualifier, records that qualifier
 * as registered and stores the scope under its id in a concurrent map.
 */
package di

import org.koin.core.Koin
import app.model.key.Placeholder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: Koin) {

    companion object {
        internal val rootQualifier = Placeholder()
    }

    val koin = _koin

    private val registeredScopes = hashSetOf<Qualifier>()
    // The root scope's id is the root qualifier's "_", as Koin names it.
    internal val rootScope = Scope(rootQualifier, rootQualifier.value, true, _koin).apply {
        registeredScopes.add(scopeQualifier)
    }

    /**
     * This must be declared after rootScope, so that property is already set when this initializer
     * reads its id.
     */
    private val scopesById = ConcurrentHashMap<String, Scope>().apply {
        put(rootScope.id, rootScope)
    }
}
