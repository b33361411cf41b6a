package popup

/**
 * The approve summary popup's view model (approve and swap summaries, countdown), under the names
 * ApproveSwapViewModelDefinition builds and AppModules2 binds it by.
 */
typealias ApproveSwapViewModel = ApproveSummaryViewModel
typealias SendPopupViewModel = ApproveSummaryViewModel
