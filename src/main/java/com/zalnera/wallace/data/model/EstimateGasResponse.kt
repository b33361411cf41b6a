/*
 * Mirrors a JSON-RPC response envelope, in which result and error are both nullable.
 */
package com.zalnera.wallace.data.model

data class EstimateGasResponse(
    val jsonrpc: String,
    val id: Int,
    val result: String?,
    val error: ErrorEstimateGas?
)
