/*
 * Clears the search field's stored query and its edit text on click, but only while search is
 * enabled.
 */
package app.search.widget

import android.view.View
import com.zalnera.wallace.presentation.widget.WallaceSearchField

internal class CloseBarClickHandler(
    private val searchField: WallaceSearchField
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (searchField.isSearchEnabled) {
            searchField.query = ""
            searchField.binding.searchEdittext.setText("")
        }
    }
}
