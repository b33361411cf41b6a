/*
 * Wraps gas prices and returns the price for a given priority as a BigInteger.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

import com.google.gson.annotations.SerializedName

data class EstimatedGas(
    @field:SerializedName("estimatedGas") val gasPrices: GasPrices
) {
    fun by(transactionPriority: TransactionPriority): BigInteger =
        gasPrices.by(transactionPriority)
}
