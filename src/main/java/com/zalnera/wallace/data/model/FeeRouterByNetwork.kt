/*
 * Holds one fee-router string per chain, chosen by network name.
 */
package com.zalnera.wallace.data.model

data class FeeRouterByNetwork(
    val bsc: String,
    val polygon: String,
    val ethereum: String,
) {
    /**
     * Unmatched names, including case variants, return an empty string.
     */
    fun getFeeRouterByNetwork(network: String): String =
        when (network) {
            "BSCNetwork" -> bsc
            "EthereumNetwork" -> ethereum
            "PolygonNetwork" -> polygon
            else -> ""
        }
}
