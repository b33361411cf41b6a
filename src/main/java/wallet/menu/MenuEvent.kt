/*
 * Defines the sealed set of data-free events that RewardsViewModel exposes through its events
 * LiveData.
 */
package wallet.menu

import core.base.BaseFlagHolder

sealed class MenuEvent : BaseFlagHolder() {
    class LoadingEvent : MenuEvent()

    class SuccessEvent : MenuEvent()

    class ErrorEvent : MenuEvent()

    class RefreshEvent : MenuEvent()

    class IdleEvent : MenuEvent()

    class DismissEvent : MenuEvent()

    class NavigateEvent : MenuEvent()

    class ValidateEvent : MenuEvent()
}
