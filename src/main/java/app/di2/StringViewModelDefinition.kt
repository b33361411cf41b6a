/*
 * Creates a SelectAccountViewModel from two caller-supplied strings, an image and a name, plus the
 * scope's WalletRepository.
 */
package app.di2

import app.repository.WalletRepository
import app.wallet.load.SelectAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringViewModelDefinition : Function2<Scope, ParametersHolder, SelectAccountViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): SelectAccountViewModel {
        // Both parameters are Strings, so a swapped order is not caught: index 0 must be the image
        // and index 1 the name.
        val image: String = params.elementAt(0, String::class)
        val name: String = params.elementAt(1, String::class)
        val walletRepository: WalletRepository = scope.get()

        return SelectAccountViewModel(image, name, walletRepository)
    }
}
