package com.zalnera.wallace.dlt

import org.web3j.protocol.core.methods.response.TransactionReceipt
import com.zalnera.wallace.dlt.abi.Abi
import java.math.BigInteger
import java.util.Arrays
import java.util.Collections
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type

class ApproveTask(
    private val abi: Abi,
    private val spender: String
) : () -> String? {
    override fun invoke(): String? {
        // Largest uint256 value, i.e. an unlimited allowance.
        val max = BigInteger("115792089237316195423570985008687907853269984665640564039457584007913129639935")
        // Builds approve(spender, max) with no declared outputs.
        val function = Function(
            "approve",
            Arrays.asList<Type<*>>(Address(spender), Uint256(max)),
            Collections.emptyList()
        )
        // Blocks the calling thread until the call completes. Casting to TransactionReceipt throws if any other
        // response type comes back.
        return (abi.b(function).sendAsync().get() as TransactionReceipt).transactionHash
    }
}
