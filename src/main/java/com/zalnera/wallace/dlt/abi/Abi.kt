package com.zalnera.wallace.dlt.abi

import java.math.BigInteger
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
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
 * Contract wrapper of an ERC-20 token: the calls the app makes on any token contract.
 */
class Abi(
    contractAddress: String,
    web3j: Web3j?,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider,
) : Contract(BIN_NOT_PROVIDED, contractAddress, web3j, transactionManager, gasProvider) {

    fun transfer(to: String, amount: BigInteger): RemoteFunctionCall<TransactionReceipt> =
        b(Function("transfer", listOf<Type<*>>(Address(to), Uint256(amount)), emptyList()))

    fun allowance(holder: String, spender: String): RemoteFunctionCall<BigInteger> =
        executeRemoteCallSingleValueReturn(
            Function("allowance", listOf<Type<*>>(Address(holder), Address(spender)), listOf(UINT256)),
            BigInteger::class.java
        )

    /** The token balance of [address] (balanceOf). */
    fun getBalance(address: String): RemoteFunctionCall<BigInteger> =
        executeRemoteCallSingleValueReturn(
            Function("balanceOf", listOf<Type<*>>(Address(address)), listOf(UINT256)),
            BigInteger::class.java
        )

    /** Signs and sends any function of the token, e.g. an approve built by the caller. */
    fun b(function: Function): RemoteFunctionCall<TransactionReceipt> = executeRemoteCallTransaction(function)

    private companion object {
        val UINT256: TypeReference<*> = object : TypeReference<Uint256>() {}
    }
}
