/*
 * Holds eight ranking avatar drawable IDs in fixed order, so any index into the list must stay
 * within 0 to 7.
 */
package app.util

import com.zalnera.wallace.R

object RankingAvatars {

    val rankingAvatarIds = listOf(
        R.drawable.ic_ranking_avatar1,
        R.drawable.ic_ranking_avatar2,
        R.drawable.ic_ranking_avatar3,
        R.drawable.ic_ranking_avatar4,
        R.drawable.ic_ranking_avatar5,
        R.drawable.ic_ranking_avatar6,
        R.drawable.ic_ranking_avatar7,
        R.drawable.ic_ranking_avatar8,
    )
}
