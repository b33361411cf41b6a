/*
 * Creates a DefaultPhoneInfoProvider from the scope's Context. The lambda is typed to return Any
 * and ignores caller parameters.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val createApiPath: (Scope, ParametersHolder) -> Any = { scope: Scope, parametersHolder: ParametersHolder ->
    app.location.DefaultPhoneInfoProvider(scope.get<Context>())
}
