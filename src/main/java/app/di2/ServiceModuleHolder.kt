package app.di2

import android.net.ConnectivityManager
import api.CosmosService
import api.DemoApi
import api.ConfigService
import api.RewardsProvisionService
import api.WalletService
import com.zalnera.wallace.BuildConfig
import com.zalnera.wallace.utils.RemoteHosts
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

internal val serviceModule = module {
    /*
    * Setup the shared HTTP client.
    * */
    // HttpClientDefinition: timeouts, error bodies to the log and uploaded location bytes to the
    // statistics. The node, demo and provisioning APIs get this client through get(); the wallet
    // and config services never call client(), so Retrofit gives each its own default client.
    single<OkHttpClient?>(definition = HttpClientDefinition)

    /*
    * Setup retrofit/wallet api
    * */
    single<WalletService> {
        // The debug flag is fixed at build time, so debug builds always use the test URLs and
        // release builds the production ones.
        Retrofit.Builder()
            .baseUrl(if (BuildConfig.DEBUG) BuildConfig.TEST_API_URL else BuildConfig.API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(WalletService::class.java)
    }

    /*
    * Setup retrofit/config api
    * */
    single<ConfigService> {
        Retrofit.Builder()
            .baseUrl(if (BuildConfig.DEBUG) BuildConfig.TEST_STORAGE_URL else BuildConfig.STORAGE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ConfigService::class.java)
    }

    /*
    * Setup retrofit/rewards provision api
    * */
    single<RewardsProvisionService> {
        // On the shared client, so that the location uploads are counted in the statistics.
        Retrofit.Builder()
            .baseUrl(if (BuildConfig.DEBUG) BuildConfig.TEST_MAIN_API_URL else BuildConfig.MAIN_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(get())
            .build()
            .create(RewardsProvisionService::class.java)
    }

    /*
    * Setup retrofit/node api
    * */
    single<CosmosService> {
        // Lenient Gson accepts JSON that strict parsing rejects. A base URL that has a path must
        // end in '/' or Retrofit refuses it.
        Retrofit.Builder()
            .baseUrl(RemoteHosts.url("https://node.chain-network.example/"))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(get())
            .build()
            .create(CosmosService::class.java)
    }

    /*
    * Setup retrofit/demo api
    * */
    single<DemoApi> {
        Retrofit.Builder()
            .baseUrl(RemoteHosts.url("http://mock-api.example"))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(get())
            .build()
            .create(DemoApi::class.java)
    }
    // The string is the Context.CONNECTIVITY_SERVICE name. The cast throws if the lookup returns
    // null.
    single<ConnectivityManager> { androidContext().getSystemService("connectivity") as ConnectivityManager }
}

/** WallaceApplication and HttpClientDefinition reach the module through this object. */
object ServiceModuleHolder {
    val serviceModule: org.koin.core.module.Module get() = app.di2.serviceModule
}
