package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, unlike the claim responses; both addresses are non-null.
 */
data class RewardsSetMainAccountResponse (
    @field:b_2("old_address") val oldAddress: String,
    @field:b_2("new_address") val newAddress: String
)
