package app.di2

import com.zalnera.wallace.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the DAO returned by [AppDatabase.gasPriceDao].
 */
object DatabaseDaoXDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Reads gasPriceDao from the resolved AppDatabase. The declared type Any keeps the DAO's type
     * out of this signature.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = scope.get<AppDatabase>().rewardsTierDao()
}
