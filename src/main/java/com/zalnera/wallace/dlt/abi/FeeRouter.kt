package com.zalnera.wallace.dlt.abi

import java.math.BigInteger
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.Contract
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.ContractGasProvider

/**
 * Contract wrapper of the fee router, a Uniswap-V2-style router that swaps along a path of
 * token addresses.
 */
class FeeRouter(
    contractAddress: String,
    web3j: Web3j?,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider,
) : Contract(BIN_NOT_PROVIDED, contractAddress, web3j, transactionManager, gasProvider) {

    fun swapExactTokensForETH(
        amountIn: BigInteger,
        amountOutMin: BigInteger,
        path: List<String>,
        to: String,
        deadline: BigInteger,
    ): RemoteFunctionCall<TransactionReceipt> =
        executeRemoteCallTransaction(swap("swapExactTokensForETH", amountIn, amountOutMin, path, to, deadline))

    fun swapExactTokensForTokens(
        amountIn: BigInteger,
        amountOutMin: BigInteger,
        path: List<String>,
        to: String,
        deadline: BigInteger,
    ): RemoteFunctionCall<TransactionReceipt> =
        executeRemoteCallTransaction(swap("swapExactTokensForTokens", amountIn, amountOutMin, path, to, deadline))

    /** Signs and sends a router function built by the caller and waits for its receipt. */
    fun execute(function: Function): TransactionReceipt = executeTransaction(function)

    private fun swap(
        name: String,
        amountIn: BigInteger,
        amountOutMin: BigInteger,
        path: List<String>,
        to: String,
        deadline: BigInteger,
    ) = Function(
        name,
        listOf<Type<*>>(
            Uint256(amountIn),
            Uint256(amountOutMin),
            DynamicArray(Address::class.java, path.map { Address(it) }),
            Address(to),
            Uint256(deadline)
        ),
        emptyList()
    )
}
