package app.di2

import app.currency.selector.CurrencyHistoryViewModel
import app.filter.WalletViewModel
import app.wallet.manage.BuyTransakViewModel
import buy.BuyViewModel
import config.ConfigViewModel
import filter.HomeRewardsViewModel
import l5.NameWalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import popup.OldMultiPopupAction
import rewards.viewmodel.OptimizationStateViewModel
import rewards.viewmodel.RewardsCachedViewModel
import rewards.viewmodel.RewardsHeatmapViewModel
import rewards.viewmodel.RewardsOptimizationViewModel
import rewards.viewmodel.RewardsRankingViewModel
import wallet.WalletQuantityViewModel

// The view-model definitions AppModules2 names and the first commit lacks, in the same form as
// the others: runtime parameters in the order the screens pass them to parametersOf, the rest
// resolved from the scope by type.

object ConfigViewModelFactory : (Scope, ParametersHolder) -> ConfigViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = ConfigViewModel()
}

/** NameWalletActivity passes the method (create or import) the wallet is named for. */
object NameWalletViewModelFactory : (Scope, ParametersHolder) -> NameWalletViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        NameWalletViewModel(params.component1(), scope.get())
}

object WalletQuantityViewModelFactory : (Scope, ParametersHolder) -> WalletQuantityViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = WalletQuantityViewModel()
}

/** BuyTransakActivity passes the symbol of the currency to buy. */
object BuyTransakViewModelFactory : (Scope, ParametersHolder) -> BuyTransakViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = BuyTransakViewModel(params.component1())
}

/** OldMultiPopup passes the popup path it was opened with (its "styleArg"). */
object OldMultiPopupActionFactory : (Scope, ParametersHolder) -> OldMultiPopupAction {
    override fun invoke(scope: Scope, params: ParametersHolder) = OldMultiPopupAction(params.component1())
}

object WalletViewModelFactory : (Scope, ParametersHolder) -> WalletViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        WalletViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}

object HomeRewardsViewModelFactory : (Scope, ParametersHolder) -> HomeRewardsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HomeRewardsViewModel()
}

object BalanceViewModelFactory : (Scope, ParametersHolder) -> RewardsRankingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsRankingViewModel(scope.get())
}

object HistoryViewModelFactory : (Scope, ParametersHolder) -> RewardsCachedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsCachedViewModel()
}

object ActivityViewModelFactory : (Scope, ParametersHolder) -> RewardsHeatmapViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        RewardsHeatmapViewModel(scope.get(), scope.get(), scope.get())
}

/** CurrencyHistoryActivity passes the currency whose transactions it lists. */
object CurrencyViewModelFactory : (Scope, ParametersHolder) -> CurrencyHistoryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        CurrencyHistoryViewModel(params.component1(), scope.get(), scope.get())
}

object AccountViewModelFactory : (Scope, ParametersHolder) -> RewardsOptimizationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsOptimizationViewModel(scope.get(), scope.get())
}

object ProfileViewModelFactory : (Scope, ParametersHolder) -> OptimizationStateViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = OptimizationStateViewModel()
}

object FlagViewModelFactory : (Scope, ParametersHolder) -> BuyViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = BuyViewModel()
}
