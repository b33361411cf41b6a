/*
 * Pairs a network name with its gas estimate, which may be null.
 */
package com.zalnera.wallace.data.model

data class EstimateGasByNetwork(
    val network: String,
    val estimatedGas: EstimatedGas?,
)
