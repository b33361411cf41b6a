// Part of the stand-in servers (not the app): JSON-RPC posted to any path the backend stand-in
// doesn't serve, as the app's gas estimates are (WalletService.estimateGas to any URL,
// NodeApiProvider). The EVM node stand-in can answer first through `node`; what it leaves, or
// all of it while there is none, gets eth_estimateGas from the shared Ledger. A path /evm/CHAIN
// (the node URLs networkInfo gives) names the chain.
package standin

import com.google.gson.JsonObject
import java.math.BigInteger
import org.web3j.utils.Numeric

class EvmRpc(private val ledger: Ledger) {
    /** The EVM node stand-in's JSON-RPC: a reply (as an object Gson writes), or null to leave the request here. */
    var node: ((chainId: Long?, request: JsonObject) -> Any?)? = null

    fun call(path: String, request: JsonObject): Any {
        val chainId = Regex("/evm/(\\d+)").find(path)?.groupValues?.get(1)?.toLong()
        node?.invoke(chainId, request)?.let { return it }
        val reply = mutableMapOf<String, Any?>("jsonrpc" to "2.0", "id" to request.get("id"))
        try {
            val method = request.str("method")
            if (method != "eth_estimateGas") throw RpcError(-32601, "the method $method does not exist/is not available")
            reply["result"] = "0x" + estimate(chainId, request.arr("params")[0].asJsonObject).toString(16)
        } catch (e: RpcError) {
            reply["error"] = mapOf("code" to e.code, "message" to e.message)
        }
        return reply
    }

    private class RpcError(val code: Int, message: String) : Exception(message)

    private fun quantity(text: String?): BigInteger = when {
        text.isNullOrEmpty() || text == "0x" -> BigInteger.ZERO
        text.startsWith("0x") -> BigInteger(text.substring(2), 16)
        else -> BigInteger(text)
    }

    // Intrinsic gas (21000 and the calldata bytes) plus a cost per kind of call; a token transfer
    // beyond the sender's token balance reverts, and gas times price plus value must be covered.
    private fun estimate(chainId: Long?, tx: JsonObject): BigInteger {
        val from = tx.str("from")
        val data = Numeric.hexStringToByteArray(tx.strOr("data", ""))
        var gas = 21000L + data.sumOf { if (it.toInt() == 0) 4L else 16L }
        if (data.size >= 4) {
            gas += when (Numeric.toHexStringNoPrefix(data.copyOfRange(0, 4))) {
                "a9059cbb" -> {
                    val amount = BigInteger(1, data.copyOfRange(36, 68))
                    if (chainId != null && ledger.tokenBalance(chainId, tx.str("to"), from) < amount) {
                        throw RpcError(-32000, "execution reverted: ERC20: transfer amount exceeds balance")
                    }
                    30000L
                }
                "095ea7b3" -> 24000L
                else -> 60000L
            }
        }
        if (chainId != null) {
            val cost = quantity(tx.strOr("gasPrice", "")) * gas.toBigInteger() + quantity(tx.strOr("value", ""))
            if (ledger.nativeBalance(chainId, from) < cost) throw RpcError(-32000, "insufficient funds for gas * price + value")
        }
        return gas.toBigInteger()
    }
}
