package config

/** The empty view model under the name AppModules2 binds it by (EmptyViewModelDefinition). */
typealias EmptyStateViewModel = common.EmptyViewModel
