/*
 * Sends a claimReward call through the claim contract wrapper and returns its transaction hash,
 * blocking the calling thread until the call completes. The two hex strings are turned into byte
 * arrays before the call. A MessageDecodingException is logged at debug level with the credentials
 * address, gas price, gas limit, contractAddress and chainId, then rethrown. Other exceptions
 * propagate without logging.
 */
package com.zalnera.wallace.dlt

import com.zalnera.wallace.dlt.abi.ClaimAbi
import org.web3j.utils.Numeric
import java.math.BigInteger
import org.web3j.exceptions.MessageDecodingException
import org.web3j.crypto.Credentials

class ClaimGeosTask(
    private val abi: ClaimAbi,
    private val contract: String,
    private val amount: BigInteger,
    private val first: String,
    private val second: String,
    private val operator: SmartContractOperator,
    private val credentials: Credentials,
    private val gasPrice: BigInteger,
    private val gasLimit: BigInteger,
    private val contractAddress: String,
    private val chainId: Long
) : () -> String? {
    /**
     * The safe calls make the result null when sendAsync returns null, or when get yields a null
     * receipt.
     */
    override fun invoke(): String? {
        return try {
            abi.claimReward(
                contract,
                amount,
                Numeric.hexStringToByteArray(first),
                Numeric.hexStringToByteArray(second)
            ).sendAsync()?.get()?.transactionHash
        } catch (ex: MessageDecodingException) {
            operator.logger.logDebug(
                "SmartContractOperator",
                "Attempting to claim geos '${credentials.address}' gasPrice $gasPrice gasLimit $gasLimit contactAddress $contractAddress chainId $chainId"
            )
            throw ex
        }
    }
}
