package app.images

import android.widget.ImageView
import app.util.RankingAvatars
import com.zalnera.wallace.data.model.RewardsUserId
import kotlin.math.abs

/**
 * A user without a profile picture gets one of the ranking avatars, always the same one for the
 * same username.
 */
// Named for Java: the merged ranking and rewards observers (app.observers.ScreenObserver,
// app.rewards.heatmap.CallbackDispatcher) give their footer and menu avatars the same way.
@JvmName("setUsernameAvatar")
fun ImageView.setUsernameAvatar(username: RewardsUserId) {
    val avatars = RankingAvatars.rankingAvatarIds
    setImageResource(avatars[abs(username.value.hashCode()) % avatars.size])
}
