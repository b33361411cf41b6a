/*
 * Builds ABI call data for a contract function chosen by name and submits it as a raw transaction
 * through a web3j transaction manager. The object is a no-argument function, so the caller decides
 * when the send happens. Each invoke encodes afresh, so the deadline is measured from the call
 * rather than from construction.
 */
package com.zalnera.wallace.dlt

import org.web3j.crypto.Credentials
import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.tx.TransactionManager as TransactionSender
import util.TimeUtils.nowInSeconds as currentTimeSeconds

/**
 * Encodes [functionName] with (amount, path, recipient, deadline 20 minutes ahead) and
 * sends it to [contractAddress] with the given gas settings and [value].
 */
internal class ContractCallWithArgs(
    private val sender: TransactionSender,
    private val gasPrice: BigInteger,
    private val gasLimit: BigInteger,
    private val contractAddress: String,
    private val functionName: String,
    private val tokenId: BigInteger,
    private val addresses: List<org.web3j.abi.datatypes.Address>,
    private val credentials: Credentials,
    private val value: BigInteger
) : () -> Any? {

    override fun invoke(): Any? {
        val fromAddress = credentials.address
        // Arguments are encoded in this fixed order, with the signer's own address in the third
        // slot. The output list is empty because only the call data is needed. Deadline example: a
        // clock value of 1,000,000 encodes as 1,001,200.
        val transactionData = FunctionEncoder.encode(
            Function(
                functionName,
                listOf(
                    Uint256(tokenId),
                    DynamicArray(org.web3j.abi.datatypes.Address::class.java, addresses),
                    org.web3j.abi.datatypes.Address(fromAddress),
                    Uint256(BigInteger.valueOf(currentTimeSeconds() + (20 * 60))) // 20 minutes
                ),
                listOf()
            )
        )
        // The transaction manager's response is returned unchanged as Any?. Nothing here waits for
        // a receipt.
        return sender.sendTransaction(
            gasPrice,
            gasLimit,
            contractAddress,
            transactionData,
            value
        )
    }
}
