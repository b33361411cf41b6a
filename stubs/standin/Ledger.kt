// Part of the stand-in servers (not the app): the one in-memory ledger behind the backend
// stand-in's balances and the EVM node stand-in's state, so what one changes the other shows.
// EVM amounts are kept per chain id and address (native coin, ERC-20 tokens by contract,
// allowances, nonces); Cosmos-type (Odin) amounts per address and denom.
package standin

import java.math.BigInteger

class Ledger {
    private val native = HashMap<Pair<Long, String>, BigInteger>()
    private val tokens = HashMap<Triple<Long, String, String>, BigInteger>()
    private val allowances = HashMap<List<Any>, BigInteger>()
    private val nonces = HashMap<Pair<Long, String>, BigInteger>()
    private val cosmos = HashMap<Pair<String, String>, BigInteger>()

    @Synchronized
    fun nativeBalance(chainId: Long, address: String): BigInteger =
        native[chainId to address.lowercase()] ?: BigInteger.ZERO

    @Synchronized
    fun setNativeBalance(chainId: Long, address: String, amount: BigInteger) {
        native[chainId to address.lowercase()] = amount
    }

    @Synchronized
    fun tokenBalance(chainId: Long, token: String, address: String): BigInteger =
        tokens[Triple(chainId, token.lowercase(), address.lowercase())] ?: BigInteger.ZERO

    @Synchronized
    fun setTokenBalance(chainId: Long, token: String, address: String, amount: BigInteger) {
        tokens[Triple(chainId, token.lowercase(), address.lowercase())] = amount
    }

    @Synchronized
    fun allowance(chainId: Long, token: String, owner: String, spender: String): BigInteger =
        allowances[listOf(chainId, token.lowercase(), owner.lowercase(), spender.lowercase())] ?: BigInteger.ZERO

    @Synchronized
    fun setAllowance(chainId: Long, token: String, owner: String, spender: String, amount: BigInteger) {
        allowances[listOf(chainId, token.lowercase(), owner.lowercase(), spender.lowercase())] = amount
    }

    @Synchronized
    fun nonce(chainId: Long, address: String): BigInteger =
        nonces[chainId to address.lowercase()] ?: BigInteger.ZERO

    @Synchronized
    fun incrementNonce(chainId: Long, address: String) {
        nonces[chainId to address.lowercase()] = nonce(chainId, address) + BigInteger.ONE
    }

    @Synchronized
    fun cosmosBalance(address: String, denom: String): BigInteger =
        cosmos[address to denom] ?: BigInteger.ZERO

    /** Every denom the address holds. */
    @Synchronized
    fun cosmosBalances(address: String): Map<String, BigInteger> =
        cosmos.filterKeys { it.first == address }.mapKeys { it.key.second }

    @Synchronized
    fun setCosmosBalance(address: String, denom: String, amount: BigInteger) {
        cosmos[address to denom] = amount
    }
}
