/*
 * Gson-parsed pair of old and new addresses, returned when setting the main rewards account.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class RewardsSetMainAccountResponse (
    @field:SerializedName("old_address") val oldAddress: String,
    @field:SerializedName("new_address") val newAddress: String
)
