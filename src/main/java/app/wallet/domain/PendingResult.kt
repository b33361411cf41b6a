/*
 * Parcelable RewardsResult subtype with no fields of its own.
 */
package app.wallet.domain

import kotlinx.parcelize.Parcelize

@Parcelize
class PendingResult : RewardsResult()
