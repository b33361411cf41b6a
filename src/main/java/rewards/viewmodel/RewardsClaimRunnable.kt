package rewards.viewmodel

/**
 * The claim countdown's tick: updates the seconds shown, and updateCountdown posts the next tick
 * while time remains. (The kind is the merged runnable's case; the countdown is the one posted.)
 */
class RewardsClaimRunnable(
    private val viewModel: RewardsClaimViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        viewModel.updateCountdown()
    }
}
