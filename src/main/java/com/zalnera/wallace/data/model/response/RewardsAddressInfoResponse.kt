/*
 * Holds an address and a main flag, read from the JSON keys adress and main.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class RewardsAddressInfoResponse(
    @SerializedName("adress")
    val address: String,
    @SerializedName("main")
    val isMain: Boolean
)
