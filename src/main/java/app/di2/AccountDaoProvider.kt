package app.di2

import com.zalnera.wallace.data.db.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that provides the account DAO of the resolved [AppDatabase].
 */
object AccountDaoProvider : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
  /**
   * The parameters are ignored. Each call resolves AppDatabase and returns its account DAO typed
   * as Any.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any = scope.get<AppDatabase>().rewardsAccountDao()
}
