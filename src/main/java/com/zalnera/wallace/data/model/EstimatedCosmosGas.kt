/*
 * Wraps Cosmos gas prices and returns the price for a given priority as a String.
 */
package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills gasPrices from the JSON key estimatedGas.
 */
data class EstimatedCosmosGas(
    @field:SerializedName("estimatedGas") val gasPrices: CosmosGasPrices
) {
    fun by(transactionPriority: TransactionPriority): String =
        gasPrices.by(transactionPriority)
}
