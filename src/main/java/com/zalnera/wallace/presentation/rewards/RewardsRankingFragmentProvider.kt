/*
 * Builds the ranking popup on demand. Its arguments Bundle records whether the activity's view
 * model currently has the global ranking scope selected.
 */
package com.zalnera.wallace.presentation.rewards

import android.os.Bundle
import app.popup.RankingPopupFragment
import popup.BaseV1Popup
import rewards.viewmodel.RewardsRankingViewModel

// The ranking screen builds its popup under this name.
typealias RankingPopupProvider = RewardsRankingFragmentProvider

class RewardsRankingFragmentProvider(private val activity: RewardsRankingActivity) : () -> BaseV1Popup {
    override fun invoke(): BaseV1Popup = with(activity) {
        // Any scope other than GLOBAL, or no value yet, gives false.
        val isGlobal = viewModel.rankingScopeView.value == RewardsRankingViewModel.RankingScope.GLOBAL
        val fragment = RankingPopupFragment()
        val bundle = Bundle()
        bundle.putBoolean("arg_is_global_selected", isGlobal)
        fragment.arguments = bundle
        fragment
    }
}
