/*
 * Wraps the rewards transactions payload, which stays null if the response omits it.
 */
package com.zalnera.wallace.data.model.response

data class RewardsTransactionsContainerResponse (
        val transactions: RewardsTransactionsResponse?
)
