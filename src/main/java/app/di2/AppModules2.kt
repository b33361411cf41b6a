/*
 * Collects the screens' ViewModel definitions into one Koin module so that each screen can obtain
 * its ViewModel by type. Each viewModel<T> call records a definition keyed by T and passes it a
 * definition object that takes the scope and parameters. That object runs only when a T is
 * requested, so building this module creates no ViewModels. appModule is built once, when
 * AppModules2 is first accessed, and must be loaded into Koin before any screen asks for one of
 * these types.
 */
package app.di2

import buy.BuyViewModel
import callbacks.AccountCallbackViewModel
import app.callbacks.DetailViewModel
import app.callbacks.ManageAccountDetailViewModel
import app.callbacks.NameAccountViewModel
import config.ConfigViewModel
import config.EmptyStateViewModel
import app.currency.selector.CurrencyHistoryViewModel
import app.currency.selector.GlobalCurrencyDetailViewModel
import app.currency.selector.GlobalCurrencySelectorViewModel
import currencyselect.ReceiveViewModel
import currencyselect.SelectCurrencyNetworkAccountViewModel
import presentation.debug_location.DebugLocationViewModel
import app.dispatch.SendViewModel
import app.dispatch.SendViewModelImpl
import app.filter.FilterViewModel
import app.filter.GamesViewModel
import filter.HomeRewardsViewModel
import app.filter.HomeTriggersViewModel
import app.filter.HomeViewModel
import filter.SurveyViewModel
import app.filter.TransactionViewModel
import app.filter.WalletViewModel
import app.wallet.load.CreateWalletViewModel
import app.wallet.load.SelectAccountViewModel
import app.wallet.manage.BuyTransakViewModel
import app.wallet.manage.DisplayMnemonicViewModel
import app.wallet.manage.ManageWalletViewModel
import app.wallet.manage.RenameWalletViewModel
import menu.LocationControlViewModel
import wallet.menu.MenuWalletViewModel
import app.wallet.buy.BuyAccountSelectorViewModel
import app.wallet.buy.BuyPlatformViewModel
import app.wallet.buy.FiatCurrencySelectorViewModel
import app.wallet.buy.QuantitySelectorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.pin.CreatePinViewModel
import app.pin.PinViewModel
import popup.OldMultiPopupAction
import popup.SendPopupViewModel
import popup.SendSummaryViewModel
import rewards.viewmodel.LocationPermissionViewModel
import rewards.viewmodel.OptimizationStateViewModel
import rewards.viewmodel.RewardsBalanceViewModel
import rewards.viewmodel.RewardsCachedViewModel
import rewards.viewmodel.RewardsClaimViewModel
import rewards.viewmodel.RewardsHeatmapViewModel
import rewards.viewmodel.RewardsHistoryViewModel
import rewards.viewmodel.RewardsLocationViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsOnboardViewModel
import rewards.viewmodel.RewardsOptimizationViewModel
import rewards.viewmodel.RewardsProfileViewModel
import rewards.viewmodel.RewardsRankingViewModel
import rewards.RewardsViewModel
import startup.LocationViewModel
import app.swap.SwapCurrencySelectorViewModel
import app.swap.SwapViewModel
import l5.GenerateMnemonicViewModel
import l5.NameWalletViewModel
import onboarding.OnboardViewModel
import onboarding.SelectMethodViewModel
import viewmodel.TutorialViewModel
import wallet.WalletQuantityViewModel

/**
 * Declares the application-level Koin [Module] containing the ViewModels used by the UI layer.
 */
