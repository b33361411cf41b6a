/*
 * Pairs a network name with its Cosmos gas estimate, which may be null.
 */
package com.zalnera.wallace.data.model

data class EstimateGasByCosmos(
    val network: String,
    val estimatedGas: EstimatedCosmosGas?,
)
