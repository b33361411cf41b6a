package com.zalnera.wallace.data.model

import java.math.BigInteger

import com.google.gson.annotations.SerializedName as b_2

data class EstimatedGas(
    @field:b_2("estimatedGas") val gasPrices: GasPrices
) {
    /**
     * Delegates to gasPrices; the Cosmos counterpart returns a String instead.
     */
    fun by(transactionPriority: TransactionPriority): BigInteger =
        gasPrices.by(transactionPriority)
}
