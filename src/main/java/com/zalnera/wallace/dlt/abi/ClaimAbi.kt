package com.zalnera.wallace.dlt.abi

import java.math.BigInteger
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.Contract
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.ContractGasProvider

/**
 * Contract wrapper of the rewards claim contract on Polygon.
 */
class ClaimAbi(
    contractAddress: String,
    web3j: Web3j?,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider,
) : Contract(BIN_NOT_PROVIDED, contractAddress, web3j, transactionManager, gasProvider) {

    /**
     * Pays [amount] of the claim [claimId] to the sender; [signature1] and [signature2] are the
     * two signatures the rewards backend hands out for it. Encoded as getEstimatedClaimFee
     * estimates it.
     */
    fun claimReward(
        claimId: String,
        amount: BigInteger,
        signature1: ByteArray,
        signature2: ByteArray,
    ): RemoteFunctionCall<TransactionReceipt> = executeRemoteCallTransaction(
        Function(
            "claimReward",
            listOf<Type<*>>(Utf8String(claimId), Uint256(amount), DynamicBytes(signature1), DynamicBytes(signature2)),
            emptyList()
        )
    )
}
