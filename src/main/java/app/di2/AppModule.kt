package app.di2

import app.preferences.AppPreferences
import app.preferences.CryptoPreferences
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module with the preference singletons.
 */
object AppModule {
    /**
     * Singles for [AppPreferences] and [CryptoPreferences].
     */
    val module = module {
        // singleOf resolves each constructor argument from the container and keeps one instance
        // for the definition.
        singleOf(::AppPreferences)
        singleOf(::CryptoPreferences)
    }
}
