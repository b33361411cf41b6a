package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.AppPreferences

/**
 * Koin definition that creates [AppPreferences] from the resolved context.
 */
object ContextServiceProvider : Lambda<AppPreferences>(2), (Scope, ParametersHolder) -> AppPreferences {
  /**
   * The single scope.get() takes its type from the AppPreferences constructor argument. No
   * parameters are read.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AppPreferences = AppPreferences(scope.get())
}
