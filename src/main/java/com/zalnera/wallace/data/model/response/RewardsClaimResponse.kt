/*
 * Carries a rewards claim result from Gson-parsed JSON in Parcelable form.
 */
package com.zalnera.wallace.data.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardsClaimResponse (
    @field:SerializedName("claim_id") val claimId: String,
    val amount: String,
    val address: String,
    @field:SerializedName("signature_1") val signatureOne: String?,
    @field:SerializedName("signature_2") val signatureTwo: String?
) : Parcelable
