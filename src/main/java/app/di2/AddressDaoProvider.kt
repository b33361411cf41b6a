package app.di2

import com.zalnera.wallace.data.db.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that provides the address DAO of the resolved [AppDatabase].
 */
object AddressDaoProvider : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
  /**
   * The parameters are ignored. Each call resolves AppDatabase and returns its address DAO typed
   * as Any.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any = scope.get<AppDatabase>().rewardsActivityDao()
}
