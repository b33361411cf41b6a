/*
 * Holds the list of coin balances, each a denom and amount pair.
 */
package com.zalnera.wallace.data.model.response

data class CosmosBalanceResponse(
    val balances : List<CosmosBalance>
)
