package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The "gas_info" of a Cosmos simulate response: the gas the simulated transaction used.
 */
data class GasInfo(
    @SerializedName("gas_used") val gasUsed: String
)
