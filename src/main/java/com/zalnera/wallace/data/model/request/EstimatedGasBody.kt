/*
 * Holds a JSON-RPC request body: version, method name, positional params and id.
 */
package com.zalnera.wallace.data.model.request

data class EstimatedGasBody(
    val jsonrpc: String,
    val method: String,
    val params: List<Any>,
    val id: Int
)
