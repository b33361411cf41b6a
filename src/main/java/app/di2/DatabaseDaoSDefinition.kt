package app.di2

import com.zalnera.wallace.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the DAO returned by [AppDatabase.balanceDao].
 */
object DatabaseDaoSDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Calls balanceDao() on the resolved AppDatabase. The result is typed Any?.
        return scope.get<AppDatabase>().rewardsOfferDao()
    }
}
