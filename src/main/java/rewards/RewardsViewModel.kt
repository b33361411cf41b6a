package rewards

/** The rewards tab's view model under the name AppModules2 binds it by (RewardsViewModelFactory). */
typealias RewardsViewModel = app.filter.RewardsViewModel
