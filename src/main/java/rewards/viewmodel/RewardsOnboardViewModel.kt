package rewards.viewmodel

import app.popup2.BaseViewModel

/**
 * The rewards onboarding's username step: the account chosen in the account step and the
 * onboarding's shared view model, as the step's fragment passes them. Its input state and events
 * come with that screen.
 */
class RewardsOnboardViewModel(
    val account: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
    val sharedViewModel: RewardsOnboardSharedViewModel
) : BaseViewModel()
