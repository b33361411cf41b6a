package com.zalnera.wallace.data.model

import com.google.gson.annotations.SerializedName as b_2

data class EstimatedCosmosGas(
    @field:b_2("estimatedGas") val gasPrices: CosmosGasPrices
) {
    /**
     * Yields a String, unlike EstimatedGas.by, which returns a BigInteger.
     */
    fun by(transactionPriority: TransactionPriority): String =
        gasPrices.by(transactionPriority)
}
