/*
 * Carries out the account choice from the onboarding account screen, acting on the view model's
 * selected account according to its kind. With no selection it reports a failure straight away.
 * CHANGE compares the selected address with the one the location upload control holds and calls
 * setMainAccount only when they differ. CREATE and LOAD ask the rewards repository whether a user
 * exists for the address, then either restore that user or send Updated, Loaded or Selected to the
 * shared view model. Every error goes through handleError, which also posts Failed.
 */
package rewards.viewmodel

import app.logging.Analytics
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import rewards.viewmodel.RewardsOnboardAccountViewModel.Companion.handleError

/**
 * swipeAccount is suspending, so the caller provides the coroutine; all results are written back
 * into the wrapped view model.
 */
class SwipeAccountCoroutine (viewModel: RewardsOnboardAccountViewModel) {

        private val outerViewModel = viewModel

        suspend fun swipeAccount() {
            val selectedAccount = outerViewModel.selectedAccount.value
            // A missing selection reaches handleError with a null throwable, so emitError receives
            // null and Failed is posted.
            if (selectedAccount == null) {
                handleError(
                    outerViewModel,
                    null
                )
                return
            }
            when (outerViewModel.kind) {
                RewardsOnboardAccountViewModel.OnboardKind.CHANGE -> {
                    val currentAddress = selectedAccount.address.value
                    // If the control holds no address, this is null and cannot match a selected
                    // address value that is present, so setMainAccount runs.
                    val currentRewardsAddress =
                        (outerViewModel.locationUpdateControl.uploadRewardsAddress.value as RewardsAddress?)?.value
                    // Picking the account that is already the rewards address succeeds without a
                    // network call.
                    if (currentAddress == currentRewardsAddress) {
                        // No work to be done
                        outerViewModel.events.value = RewardsOnboardAccountViewModel.OnboardEvent.Succeeded()
                        return
                    }
                    when (val result =
                        outerViewModel.setRewardsMainAccountUseCase.setMainAccount(
                            selectedAccount.address
                        )) {
                        is WError -> {
                            handleError(
                                outerViewModel,
                                result.throwable
                            )
                        }
                        is WSuccess -> {
                            // The change is logged only after setMainAccount succeeds.
                            Analytics.logEvent(
                                "REWARDS_MENU_DO_CHANGE_ACCOUNT",
                                null
                            )
                            // Notify success
                            outerViewModel.events.value = RewardsOnboardAccountViewModel.OnboardEvent.Succeeded()
                        }
                    }
                }
                else -> {
                    // Only CREATE and LOAD reach this point, because CHANGE was handled above.
                    when (val result = outerViewModel.rewardsRepository.isUserCreated(selectedAccount.address)) {
                        is WError -> {
                            handleError(
                                outerViewModel,
                                result.throwable
                            )
                        }
                        is WSuccess -> {
                            val userResponse = result.data
                            // Redirect is logged when the repository's answer contradicts the
                            // kind. CREATE with an existing user sends Updated, and CREATE with a
                            // new user sends Loaded. LOAD with an existing user restores it, and
                            // LOAD with a new user sends Selected.
                            when (outerViewModel.kind) {
                                RewardsOnboardAccountViewModel.OnboardKind.CREATE -> if (userResponse.existingUser) {
                                    Analytics.logEvent("REWARDS_ONBOARDING_REDIRECT", null)
                                    outerViewModel.sharedViewModel.mutableEvents.value =
                                        RewardsOnboardReferralViewModel2.ViewEvent.Updated(
                                            selectedAccount
                                        )
                                } else {
                                    outerViewModel.sharedViewModel.mutableEvents.value =
                                        RewardsOnboardReferralViewModel2.ViewEvent.Loaded(
                                            selectedAccount
                                        )
                                }
                                RewardsOnboardAccountViewModel.OnboardKind.LOAD -> if (userResponse.existingUser) {
                                    // restoreUser launches its own coroutine, so swipeAccount
                                    // returns before the restore finishes. Restore errors go to
                                    // emitError and post no Failed.
                                    outerViewModel.restoreUser(selectedAccount)
                                } else {
                                    Analytics.logEvent("REWARDS_ONBOARDING_REDIRECT", null)
                                    outerViewModel.sharedViewModel.mutableEvents.value =
                                        RewardsOnboardReferralViewModel2.ViewEvent.Selected(
                                            selectedAccount
                                        )
                                }
                                // The outer when already took CHANGE; this branch keeps the enum
                                // when exhaustive, and if reached reports an IllegalStateException
                                // through handleError.
                                RewardsOnboardAccountViewModel.OnboardKind.CHANGE -> {
                                    handleError(
                                        outerViewModel,
                                        IllegalStateException("Shouldn't reach here")
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }
