/*
 * Prepares a token-to-token swap for an exact input amount and passes it to a fee router to run.
 * The call, including its deadline, is rebuilt on every invoke rather than at construction.
 */
package com.zalnera.wallace.dlt

import com.zalnera.wallace.dlt.abi.FeeRouter
import org.web3j.crypto.Credentials
import java.math.BigInteger
import org.web3j.abi.Utils
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import util.TimeUtils.nowInSeconds as currentTimeSeconds

/**
 * Runs `swapExactTokensForTokens` on the fee router along [path], paying out to the
 * credentials' address, with a deadline 20 minutes from now.
 */
class SwapExactTokensForTokensCall(
    private val router: FeeRouter,
    private val amountIn: BigInteger,
    private val amountOutMin: BigInteger,
    private val path: List<String>,
    private val credentials: Credentials
) : () -> Any? {

    override fun invoke(): Any? {
        val fromAddress = credentials.address
        // Path order is kept as given when typeMap converts each string to an Address. The
        // signer's address receives the output. A clock value of 2,000 yields a deadline of 3,200.
        val functionCall = Function(
            "swapExactTokensForTokens",
            listOf(
                Uint256(amountIn),
                Uint256(amountOutMin),
                DynamicArray(
                    Address::class.java,
                    Utils.typeMap(path, Address::class.java)
                ),
                Address(fromAddress),
                Uint256(BigInteger.valueOf(currentTimeSeconds() + (20 * 60))) // 20 minutes
            ),
            listOf()
        )
        // The router's result is returned unchanged.
        return router.execute(functionCall)
    }
}
