/*
 * Prepares a swap of an exact token amount for ETH and hands it to a fee router to execute. Each
 * invoke rebuilds the call, so the deadline counts from the moment of invocation.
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
 * Runs `swapExactTokensForETH` on the fee router along [path], paying out to the
 * credentials' address, with a deadline 20 minutes from now.
 */
class SwapExactTokensForEthCall(
    private val router: FeeRouter,
    private val amountIn: BigInteger,
    private val amountOutMin: BigInteger,
    private val path: List<String>,
    private val credentials: Credentials
) : () -> Any? {

    override fun invoke(): Any? {
        val fromAddress = credentials.address
        // Utils.typeMap turns each path string into an Address, keeping the given order. The
        // output goes to the signer's own address. The deadline is the clock value plus 1200; for
        // example, 500 becomes 1700.
        val functionCall = Function(
            "swapExactTokensForETH",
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
        // Whatever router.execute returns is passed back as is.
        return router.execute(functionCall)
    }
}
