/*
 * Builds a LocationUpdateControl by resolving all fourteen of its constructor arguments from the
 * Koin scope. Each argument is looked up by the type the constructor declares.
 */
package app.di2

import com.zalnera.wallace.service.LocationUpdateControl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [LocationUpdateControl] from resolved dependencies.
 */
object LocationUpdateControlFactory : Lambda<LocationUpdateControl>(2), (Scope, ParametersHolder) -> LocationUpdateControl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocationUpdateControl {
    // Arguments resolve left to right. If any type has no definition, resolution throws and no
    // instance is created.
    return LocationUpdateControl(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
