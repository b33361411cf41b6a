/*
 * Gas simulation result; Gson maps the gas_info key to gasInfo.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class CosmosSimulateGasResponse(
        @SerializedName("gas_info") val gasInfo : GasInfo
)
