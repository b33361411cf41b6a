/*
 * A sealed parent that closes the set of selection markers under RewardsResult.
 */
package app.wallet.domain

import android.os.Parcelable

sealed class SelectionBase : RewardsResult()
