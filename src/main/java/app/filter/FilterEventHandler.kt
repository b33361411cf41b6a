/*
 * Sends each filter click event to the matching list toggle on the activity and always reports the
 * event as handled by returning true.
 */
package app.filter

import com.zalnera.wallace.presentation.main.FilterActivity

class FilterEventHandler(private val activity: FilterActivity) : (FilterEvent) -> Boolean {
    override fun invoke(event: FilterEvent): Boolean {
        when (event) {
            is FilterEvent.NetworksClick -> activity.toggleNetworkList()
            is FilterEvent.AccountsClick -> activity.toggleAccountList()
            is FilterEvent.SortClick -> activity.toggleSortList()
        }
        return true
    }
}
