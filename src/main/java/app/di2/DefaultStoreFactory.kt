/*
 * Creates a new ActivityRecognition with no arguments; neither the scope nor the parameters are
 * read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DefaultStoreFactory: Function2<Scope, ParametersHolder, app.location.ActivityRecognition> = { scope: Scope, parametersHolder: ParametersHolder ->
    app.location.ActivityRecognition()
}
