package com.zalnera.wallace.presentation.rewards

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.popup.RankingPopupFragment
import rewards.viewmodel.RewardsRankingViewModel

class RewardsRankingFragmentProvider(private val activity: RewardsRankingActivity) : () -> Any {
    override fun invoke(): Any = with(activity) {
        // A null scope value compares unequal to GLOBAL, so it is passed as false.
        val isGlobal = viewModel.rankingScopeView.value == RewardsRankingViewModel.RankingScope.GLOBAL
        val fragment: Fragment = RankingPopupFragment()
        val bundle = Bundle()
        // This key string must match the one the popup reads from its arguments.
        bundle.putBoolean("arg_is_global_selected", isGlobal)
        fragment.arguments = bundle
        fragment
    }
}
