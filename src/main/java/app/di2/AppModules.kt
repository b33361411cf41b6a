/*
 * Builds the Koin module that registers seventeen singletons, each created by a definition object
 * that implements Function2<Scope, ParametersHolder, T>. Koin keys each registration by the type
 * argument of single, so consumers must ask for that type, whatever the definition object is
 * called. Each definition resolves its own constructor dependencies from the scope, so every type
 * they request has to be registered somewhere in the same Koin container. A single is built once
 * per container, on first request unless it is configured otherwise.
 */
package app.di2

import app.wallet.domain.ApproveFeeEstimator
import app.wallet.domain.ClaimRewardsUseCase
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.EstimateFeeSwapUseCase
import app.wallet.domain.EstimatedFeeContract
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.MigrateAccountsEvmToMultichainUseCase
import app.wallet.domain.MigrateAccountsToNewTypeUseCase
import app.wallet.domain.PrivateKeyRetriever
import app.wallet.domain.RegenerateAccountIndexUseCase
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.RetrieveBalanceUseCase
import app.wallet.domain.SendUseCase
import app.wallet.domain.SetRewardsMainAccountUseCase
import app.wallet.domain.SetRewardsProfilePictureUseCase
import app.wallet.domain.SwapUseCase
import app.wallet.domain.WallaceWalletRetriever
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holder for the module so that application startup can pass appModule to Koin's modules list.
 */
object AppModules {
  val appModule: Module = module {
    single<WallaceWalletRetriever>(
            definition = BalanceServiceDefinition
    )
    single<LoadConfigDataUseCase>(
            definition = NetworkServiceDefinition
    )
    single<RetrieveBalanceUseCase>(
            definition = WalletServiceDefinition
    )
    // Bound under the EstimatedFeeContract type, so a request for any other type, such as the
    // concrete class, will not resolve to this instance.
    single<EstimatedFeeContract>(
            definition = TransferServiceDefinition
    )
    single<SendUseCase>(
            definition = GasServiceDefinition
    )
    single<CreateRewardsUserUseCase>(
            definition = MapDefinitionFactory
    )
    single<RestoreRewardsUserUseCase>(
            definition = YearDefinitionFactory
    )
    single<SetRewardsProfilePictureUseCase>(
            definition = HistoryDefinitionFactory
    )
    single<SetRewardsMainAccountUseCase>(
            definition = LocationReportDefinition
    )
    single<ClaimRewardsUseCase>(
            definition = LocationAwareServiceDefinition
    )
    single<SwapUseCase>(
            definition = SmartContractServiceDefinition
    )
    single<RegenerateAccountIndexUseCase>(
            definition = CoreServiceFactory
    )
    single<MigrateAccountsEvmToMultichainUseCase>(
            definition = AdapterFactory
    )
    single<MigrateAccountsToNewTypeUseCase>(
            definition = ApiClientFactory
    )
    single<PrivateKeyRetriever>(
            definition = ReceiptServiceFactory
    )
    single<ApproveFeeEstimator>(
            definition = TransactionServiceFactory
    )
    single<EstimateFeeSwapUseCase>(
            definition = SmartContractServiceDefinition2
    )
  }
}
