package app.di2

import app.wallet.domain.ApproveFeeEstimator
import app.wallet.domain.MigrateAccountsEvmToMultichainUseCase
import app.wallet.domain.MigrateAccountsToNewTypeUseCase
import app.wallet.domain.PrivateKeyRetriever
import app.wallet.domain.RegenerateAccountIndexUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The use-case definitions AppModules names and the first commit lacks; every argument is
// resolved from the scope by type.

object CoreServiceFactory : (Scope, ParametersHolder) -> RegenerateAccountIndexUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        RegenerateAccountIndexUseCase(scope.get(), scope.get(), scope.get(), scope.get())
}

object AdapterFactory : (Scope, ParametersHolder) -> MigrateAccountsEvmToMultichainUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) = MigrateAccountsEvmToMultichainUseCase()
}

object ApiClientFactory : (Scope, ParametersHolder) -> MigrateAccountsToNewTypeUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) = MigrateAccountsToNewTypeUseCase()
}

object ReceiptServiceFactory : (Scope, ParametersHolder) -> PrivateKeyRetriever {
    override fun invoke(scope: Scope, params: ParametersHolder) = PrivateKeyRetriever(scope.get(), scope.get())
}

object TransactionServiceFactory : (Scope, ParametersHolder) -> ApproveFeeEstimator {
    override fun invoke(scope: Scope, params: ParametersHolder) = ApproveFeeEstimator(scope.get(), scope.get())
}
