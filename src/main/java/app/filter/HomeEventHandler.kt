/*
 * Carries out home screen events through the host fragment and its activity. News opens its link
 * in WebActivity with the slide_in_right and slide_out_left custom animations. SwitchTab calls
 * selectTab(3) on the MainActivity's tabSwitcher, and ShareReward shares the text with the reward
 * card message as the title.
 */
package app.filter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat as ActivityAnimations
import app.share.ShareUtils
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.HomeFragment
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.main.WebActivity

class HomeEventHandler(
    private val fragment: HomeFragment
) : (HomeEvent) -> Boolean {

    override fun invoke(event: HomeEvent): Boolean {
        when (event) {
            is HomeEvent.OpenNews -> {
                // requireActivity and requireContext throw when the fragment is not attached, and
                // SwitchTab also needs the host to be a MainActivity for its cast.
                fragment.startActivity(
                    WebActivity.newIntent(fragment.requireActivity(), event.news.link),
                    ActivityAnimations.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle()
                )
            }

            is HomeEvent.SwitchTab -> {
                (fragment.requireActivity() as MainActivity).tabSwitcher.selectTab(3)
            }

            is HomeEvent.ShareReward -> {
                ShareUtils.shareText(
                    fragment.requireActivity() as AppCompatActivity,
                    event.text,
                    fragment.getString(R.string.rewards_share_card_message)
                )
            }
        }

        // Every event is reported as handled, whatever its type.
        return true
    }
}
