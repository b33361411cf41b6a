package app.di2

import l5.GenerateMnemonicViewModel
import onboarding.OnboardViewModel
import onboarding.SelectMethodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TutorialViewModel

// The wallet set-up screens' view-model definitions, in the form of the others: runtime
// parameters in the order the screens pass them to parametersOf, the rest from the scope.

object OnboardViewModelFactory : (Scope, ParametersHolder) -> OnboardViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = OnboardViewModel(scope.get())
}

object SelectMethodViewModelFactory : (Scope, ParametersHolder) -> SelectMethodViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = SelectMethodViewModel()
}

/** GenerateMnemonicActivity passes the name of the wallet to create. */
object GenerateMnemonicViewModelFactory : (Scope, ParametersHolder) -> GenerateMnemonicViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GenerateMnemonicViewModel(params.elementAt(0, String::class), scope.get())
}

/** TutorialActivity passes whether this is the first tutorial (null counts as first). */
object TutorialViewModelFactory : (Scope, ParametersHolder) -> TutorialViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        TutorialViewModel(params.getOrNull(Boolean::class))
}
