package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.CryptoPreferences

/**
 * Koin definition that creates [CryptoPreferences] from the resolved context.
 */
object ContextServiceFactory : Lambda<CryptoPreferences>(2), (Scope, ParametersHolder) -> CryptoPreferences {
  /**
   * The single scope.get() takes its type from the CryptoPreferences constructor argument. No
   * parameters are read.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CryptoPreferences = CryptoPreferences(scope.get())
}
