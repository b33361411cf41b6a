/*
 * Pager events on BaseFlagHolder; PageSelected carries a page position.
 */
package app.filter

import core.base.BaseFlagHolder

sealed class PageEvent : BaseFlagHolder() {
    class PageSelected(val position: Int) : PageEvent()
}
