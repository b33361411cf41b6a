package menu

/** The rewards menu's view model under the name AppModules2 binds it by (LocationControlViewModelDefinition). */
typealias LocationControlViewModel = wallet.menu.RewardsViewModel
