package app.di2

import com.zalnera.wallace.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the DAO returned by [AppDatabase.assetDao].
 */
object DatabaseDaoRDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // assetDao is called as a function here, not read as a property. The result is typed Any?.
        return scope.get<AppDatabase>().rewardsBalanceDao()
    }
}
