/*
 * Looks up a balance for an address on a network and falls back to zero in many cases. Zero is
 * returned for missing inputs, an empty node list, unsupported network types, and non-native
 * currencies without a token address. EVM networks go through SmartContractOperator: native
 * balances directly, token balances via a reconnect and a contract read timed by the operator's
 * logger. Cosmos SDK networks go to BalanceRepository, where an error is thrown instead of
 * becoming zero.
 */
package app.wallet.domain

import app.logging.RemoteLog
import app.repository.BalanceRepository
import app.wallet.contract.GetBalanceTask
import org.web3j.tx.gas.DefaultGasProvider as GasProvider
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import com.zalnera.wallace.dlt.abi.Abi
import com.zalnera.wallace.utils.RemoteHosts
import java.math.BigInteger
import org.web3j.tx.ClientTransactionManager
import org.web3j.tx.response.NoOpProcessor

class RetrieveBalanceUseCase(
    private val balanceRepository: BalanceRepository,
    private val smartContractOperator: SmartContractOperator
) {
    init {
        RemoteLog
    }

    suspend fun retrieveBalanceOf(network: WNetwork?, currency: WCurrency?, address: WAddress?): BigInteger {
        // Branches are tried in order, so the node list is only examined once the network is known
        // to be non-null.
        val balance = when {
            network == null -> BigInteger.ZERO
            network.nodeList == null || network.nodeList.isEmpty() -> BigInteger.ZERO
            currency == null || address == null -> BigInteger.ZERO
            else -> {
                when (network.networkType) {
                    NetworkType.EVMAddress -> {
                        // A fixed fallback host is used only when firstOrNull yields null.
                        val nodeUrl = network.nodeList.firstOrNull()
                            ?: RemoteHosts.url("https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY")
                        if (currency.isNativeCurrency) {
                            smartContractOperator.getCurrencyBalance(nodeUrl = nodeUrl, address = address.value)
                        } else {
                            if (currency.tokenAddress.isNotEmpty()) {
                                val tokenAddress = currency.tokenAddress
                                // The holder's address serves both as the from address of the
                                // transaction manager and as the account queried by
                                // GetBalanceTask.
                                val contractAddress = address.value
                                try {
                                    // The operator's web3j is reconnected to this node before the
                                    // token contract is bound to it.
                                    smartContractOperator.reconnect(nodeUrl = nodeUrl)
                                    // NoOpProcessor returns without polling for receipts, which
                                    // fits the read-only balance call.
                                    val userKeyPair = ClientTransactionManager(
                                        smartContractOperator.web3j,
                                        contractAddress,
                                        NoOpProcessor(
                                            smartContractOperator.web3j
                                        )
                                    )
                                    val tokenAbi = Abi(
                                        tokenAddress,
                                        smartContractOperator.web3j,
                                        userKeyPair,
                                        GasProvider()
                                    )
                                    // The timed result is cast to BigInteger; any other type
                                    // throws and ends in the catch below.
                                    smartContractOperator.logger.timeBlockchain(
                                        "getTokenBalance",
                                        GetBalanceTask(tokenAbi, contractAddress)
                                    ) as BigInteger
                                } catch (e: Exception) {
                                    // Any failure in the token path is logged and turned into
                                    // zero, so token errors never reach the caller.
                                    val message = "getTokenBalance"
                                    smartContractOperator.logger
                                        .logError(
                                            "SmartContractOperator",
                                            message,
                                            e
                                        )
                                    BigInteger.ZERO
                                }
                            } else {
                                BigInteger.ZERO
                            }
                        }
                    }
                    NetworkType.COSMOSSDKAddress -> {
                        // Unlike the EVM token path, errors from the Cosmos lookup propagate out
                        // of retrieveBalanceOf.
                        retrieveCosmosSdkBalanceOf(address = address, tokenAddress = currency.tokenAddress)

                    }
                    else -> BigInteger.ZERO
                }
            }
        }
        return balance
    }

    suspend fun retrieveCosmosSdkBalanceOf(address: WAddress, tokenAddress: String): BigInteger {
        // A WError is rethrown as its throwable; a WSuccess yields its data as the balance.
        return when(val result = balanceRepository.getCosmosSdkBalance(address.value, tokenAddress)) {
            is WError -> throw result.throwable
            is WSuccess -> result.data
        }
    }
}
