package com.zalnera.wallace.data.model.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Either signature may be null; the other fields are non-null Strings.
 */
@Parcelize
data class RewardsClaimResponse (
    @field:b_2("claim_id") val claimId: String,
    val amount: String,
    val address: String,
    @field:b_2("signature_1") val signatureOne: String?,
    @field:b_2("signature_2") val signatureTwo: String?
) : Parcelable
