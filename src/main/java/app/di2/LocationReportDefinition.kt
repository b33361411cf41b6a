/*
 * Koin definition that builds SetRewardsMainAccountUseCase from five dependencies, which Koin
 * resolves by the type of each constructor parameter.
 */
package app.di2

import app.wallet.domain.SetRewardsMainAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationReportDefinition : Function2<Scope, ParametersHolder, SetRewardsMainAccountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetRewardsMainAccountUseCase {
        // Parameters are ignored, so values passed through parametersOf do not reach the
        // constructor.
        return SetRewardsMainAccountUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
