/*
 * Sends a transfer(address, uint256) call for amount to the recipient through abi and returns the
 * transaction hash, blocking the calling thread until the call completes. A
 * MessageDecodingException is logged at debug level with the recipient, amount, gas settings,
 * contractAddress and chainId, then rethrown. Other failures, including a ClassCastException when
 * the response is not a TransactionReceipt, propagate without logging.
 */
package com.zalnera.wallace.dlt

import org.web3j.protocol.core.methods.response.TransactionReceipt
import com.zalnera.wallace.dlt.abi.Abi
import java.math.BigInteger
import java.util.Arrays
import java.util.Collections
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.exceptions.MessageDecodingException
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type

class SendTokenTask(
    private val abi: Abi,
    private val to: String,
    private val amount: BigInteger,
    private val operator: SmartContractOperator,
    private val gasPrice: BigInteger,
    private val gasLimit: BigInteger,
    private val contractAddress: String,
    private val chainId: String
) : () -> String? {

    override fun invoke(): String? =
        try {
            // No output types are declared, so no return value is decoded and the hash is read
            // from the receipt.
            val function = Function(
                "transfer",
                Arrays.asList<Type<*>>(Address(to), Uint256(amount)),
                Collections.emptyList()
            )
            (abi.b(function).sendAsync().get() as TransactionReceipt).transactionHash
        } catch (ex: MessageDecodingException) {
            operator.logger.logDebug(
                "SmartContractOperator",
                "Attempting to sendToken to '$to' amount '$amount' gasPrice $gasPrice gasLimit $gasLimit contactAddress $contractAddress chainId $chainId"
            )
            // Rethrowing means the catch branch never supplies the expression's value, so a
            // successful call is the only way to get a hash.
            throw ex
        }
}
