/*
 * Builds a TransactionStore over the RewardsDeviceDao resolved from the scope. That DAO is its
 * single dependency, and call parameters are not read.
 */
package app.di2

import app.repository.TransactionStore
import app.storage.dao.RewardsDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageServiceDefinition : Function2<Scope, ParametersHolder, TransactionStore> {

    override fun invoke(scope: Scope, parms: ParametersHolder): TransactionStore {
        val rewardsDeviceDao: RewardsDeviceDao = scope.get()
        return TransactionStore(rewardsDeviceDao)
    }
}
