package com.zalnera.wallace.data.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via Parcelize; amount fields are Strings, so parse them before any arithmetic.
 */
@Parcelize
data class RewardsClaimHistoryItemResponse (
    val timestamp: Long,
    @field:b_2("user_id") val userId: String,
    @field:b_2("balance_increase") val balanceIncrease: String,
    val status: Boolean,
    val address: String,
    @field:b_2("fiat_increase") val fiatIncrease: String
) : Parcelable
