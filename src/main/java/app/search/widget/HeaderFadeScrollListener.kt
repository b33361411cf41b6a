/*
 * Shrinks a header as a RecyclerView scrolls and fades related views in step with it. attach
 * stores the header, an optional sticky view and two view lists, then registers itself for scroll
 * events. On each scroll, the offset is compared with the header height captured on the first
 * measured scroll. From that it sets the header height, which never drops below a floor taken from
 * the sticky view, and one alpha. That alpha drives the fading views, an inverted curve for the
 * hiding views, and clickability. markLoaded restores the captured height.
 */
package app.search.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.AndroidUtils

class HeaderFadeScrollListener : RecyclerView.OnScrollListener() {

    private var header: View? = null
    private var stickyView: View? = null
    private var fadingViews: List<View>? = null
    private var clicksDisabled: Boolean = false
    private var headerHeight: Int = 0
    private var hidingViews: List<View>? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.computeVerticalScrollOffset()

        // Remember the initial header height
        if (headerHeight == 0) headerHeight = header?.height ?: 0
        // Until the header has been laid out with a non-zero height nothing can be computed, so
        // scroll events are ignored.
        if (headerHeight == 0) return

        // Header height left after scrolling; for example, height 300 and offset 100 give 200.
        val headerShrinkDp = headerHeight - recyclerView.computeVerticalScrollOffset()

        val stickyLayoutParams = stickyView?.layoutParams as? ViewGroup.MarginLayoutParams
        val stickyViewMargin =
            if (stickyView != null) AndroidUtils.pxToDp(stickyLayoutParams?.topMargin ?: 0) else 0
        val stickyViewHeight = stickyView?.let { AndroidUtils.pxToDp(it.height) } ?: 0

        // Floor for the header: the sticky view's height plus its top margin counted twice, in
        // pxToDp units.
        val maxShrinkPx = stickyViewHeight + stickyViewMargin * 2

        // Apply height change
        header?.apply {
            val lp = layoutParams
            lp.height =
                if (AndroidUtils.pxToDp(headerShrinkDp) >= maxShrinkPx) headerHeight - recyclerView.computeVerticalScrollOffset()
                else AndroidUtils.dpToPx(maxShrinkPx)
            layoutParams = lp
        }

        // Apply fade
        val alpha: Float = if (AndroidUtils.pxToDp(headerShrinkDp) >= maxShrinkPx) {
            // Alpha falls from 1 at offset 0 to 0 at half the header height: height 300 and offset
            // 75 give 1 - 75/150 = 0.5. Once the floor is reached it is fixed at 0.
            1f - (headerHeight - headerShrinkDp).toFloat() / (headerHeight.toFloat() / 2f)
        } else {
            0f
        }
        val HIDE_START_ALPHA = 0.4f
        if (fadingViews?.isNotEmpty() == true) {
            fadingViews?.forEach { v ->
                v.alpha = alpha
            }
        }
        if (hidingViews?.isNotEmpty() == true) {
            hidingViews?.forEach { v ->

                if (alpha <= HIDE_START_ALPHA) {
                    // Hiding views run opposite to the fading ones below 0.4: alpha 0.4 gives 0,
                    // 0.2 gives 0.5 and 0 gives 1. Above 0.4 they stay invisible.
                    val normalizedAlpha = alpha * 100 / HIDE_START_ALPHA
                    v.alpha = 1f - (normalizedAlpha / 100)
                } else {
                    v.alpha = 0f
                }
            }
        }

        // Enable/disable clicks
        if (fadingViews?.isNotEmpty() == true) {
            fadingViews?.forEach { v ->
                if (v.tag != null && v.tag == "ignore_disable_view") {
                    v.isClickable = alpha > 0.5f
                } else {
                    v.isClickable = !clicksDisabled && alpha > 0.5f
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    fun attach(
        recyclerView: RecyclerView, header: View?, stickyView: View?, fadingViews: List<View>?,
        hidingViews: List<View>?
    ) {
        this.header = header
        this.stickyView = stickyView
        this.fadingViews = fadingViews
        this.hidingViews = hidingViews
        recyclerView.addOnScrollListener(this)
    }

    /**
     * Puts back the height captured on the first measured scroll. Does nothing before that point.
     * Called as each tab's list is loaded, which starts it again at the top.
     */
    fun markLoaded() {
        if(header == null || headerHeight == 0) return
        header?.apply { 
            val lp = layoutParams
            lp.height = headerHeight
            layoutParams = lp
        }
    }
}
