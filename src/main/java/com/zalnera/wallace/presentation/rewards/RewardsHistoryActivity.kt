/*
 * Shows the rewards claim history in a list and lets a failed claim end the screen with a result.
 * A click on a row with error status posts an ItemSelected event to the view model's historyItems.
 * Events observed from historyItemsView open the failed-claim popup, and the popup's right button
 * returns RESULT_OK and finishes. setupBackButton registers both repositories on the lifecycle and
 * wires the adapter, its click handler and its paging.
 */
package com.zalnera.wallace.presentation.rewards

import rewards.ui.RewardsHistoryAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.recyclerview.widget.ConcatAdapter
import app.callbacks.LiveDataObserver2
import app.observers.ActivityObserver
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import databinding.ActivityRewardsHistoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.OldMultiPopupAction.PopupPath
import rewards.viewmodel.HistoryEvent
import rewards.viewmodel.RewardsHistoryViewModel

class RewardsHistoryActivity : BasePopupActivity(), OldMultiPopup.PopupListener {

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        viewModel.balanceState.observe(this, LiveDataObserver2(this, 5))

        viewModel.historyMediator.observe(this, ActivityObserver(this, 2))

        // ItemSelected opens the failed-claim popup with this activity as listener, so its buttons
        // come back through onPopupAction. Idle calls handleError with both arguments null.
        observeEvent(viewModel.historyItemsView) { event ->
            when (event) {
                is HistoryEvent.ItemSelected -> showPopup(PopupPath.FAILED_HISTORY_CLAIM, this)
                is HistoryEvent.Idle -> handleError(null, null)
            }
            true
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        skipExitAnimation = true
        viewModel.historyRepository.register(lifecycle)
        viewModel.rewardsRepository.register(lifecycle)
        // The underline span covers the whole string, from index 0 to its length, with no span
        // flags.
        binding.tvEmptyBottom.text = SpannableString(getString(R.string.rewards_menu_claim_history_button_empty)).apply { setSpan(UnderlineSpan(), 0, length, 0) }
        // ConcatAdapter shows its adapters in order, so the list helper's views follow the history
        // rows.
        binding.rvHistory.adapter = ConcatAdapter(claimHistoryAdapter, claimHistoryAdapter.listHelper)
        // Only failed claims open the failed-claim popup. Clicks on any other status are ignored.
        claimHistoryAdapter.onItemClick = {
            if (it.status == TransactionStatus.ERROR)
                viewModel.historyItems.value = HistoryEvent.ItemSelected(it)
        }
        // Each load-more signal from the list helper asks the history repository for more items,
        // passing false.
        claimHistoryAdapter.listHelper.onLoadMore = {
            viewModel.historyRepository.requestMore(false)
        }
    }

    override fun onPopupAction(action: OldMultiPopup.Action, data: Bundle?, path: PopupPath) {
        // Only a right press on the failed-claim popup acts. Every other action or path leaves the
        // screen open.
        when (path) {
            PopupPath.FAILED_HISTORY_CLAIM -> {
                when (action) {
                    OldMultiPopup.Action.RIGHT_PRESS -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override val tag = "RewardsHistoryActivity"

    // The history closes without an exit animation (the base's animateExit stays off).
    var skipExitAnimation = false
    override val screenName: String
        get() = tag

    private val viewModel by viewModel<RewardsHistoryViewModel>()

    lateinit var binding: ActivityRewardsHistoryBinding

    @JvmField
    val claimHistoryAdapter = RewardsHistoryAdapter()

    companion object
}
