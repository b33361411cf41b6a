package app.di2

import app.location.AccelerometerListener
import app.location.ActivityRecognition
import app.location.ActivityRecognitionState
import app.location.AppExecutor
import app.location.ConnectivityMonitor
import app.location.DefaultPhoneInfoProvider
import app.location.LocationBuffer
import app.location.LocationErrorNotifier
import app.location.LocationReader
import app.location.LocationStatisticsProvider
import app.location.LocationUploadQueue
import app.location.StepCounterListener
import app.location.UploadStatistics
import app.logging.RemoteLog
import app.preferences.WallacePreferences
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.ConfigRepository
import app.repository.CurrencyRepository
import app.repository.GamesRepository
import app.repository.NetworkRepository
import app.repository.NewsRepository
import app.repository.SavedLocationRepository
import app.repository.TransactionStore
import app.repository.WalletRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's shared services: executors and logging, the location sensors and upload queue the
 * tracking control is built from, the preferences and the repositories. The definition objects
 * written for them are used where they exist; the rest are built from their constructors.
 */
object AppModuleHolder {
    val appModule: Module = module {
        single<AppExecutor>(definition = ExecutorServiceDefinition)
        single<RemoteLog>(definition = CryptoServiceDefinition)
        single<ConnectivityMonitor?>(definition = DataSourceDefinition)

        single<UploadStatistics>(definition = StandaloneServiceDefinition)
        single<ActivityRecognition>(definition = DefaultStoreFactory)
        single { ActivityRecognitionState(get()) }
        single { StepCounterListener() }
        single { AccelerometerListener() }
        single<LocationStatisticsProvider>(definition = EmptyFactoryDefinition)
        single { createApiPath(this, it) as DefaultPhoneInfoProvider }
        single<LocationErrorNotifier>(definition = ContextDependentServiceFactory)
        single<LocationReader>(definition = NotifierDefinition)
        single<LocationBuffer>(definition = WalletStorageDefinition)
        single<LocationUploadQueue>(definition = PriceFetcherFactoryDefinition)

        single { WallacePreferences(androidContext()) }

        single<AccountRepository>(definition = AccountRepositoryDefinition)
        single<NetworkRepository>(definition = PreferenceServiceDefinition)
        single<CurrencyRepository>(definition = TokenRepositoryDefinition)
        single<ConfigRepository>(definition = TransactionServiceDefinition)
        single<TransactionStore>(definition = StorageServiceDefinition)
        single { WalletRepository(get(), get(), get(), get(), get()) }
        single { BalanceRepository(get(), get(), get(), get(), get(), get(), get()) }
        single { GamesRepository(get(), get(), get()) }
        single { NewsRepository(get()) }
        single { SavedLocationRepository(get(), get(), get(), get(), get(), get()) }
    }
}
