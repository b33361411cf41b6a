package rewards.viewmodel

import core.base.BaseFlagHolder

/**
 * Base sealed class representing UI events related to rewards history
 */
sealed class HistoryEvent: BaseFlagHolder() {
    /**
     * Default state with no specific action
     */
    class Idle(): HistoryEvent()
    /**
     * Event triggered when a user selects an item in the history list
     * @param item The selected history item
     */
    class ItemSelected(val item: RewardsHistoryViewModel.HistoryItem): HistoryEvent()
}
