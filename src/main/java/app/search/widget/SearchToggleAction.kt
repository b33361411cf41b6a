/*
 * While search is enabled, toggles the search field between collapsed and expanded. It runs a 200
 * ms width animation between widths cached on the field, swaps the outlined background, flips
 * isExpanded and shows either the edit text or the collapsed text. The new state is then reported
 * to searchListener. The close handlers and the text-watcher registration at the end sit outside
 * the enabled check, so they run on every click.
 */
package app.search.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.e_2
import app.logging.AndroidUtils
import app.ui.setOnClick
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceSearchField
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

internal class SearchToggleAction(
    private val searchField: WallaceSearchField
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (searchField.isSearchEnabled) {
            // Height is read before any view change so the collapsed text can be given the
            // container's current height further down.
            val containerHeight = searchField.binding.llContainer.height
            // Both widths are measured once, on the first toggle
            if (searchField.collapsedWidth == -1 && searchField.expandedWidth == -1) {
                // The container's width at this moment becomes the collapsed width, so the first
                // toggle must happen while the field is collapsed.
                searchField.collapsedWidth = searchField.binding.llContainer.width
                val closeButton = searchField.binding.closeButton
                val layoutParams = closeButton.layoutParams
                // Screen width minus several parts. First the close icon's minimum width. Then
                // twice its start margin, or 0 if they are not MarginLayoutParams. Then
                // 2dp.
                searchField.expandedWidth = searchField.displayMetrics.widthPixels -
                    closeButton.drawable.minimumWidth -
                    2 * (if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams) else 0) -
                    AndroidUtils.dpToPx(2)
            }
            val container = searchField.binding.llContainer
            // Direction comes from the state before the flip below; with collapsed 300 px and
            // expanded 1000 px, opening animates 300 to 1000.
            val isOpeningAnimation = !searchField.isExpanded
            val from = if (isOpeningAnimation) searchField.collapsedWidth else searchField.expandedWidth
            val to = if (isOpeningAnimation) searchField.expandedWidth else searchField.collapsedWidth
            val widthAnimator = ValueAnimator.ofInt(from, to).setDuration(200L)
            widthAnimator.addUpdateListener(WidthAnimationListener(container))
            AnimatorSet().apply {
                // Shrinking (from > to) decelerates, growing accelerates.
                interpolator = if (from > to) DecelerateInterpolator() else AccelerateInterpolator()
                play(widthAnimator)
                start()
            }
            val containerView = searchField.binding.llContainer
            val context = searchField.context
            val drawableId = if (isOpeningAnimation) {
                R.drawable.rounded_v1_white_outlined_background
            } else {
                R.drawable.rounded_v1_lead_outlined_background
            }
            containerView.background = ContextCompat.getDrawable(context, drawableId)
            // The flip comes only after the animation and background have been chosen from the
            // pre-flip state.
            searchField.isExpanded = !searchField.isExpanded
            searchField.binding.searchEdittext.visibility = if (searchField.isExpanded) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the collapsed text's space in the layout while
            // expanded.
            searchField.binding.collapsedSearchText.visibility = if (searchField.isExpanded) View.INVISIBLE else View.VISIBLE
            // Only expanding shows the close button; collapsing here leaves its visibility
            // unchanged.
            if (searchField.isExpanded) {
                searchField.binding.closeButton.visibility = View.VISIBLE
                searchField.binding.searchEdittext.requestFocus()
            }
            searchField.binding.collapsedSearchText.layoutParams.height = containerHeight
            // start | center_vertical
            searchField.binding.collapsedSearchText.gravity = 8388627
            searchField.binding.collapsedSearchText.requestLayout()
            // The listener receives the new state, after all view changes.
            searchField.searchListener?.onExpandedChanged(searchField.isExpanded)
            searchField.post(e_2(searchField, 3))
        }
        setOnClick(searchField.binding.closeSearchBarButton, CloseBarClickHandler(searchField))
        // Removing before adding keeps the field registered only once as the text watcher, however
        // often this runs.
        searchField.binding.searchEdittext.removeTextChangedListener(searchField)
        searchField.binding.searchEdittext.addTextChangedListener(searchField)
        setOnClick(searchField.binding.closeButton, CloseButtonClickHandler(searchField))
    }
}
