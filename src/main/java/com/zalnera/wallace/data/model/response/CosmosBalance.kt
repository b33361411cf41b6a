/*
 * One coin balance: a denomination and its amount as a string.
 */
package com.zalnera.wallace.data.model.response

data class CosmosBalance(
        val denom : String,
        val amount : String
)
