/*
 * Holds three gas prices, one per transaction priority, and supplies a built-in default set for
 * each supported network. A set comes either from the constructor or from defaultByNetwork, and by
 * then maps a priority to one of its three values.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

data class GasPrices(
    val standard: BigInteger = BigInteger.ZERO,
    val fast: BigInteger = BigInteger.ZERO,
    val trader: BigInteger = BigInteger.ZERO
) {
    /**
     * Has no else branch, so it compiles only while it covers every TransactionPriority value.
     */
    fun by(transactionPriority: TransactionPriority): BigInteger =
        when (transactionPriority) {
            TransactionPriority.TRADER -> {
                trader
            }
            TransactionPriority.STANDARD -> {
                standard
            }
            TransactionPriority.FAST -> {
                fast
            }
        }

    companion object {
        /**
         * In each default set, standard is below fast, which is below trader, e.g. 25000000000 <
         * 50000000000 < 75000000000 for Ethereum.
         */
        private val defaultPolygonGasPrices =
            GasPrices(
                BigInteger("75000000000"),
                BigInteger("100000000000"),
                BigInteger("125000000000")
            )
        private val defaultEthereumGasPrices =
            GasPrices(
                BigInteger("25000000000"),
                BigInteger("50000000000"),
                BigInteger("75000000000")
            )
        private val defaultBscGasPrices =
            GasPrices(
                BigInteger("5000000000"),
                BigInteger("10000000000"),
                BigInteger("15000000000")
            )

        /**
         * Network names must match exactly; any other name falls back to GasPrices(), where all
         * three prices are zero.
         */
        fun defaultByNetwork(network: String): GasPrices =
            when (network) {
                "BSCNetwork" -> {
                    defaultBscGasPrices
                }
                "EthereumNetwork" -> {
                    defaultEthereumGasPrices
                }
                "PolygonNetwork" -> {
                    defaultPolygonGasPrices
                }
                else -> {
                    GasPrices()
                }
            }
    }
}
