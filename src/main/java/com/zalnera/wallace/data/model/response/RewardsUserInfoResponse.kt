/*
 * Reads the list of rewards address entries from the "addresses_list" key.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as JsonKey

data class RewardsUserInfoResponse (
        @field:JsonKey("addresses_list")
        val addresses: List<RewardsAddressInfoResponse>
)
