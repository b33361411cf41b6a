package app.wallet.domain

import android.os.Parcelable

/**
 * What checking a claim comes to: a claim signed by both signers (ClaimSuccess), or the reason
 * there is none, which the rewards screen turns into its popup (the other results and the
 * selections).
 */
sealed class RewardsResult : Parcelable
