/*
 * Shows a ranking list whose scope the user switches between global and weekly. Tapping the
 * selector sends a default event through the view model, and the event observer in onContentReady
 * answers it by opening the ranking popup. The popup's choice comes back through
 * onRankingSelected, which writes the new scope and reloads only when it differs from the current
 * one. The binding is lateinit and is assigned in onCreate, so reading it before then throws.
 */
package com.zalnera.wallace.presentation.rewards

import rewards.ui.RankingAdapter
import android.os.Bundle
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenObserver
import app.popup2.BasePopupActivity
import app.popup2.LiveDataObserver
import app.ui.binding.RewardsRankingBinding
import app.popup.RankingPopupFragment
import extensions.setOnSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.viewmodel.RewardsRankingViewModel
import rewards.viewmodel.RewardsRankingViewModel.RankingScope
import rewards.viewmodel.RewardsRankingViewModel.RankingViewEvent as RewardsRankingEvent

class RewardsRankingActivity : BasePopupActivity(), RankingPopupFragment.OnRankingSelectedListener {
    lateinit var binding: RewardsRankingBinding
    val viewModel: RewardsRankingViewModel by viewModel()
    @JvmField
    val rankingAdapter = RankingAdapter()
    private val logTag = "RewardsRankingActivity"
    override val screenName: String get() = logTag

    override fun onContentReady() {
        viewModel.weeklyRankingFlagView.observe(this, LiveDataObserver(this, 9))
        viewModel.rankingScopeView.observe(this, DispatchingCallback(this, 9))
        viewModel.rankingItemsView.observe(this, DispatchingObserver(this, 7))
        viewModel.loadingView.observe(this, ScreenObserver(this, 7))
        viewModel.ownerItemView.observe(this, app.observers.ScreenObserver(this, 5))

        // A selector click reaches the popup only through this event stream, not directly from the
        // click listener.
        observeLiveData(viewModel.eventsView) { event ->
            when (event) {
                is RewardsRankingEvent.RankingViewEventDefault -> {
                    openRankingPopup()
                }
            }
            true
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        binding.tvSelector.setOnSafeClickListener {
            viewModel.sendEvent(RewardsRankingEvent.RankingViewEventDefault())
        }
        binding.rvRanking.adapter = rankingAdapter
    }

    private fun openRankingPopup() {
        showDialog(RankingPopupProvider(this))
    }

    /**
     * isGlobal true maps to GLOBAL and false to WEEKLY; choosing weekly while already WEEKLY
     * changes nothing and skips the reload.
     */
    override fun onRankingSelected(isGlobal: Boolean) {
        if (isGlobal) {
            if (viewModel.rankingScope.value != RankingScope.GLOBAL) {
                // The scope is written before loadRankingForScope is called, since that call takes
                // no scope argument.
                viewModel.rankingScope.value = RankingScope.GLOBAL
                viewModel.loadRankingForScope()
            }
        } else {
            if (viewModel.rankingScope.value != RankingScope.WEEKLY) {
                viewModel.rankingScope.value = RankingScope.WEEKLY
                viewModel.loadRankingForScope()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardsRankingBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

    companion object
}
