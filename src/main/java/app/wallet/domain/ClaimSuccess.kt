/*
 * Parcelable RewardsResult carrying a claim, printed as Success(rewardsClaim=...).
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.RewardsClaim
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimSuccess(
    val rewardsClaim: RewardsClaim
) : RewardsResult() {
    override fun toString(): String = "Success(rewardsClaim=$rewardsClaim)"
}
