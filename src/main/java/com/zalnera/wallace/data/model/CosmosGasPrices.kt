/*
 * Gas price strings for each transaction priority, each defaulting to 0.025.
 */
package com.zalnera.wallace.data.model

data class CosmosGasPrices(
    val standard: String = "0.025",
    val fast: String = "0.025",
    val trader: String = "0.025",
) {

    fun by(transactionPriority: TransactionPriority) =
        when (transactionPriority) {
            TransactionPriority.TRADER -> trader
            TransactionPriority.STANDARD -> standard
            TransactionPriority.FAST -> fast
        }


    companion object {
        fun defaultValue() = CosmosGasPrices()
    }
}
