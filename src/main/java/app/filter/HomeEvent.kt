/*
 * Home screen events: open a news link, share reward text, or switch tab.
 */
package app.filter

import com.zalnera.wallace.data.model.response.News
import core.base.BaseFlagHolder

sealed class HomeEvent : BaseFlagHolder() {
    class OpenNews(val news: News) : HomeEvent()
    class ShareReward(val text: String) : HomeEvent()
    class SwitchTab() : HomeEvent()
}
