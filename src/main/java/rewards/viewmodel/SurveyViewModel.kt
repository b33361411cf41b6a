package rewards.viewmodel

/** The onboarding's survey step under the name its fragment resolves it by. */
typealias SurveyViewModel = RewardsSurveyViewModel
