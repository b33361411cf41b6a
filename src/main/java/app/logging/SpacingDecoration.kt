/*
 * Gives every RecyclerView item the same spacing on all four sides, so neighbouring items end up
 * twice that spacing apart.
 */
package app.logging

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * spacingPx is in pixels; a dp value can be converted first with AndroidUtils.dpToPx.
 */
class SpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        outRect.top = spacingPx
        outRect.bottom = spacingPx
        outRect.left = spacingPx
        outRect.right = spacingPx
    }
}
