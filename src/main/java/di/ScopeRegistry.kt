package di

import app.deferred.Koin
import app.model.key.Placeholder
import app.model.key.Qualifier
import scope.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: Koin) {

    companion object {
        internal val rootQualifier = Placeholder()
    }

    val koin = _koin

    /**
     * Must stay declared before rootScope, because rootScope's initializer adds to this set and
     * Kotlin initializes properties in declaration order.
     */
    private val registeredScopes = hashSetOf<Qualifier>()
    internal val rootScope = Scope(rootQualifier, _koin).apply {
        registeredScopes.add(qualifier)
    }

    private val scopesById = ConcurrentHashMap<String, Scope>().apply {
        put(rootScope.id, rootScope)
    }
}
