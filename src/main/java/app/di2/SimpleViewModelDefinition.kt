/*
 * Koin definition that constructs SendViewModelImpl with no dependencies and ignores parameters.
 * Each call returns a new instance.
 */
package app.di2

import app.dispatch.SendViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SimpleViewModelDefinition : Function2<Scope, ParametersHolder, SendViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): SendViewModelImpl {
        return SendViewModelImpl()
    }
}
