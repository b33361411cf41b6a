/*
 * Records a claim transaction's outcome from a web3j receipt together with its WTransaction.
 */
package com.zalnera.wallace.data.model

import org.web3j.protocol.core.methods.response.TransactionReceipt as TxReceipt
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

@Parcelize
data class RewardsClaimTransactionFinished(
    val transactionHash: String,
    val gasUsed: BigInteger,
    val isSuccess: Boolean,
    val transaction: WTransaction,
) : RewardsClaimTransaction() {

    companion object {
        /**
         * Throws IllegalStateException for a null or empty hash; isStatusOK fills isSuccess, so a
         * failed transaction still produces a Finished value.
         */
        fun from(tr: TxReceipt, transaction: WTransaction): RewardsClaimTransaction =
            if(tr.transactionHash != null && tr.transactionHash.isNotEmpty())
            RewardsClaimTransactionFinished(tr.transactionHash, tr.getGasUsed(), tr.isStatusOK, transaction)
            else throw IllegalStateException("Null hash?")
    }
}
