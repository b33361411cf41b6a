/*
 * Sealed Parcelable parent for finished and pending claim states.
 */
package com.zalnera.wallace.data.model

import android.os.Parcelable

sealed class RewardsClaimTransaction() : Parcelable
