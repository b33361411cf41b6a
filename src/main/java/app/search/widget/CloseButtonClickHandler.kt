/*
 * On click, while search is enabled, performs a click on the collapsed search text, hides the
 * close button, then clears the stored query and edit text.
 */
package app.search.widget

import android.view.View
import com.zalnera.wallace.presentation.widget.WallaceSearchField

internal class CloseButtonClickHandler(
    private val searchField: WallaceSearchField
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (searchField.isSearchEnabled) {
            searchField.binding.collapsedSearchText.performClick()
            searchField.binding.closeButton.visibility = View.GONE
            searchField.query = ""
            searchField.binding.searchEdittext.setText("")
        }
    }
}
