/*
 * Keeps only the hash of a claim transaction taken from a web3j TransactionException; the private
 * constructor forces creation through from.
 */
package com.zalnera.wallace.data.model

import kotlinx.parcelize.Parcelize
import org.web3j.protocol.exceptions.TransactionException

@Parcelize
data class RewardsClaimTransactionPending private constructor(
    val transactionHash: String
) : RewardsClaimTransaction() {

    companion object {
        /**
         * Returns null when the exception has no hash or an empty one, so callers must handle that
         * case.
         */
        fun from(exception: TransactionException) =
            if (exception.transactionHash.isPresent)
                exception.transactionHash.get()
                    .let {
                        if (it.isNotEmpty())
                            RewardsClaimTransactionPending(it)
                        else null
                    }
            else null
    }
}