object AppModules2 {
  /**
   * The module holding one ViewModel definition per screen.
   */
  val appModule: Module = module {
    // LocationViewModelFactory resolves its dependencies from the scope only when asked, so a
    // missing definition does not fail when the module loads. It fails the first time a
    // LocationViewModel is requested.
    viewModel<LocationViewModel>(definition = LocationViewModelFactory)
    // The instance is kept in the requesting owner's ViewModelStore. The definition therefore runs
    // once per owner, and the same object survives configuration changes instead of being rebuilt
    // on each injection.
    viewModel<ConfigViewModel>(definition = ConfigViewModelFactory)
    viewModel<NameWalletViewModel>(definition = NameWalletViewModelFactory)
    viewModel<OnboardViewModel>(definition = OnboardViewModelFactory)
    viewModel<SelectMethodViewModel>(definition = SelectMethodViewModelFactory)
    viewModel<GenerateMnemonicViewModel>(definition = GenerateMnemonicViewModelFactory)
    viewModel<TutorialViewModel>(definition = TutorialViewModelFactory)
    // Only the type argument sets the lookup key; the definition object's name plays no part. The
    // object must return that type or a subtype, and the compiler checks this through Koin's
    // Definition<T> signature.
    viewModel<CreateWalletViewModel>(definition = MnemonicViewModelDefinition)
    viewModel<SelectAccountViewModel>(definition = StringViewModelDefinition)
    viewModel<WalletQuantityViewModel>(definition = WalletQuantityViewModelFactory)
    viewModel<BuyTransakViewModel>(definition = BuyTransakViewModelFactory)
    // viewModel<T> only accepts ViewModel subtypes, so OldMultiPopupAction must extend ViewModel
    // even though its name does not say so.
    viewModel<OldMultiPopupAction>(definition = OldMultiPopupActionFactory)
    viewModel<SendSummaryViewModel>(definition = SendSummaryViewModelDefinition)
    viewModel<SendPopupViewModel>(definition = ApproveSwapViewModelDefinition)
    viewModel<PinViewModel>(definition = PinConfigurationViewModelDefinition)
    viewModel<CreatePinViewModel>(definition = CreatePinViewModelDefinition)
    viewModel<EmptyStateViewModel>(definition = EmptyViewModelDefinition)
    viewModel<HomeTriggersViewModel>(definition = MapViewModelDefinition)
    viewModel<HomeViewModel>(definition = HomeViewModelFactory)
    viewModel<WalletViewModel>(definition = WalletViewModelFactory)
    viewModel<HomeRewardsViewModel>(definition = HomeRewardsViewModelFactory)
    viewModel<DebugLocationViewModel>(definition = DebugLocationViewModelDefinition)
    viewModel<GamesViewModel>(definition = GamesViewModelDefinition)
    viewModel<MenuWalletViewModel>(definition = MenuWalletViewModelDefinition)
    viewModel<LocationControlViewModel>(definition = LocationControlViewModelDefinition)
    viewModel<GlobalCurrencySelectorViewModel>(definition = GlobalCurrencySelectorViewModelDefinition)
    viewModel<GlobalCurrencyDetailViewModel>(definition = SwapViewModelDefinition)
    viewModel<ManageWalletViewModel>(definition = NotificationViewModelDefinition)
    viewModel<DisplayMnemonicViewModel>(definition = WalletViewModelDefinition)
    viewModel<AccountCallbackViewModel>(definition = AccountViewModelDefinition)
    viewModel<ManageAccountDetailViewModel>(definition = AccountDetailViewModelDefinition)
    viewModel<SelectCurrencyNetworkAccountViewModel>(definition = CurrencyViewModelDefinition)
    viewModel<SendViewModel>(definition = CurrencyDetailViewModelDefinition)
    viewModel<RewardsRankingViewModel>(definition = BalanceViewModelFactory)
    viewModel<RewardsCachedViewModel>(definition = HistoryViewModelFactory)
    // RewardsOnboardReferralViewModel2 and RewardsOnboardReferralViewModel are separate types, and
    // each resolves only through its own definition.
    viewModel<RewardsOnboardReferralViewModel2>(definition = SettingsViewModelFactory)
    viewModel<RewardsHeatmapViewModel>(definition = ActivityViewModelFactory)
    viewModel<RewardsLocationViewModel>(definition = ContractSessionViewModelDefinition)
    viewModel<RewardsHistoryViewModel>(definition = ProfileViewModelDefinition3)
    viewModel<RewardsProfileViewModel>(definition = LocationViewModelDefinition3)
    viewModel<RewardsBalanceViewModel>(definition = SessionViewModelDefinition)
    viewModel<RewardsOnboardAccountViewModel>(definition = SwapViewModelDefinition2)
    viewModel<RewardsOnboardViewModel>(definition = RewardsOnboardViewModelFactory)
    viewModel<RewardsOnboardReferralViewModel>(definition = RewardsOnboardReferralViewModelFactory)
    // SendViewModelImpl is registered apart from SendViewModel, and viewModel declares no extra
    // bound types. A request for SendViewModel therefore never goes through this definition, and a
    // request for SendViewModelImpl never goes through the other one.
    viewModel<SendViewModelImpl>(definition = SimpleViewModelDefinition)
    viewModel<DetailViewModel>(definition = DetailViewModelDefinition)
    // MethodNameViewModelFactory reads injection parameter 0 as a MethodName, so the caller must
    // supply one, for example via parametersOf(methodName). Without it the parameter lookup fails,
    // while the other four constructor arguments still come from the scope.
    viewModel<NameAccountViewModel>(definition = MethodNameViewModelFactory)
    viewModel<LocationPermissionViewModel>(definition = TransferViewModelDefinition)
    viewModel<SwapViewModel>(definition = NetworkViewModelDefinition)
    viewModel<SwapCurrencySelectorViewModel>(definition = CurrencySelectorViewModelDefinition)
    viewModel<RewardsClaimViewModel>(definition = RewardsClaimViewModelDefinition)
    viewModel<FilterViewModel>(definition = FilterViewModelDefinition)
    viewModel<TransactionViewModel>(definition = TransactionViewModelDefinition)
    viewModel<RenameWalletViewModel>(definition = SettingsViewModelDefinition)
    viewModel<ReceiveViewModel>(definition = AddressViewModelDefinition)
    viewModel<SurveyViewModel>(definition = SurveyViewModelFactory)
    viewModel<RewardsViewModel>(definition = RewardsViewModelFactory)
    viewModel<CurrencyHistoryViewModel>(definition = CurrencyViewModelFactory)
    viewModel<RewardsOptimizationViewModel>(definition = AccountViewModelFactory)
    viewModel<OptimizationStateViewModel>(definition = ProfileViewModelFactory)
    viewModel<BuyViewModel>(definition = FlagViewModelFactory)
    viewModel<BuyAccountSelectorViewModel>(definition = CurrencyViewModelDefinition2)
    viewModel<BuyPlatformViewModel>(definition = OnRampBuyViewModelDefinition)
    viewModel<QuantitySelectorViewModel>(definition = AccountViewModelDefinition2)
    // Every type in this module is listed exactly once. Adding a second definition for a type
    // already listed would replace or conflict with the first, depending on how Koin is set to
    // treat overrides.
    viewModel<FiatCurrencySelectorViewModel>(definition = FiatListViewModelDefinition)
  }
}
