/*
 * Holds one rewards claim history entry, parsed by Gson from snake_case JSON keys into camelCase
 * properties.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an entry can travel inside an Android Bundle or
 * Intent.
 */
@Parcelize
data class RewardsClaimHistoryItemResponse (
    val timestamp: Long,
    @field:SerializedName("user_id") val userId: String,
    @field:SerializedName("balance_increase") val balanceIncrease: String,
    val status: Boolean,
    val address: String,
    @field:SerializedName("fiat_increase") val fiatIncrease: String
) : Parcelable
