package rewards.viewmodel

/**
 * The rewards onboarding's activity-wide view model, as the account and referral steps name it
 * (SwapViewModelDefinition2 hands them RewardsOnboardReferralViewModel2).
 */
typealias RewardsOnboardSharedViewModel = RewardsOnboardReferralViewModel2
