package app.di2

import app.callbacks.NameAccountViewModel
import com.zalnera.wallace.data.model.presentation.MethodName
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [NameAccountViewModel] for the [MethodName] passed as the first parameter.
 */
object MethodNameViewModelFactory : Lambda<NameAccountViewModel>(2), (Scope, ParametersHolder) -> NameAccountViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NameAccountViewModel {
    // The caller must supply a MethodName as the first parameter. If it is absent or of another
    // type, component1 throws and the ViewModel is not created.
    val methodName: MethodName = parameters.component1<MethodName>()
    return NameAccountViewModel(
      methodName,
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }
}
