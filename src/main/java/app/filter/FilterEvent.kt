/*
 * Click events for the filter screen's three toggles: networks, accounts and sort.
 */
package app.filter

import core.base.BaseFlagHolder

sealed class FilterEvent : BaseFlagHolder() {
    class NetworksClick : FilterEvent()
    class AccountsClick : FilterEvent()
    class SortClick : FilterEvent()
}
