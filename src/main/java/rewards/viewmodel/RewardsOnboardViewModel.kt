package rewards.viewmodel

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel

/**
 * The rewards onboarding's username step: the account chosen in the account step and the
 * onboarding's shared view model, as the step's fragment passes them, with the alias typed in and
 * whether it is valid, which the fragment writes as the user types.
 */
class RewardsOnboardViewModel(
    val account: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
    val sharedViewModel: RewardsOnboardSharedViewModel
) : BaseViewModel() {

    var text = ""

    val mutableInputError = DistinctLiveData<InputError?>(null)
    val inputError = mutableInputError
    val mutableValid = DistinctLiveData(false)
    val valid = mutableValid

    enum class InputError { BAD_LENGTH, NOT_ASCII }
}
