// Part of the stand-in servers (not the app): an EVM node on this machine answering the JSON-RPC
// calls of the app's web3j client and fee estimators over HTTP. Its state is the shared Ledger
// (native and ERC-20 balances, allowances and nonces per chain id and address); the node keeps
// only what a node alone knows: receipts, the block height, its fee routers and claim contracts.
// - Any address answers the ERC-20 calls (transfer, approve, balanceOf, allowance, decimals).
// - A registered fee router swaps along a path, Uniswap-V2 style (0.3 % fee, constant product),
//   against reserves that are its own token balances in the Ledger; the network's native coin
//   enters and leaves as the router's balance of the registered wrapped-native token.
// - A registered claim contract pays each claim id once, from its balance of its reward token, when
//   its two signatures are its two signers' personal_sign of Keccak-256(claim id, amount as
//   uint256, claimer's address), as the rewards backend hands them out.
// The node serves on its own port (start, url) or answers through another server (answer); the
// chain is the last path segment of the URL, else the default chain.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric

class EvmNode(private val ledger: Ledger, private val defaultChainId: Long) {
    /** The price eth_gasPrice reports, in wei. */
    @Volatile
    var gasPrice: BigInteger = BigInteger.valueOf(1_000_000_000L)

    private var server: HttpServer? = null
    private val receipts = HashMap<String, JsonObject>()
    private val blocks = HashMap<Long, Long>()
    private val routers = HashMap<Pair<Long, String>, String>()
    private val claimContracts = HashMap<Pair<Long, String>, Pair<String, List<String>>>()
    private val claimed = HashSet<Triple<Long, String, String>>()
    private val decimals = HashMap<Pair<Long, String>, Int>()

    /** Serves on [port] of 127.0.0.1; 0 takes a free one. */
    fun start(port: Int = 0): EvmNode = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
    }

    /** The node URL of a chain on this node's own port, for the networks' node lists. */
    fun url(chainId: Long = defaultChainId) = "http://127.0.0.1:${server!!.address.port}/$chainId"

    /** Makes [router] a fee router whose native-coin leg is [wrappedNative]. */
    fun addRouter(chainId: Long, router: String, wrappedNative: String) = synchronized(ledger) {
        routers[chainId to router.lowercase()] = wrappedNative.lowercase()
    }

    /** Makes [contract] a claim contract paying out its balance of [token] on the two [signers]' word. */
    fun addClaimContract(chainId: Long, contract: String, token: String, signers: List<String>) = synchronized(ledger) {
        claimContracts[chainId to contract.lowercase()] = token.lowercase() to signers.map { it.lowercase() }
    }

    /** ERC-20 decimals of a token; 18 unless set. */
    fun setDecimals(chainId: Long, token: String, value: Int) = synchronized(ledger) {
        decimals[chainId to token.lowercase()] = value
    }

    private class RpcError(val code: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val chainId = exchange.requestURI.path.trim('/').substringAfterLast('/').toLongOrNull()
        val response = try {
            answer(chainId, JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject)
        } catch (e: Exception) {
            reply(JsonNull.INSTANCE, null, RpcError(-32700, e.toString()))
        }
        val bytes = Backend.gson.toJson(response).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The JSON-RPC reply to [request] on [chainId] (the default chain when null). */
    fun answer(chainId: Long?, request: JsonObject): JsonObject {
        val id = request.get("id") ?: JsonNull.INSTANCE
        return try {
            val method = request.get("method").asString
            val params = request.getAsJsonArray("params") ?: JsonArray()
            reply(id, synchronized(ledger) { dispatch(chainId ?: defaultChainId, method, params) }, null)
        } catch (e: RpcError) {
            reply(id, null, e)
        } catch (e: Exception) {
            reply(id, null, RpcError(-32602, e.toString()))
        }
    }

    private fun reply(id: JsonElement, result: JsonElement?, error: RpcError?) = JsonObject().apply {
        addProperty("jsonrpc", "2.0")
        add("id", id)
        if (error == null) {
            add("result", result)
        } else {
            add("error", JsonObject().apply {
                addProperty("code", error.code)
                addProperty("message", error.message)
            })
        }
    }

    private fun dispatch(chainId: Long, method: String, params: JsonArray): JsonElement = when (method) {
        "eth_chainId", "net_version" -> quantity(BigInteger.valueOf(chainId))
        "eth_blockNumber" -> quantity(BigInteger.valueOf(blocks[chainId] ?: 0L))
        "eth_gasPrice" -> quantity(gasPrice)
        "eth_getBalance" -> quantity(ledger.nativeBalance(chainId, params[0].asString))
        "eth_getTransactionCount" -> quantity(ledger.nonce(chainId, params[0].asString))
        "eth_estimateGas", "eth_call" -> {
            val call = params[0].asJsonObject
            val journal = Journal(chainId)
            try {
                val (output, gas) = execute(
                    journal,
                    call.text("from") ?: ZERO_ADDRESS,
                    call.text("to") ?: throw RpcError(-32000, "contract creation not supported"),
                    call.text("value")?.let { Numeric.decodeQuantity(it) } ?: BigInteger.ZERO,
                    call.text("data") ?: call.text("input") ?: "0x",
                )
                if (method == "eth_call") json(output) else quantity(BigInteger.valueOf(gas))
            } catch (e: Revert) {
                throw RpcError(e.code, e.message!!)
            } finally {
                journal.rollback()
            }
        }
        "eth_sendRawTransaction" -> json(sendRaw(chainId, params[0].asString))
        "eth_getTransactionReceipt" -> receipts[params[0].asString.lowercase()] ?: JsonNull.INSTANCE
        else -> throw RpcError(-32601, "the method $method does not exist/is not available")
    }

    private fun sendRaw(chainId: Long, raw: String): String {
        val tx = TransactionDecoder.decode(raw) as? SignedRawTransaction
            ?: throw RpcError(-32000, "transaction is not signed")
        if (tx.chainId != chainId) throw RpcError(-32000, "invalid chain id for signer")
        val from = tx.from.lowercase()
        val to = tx.to?.takeIf { it.isNotEmpty() && it != "0x" }?.lowercase()
            ?: throw RpcError(-32000, "contract creation not supported")
        val nonce = ledger.nonce(chainId, from)
        if (tx.nonce < nonce) throw RpcError(-32000, "nonce too low")
        if (tx.nonce > nonce) throw RpcError(-32000, "nonce too high")
        if (ledger.nativeBalance(chainId, from) < tx.gasLimit * tx.gasPrice + tx.value) {
            throw RpcError(-32000, "insufficient funds for gas * price + value")
        }

        // A transaction that reverts or runs out of gas is still mined: its nonce is used and its
        // gas paid, but none of its effects stay.
        val journal = Journal(chainId)
        val gasUsed = try {
            val gas = execute(journal, from, to, tx.value, tx.data ?: "").second
            if (gas > tx.gasLimit.toLong()) throw Revert("out of gas")
            gas
        } catch (e: Revert) {
            journal.rollback()
            null
        }
        val paid = BigInteger.valueOf(gasUsed ?: tx.gasLimit.toLong())
        ledger.setNativeBalance(chainId, from, ledger.nativeBalance(chainId, from) - paid * tx.gasPrice)
        ledger.incrementNonce(chainId, from)

        val block = (blocks[chainId] ?: 0L) + 1
        blocks[chainId] = block
        val hash = Hash.sha3(raw).lowercase()
        receipts[hash] = JsonObject().apply {
            addProperty("transactionHash", hash)
            addProperty("transactionIndex", "0x0")
            addProperty("blockHash", Hash.sha3(Numeric.toHexStringWithPrefix(BigInteger.valueOf(block))))
            addProperty("blockNumber", Numeric.toHexStringWithPrefix(BigInteger.valueOf(block)))
            addProperty("from", from)
            addProperty("to", to)
            addProperty("cumulativeGasUsed", Numeric.toHexStringWithPrefix(paid))
            addProperty("gasUsed", Numeric.toHexStringWithPrefix(paid))
            addProperty("effectiveGasPrice", Numeric.toHexStringWithPrefix(tx.gasPrice))
            addProperty("status", if (gasUsed != null) "0x1" else "0x0")
            addProperty("type", "0x0")
            addProperty("logsBloom", "0x" + "0".repeat(512))
            add("logs", JsonArray())
        }
        return hash
    }

    private class Revert(message: String, val code: Int = 3) : Exception(message)

    /** Ledger writes of one call, undone if it reverts or is only simulated. */
    private inner class Journal(val chainId: Long) {
        private val undo = ArrayList<() -> Unit>()

        fun native(address: String) = ledger.nativeBalance(chainId, address)

        fun token(token: String, address: String) = ledger.tokenBalance(chainId, token, address)

        fun setNative(address: String, amount: BigInteger) {
            val old = native(address)
            undo.add { ledger.setNativeBalance(chainId, address, old) }
            ledger.setNativeBalance(chainId, address, amount)
        }

        fun setToken(token: String, address: String, amount: BigInteger) {
            val old = token(token, address)
            undo.add { ledger.setTokenBalance(chainId, token, address, old) }
            ledger.setTokenBalance(chainId, token, address, amount)
        }

        fun setAllowance(token: String, owner: String, spender: String, amount: BigInteger) {
            val old = ledger.allowance(chainId, token, owner, spender)
            undo.add { ledger.setAllowance(chainId, token, owner, spender, old) }
            ledger.setAllowance(chainId, token, owner, spender, amount)
        }

        fun claim(contract: String, claimId: String) {
            val key = Triple(chainId, contract, claimId)
            if (!claimed.add(key)) throw Revert("execution reverted: already claimed")
            undo.add { claimed.remove(key) }
        }

        fun moveToken(token: String, from: String, to: String, amount: BigInteger) {
            if (token(token, from) < amount) throw Revert("execution reverted: ERC20: transfer amount exceeds balance")
            setToken(token, from, token(token, from) - amount)
            setToken(token, to, token(token, to) + amount)
        }

        fun rollback() {
            undo.asReversed().forEach { it() }
            undo.clear()
        }
    }

    /** Runs a call from [from]; returns its ABI-encoded output and the gas it takes. */
    private fun execute(j: Journal, from: String, to: String, value: BigInteger, data: String): Pair<String, Long> {
        val sender = from.lowercase()
        val target = to.lowercase()
        if (value.signum() > 0) {
            if (j.native(sender) < value) throw Revert("insufficient funds for transfer", -32000)
            j.setNative(sender, j.native(sender) - value)
            j.setNative(target, j.native(target) + value)
        }
        val input = Numeric.cleanHexPrefix(data)
        if (input.isEmpty()) return "0x" to 21_000L
        if (input.length < 8) throw Revert("execution reverted")
        val args = input.substring(8)
        // The wrapped-native token of a fee router; null for any other address.
        val wrapped = routers[j.chainId to target]
        val selector = "0x" + input.substring(0, 8).lowercase()
        return when (selector) {
            TRANSFER -> {
                val (recipient, amount) = decode(args, ADDRESS, UINT)
                j.moveToken(target, sender, (recipient as String).lowercase(), amount as BigInteger)
                encode(Bool(true)) to 52_000L
            }
            APPROVE -> {
                val (spender, amount) = decode(args, ADDRESS, UINT)
                j.setAllowance(target, sender, (spender as String).lowercase(), amount as BigInteger)
                encode(Bool(true)) to 46_000L
            }
            BALANCE_OF -> encode(Uint256(j.token(target, decode(args, ADDRESS)[0] as String))) to 24_000L
            ALLOWANCE -> {
                val (owner, spender) = decode(args, ADDRESS, ADDRESS)
                encode(Uint256(ledger.allowance(j.chainId, target, owner as String, spender as String))) to 24_000L
            }
            DECIMALS -> encode(Uint256(BigInteger.valueOf((decimals[j.chainId to target] ?: 18).toLong()))) to 22_000L
            GET_AMOUNTS_OUT, GET_AMOUNTS_IN -> {
                wrapped ?: throw Revert("execution reverted")
                val (amount, path) = decode(args, UINT, ADDRESS_ARRAY)
                val amounts = if (selector == GET_AMOUNTS_OUT) {
                    amountsOut(j, target, amount as BigInteger, addresses(path))
                } else {
                    amountsIn(j, target, amount as BigInteger, addresses(path))
                }
                encode(DynamicArray(Uint256::class.java, amounts.map { Uint256(it) })) to 40_000L
            }
            SWAP_TOKENS_FOR_TOKENS, SWAP_TOKENS_FOR_ETH -> {
                wrapped ?: throw Revert("execution reverted")
                val (amountIn, amountOutMin, path, recipient, deadline) =
                    decode(args, UINT, UINT, ADDRESS_ARRAY, ADDRESS, UINT)
                val tokens = addresses(path)
                val forEth = selector == SWAP_TOKENS_FOR_ETH
                if (forEth && tokens.last() != wrapped) throw Revert("execution reverted: INVALID_PATH")
                val allowance = ledger.allowance(j.chainId, tokens.first(), sender, target)
                if (allowance < amountIn as BigInteger) throw Revert("execution reverted: ERC20: insufficient allowance")
                j.setAllowance(tokens.first(), sender, target, allowance - amountIn)
                val amounts = amountsOut(j, target, amountIn, tokens)
                checkSwap(amounts, amountOutMin as BigInteger, deadline as BigInteger)
                j.moveToken(tokens.first(), sender, target, amountIn)
                payOut(j, target, tokens.last(), (recipient as String).lowercase(), amounts.last(), forEth)
                encode(DynamicArray(Uint256::class.java, amounts.map { Uint256(it) })) to 150_000L
            }
            SWAP_ETH_FOR_TOKENS -> {
                wrapped ?: throw Revert("execution reverted")
                val (amountOutMin, path, recipient, deadline) = decode(args, UINT, ADDRESS_ARRAY, ADDRESS, UINT)
                val tokens = addresses(path)
                if (tokens.first() != wrapped) throw Revert("execution reverted: INVALID_PATH")
                val amounts = amountsOut(j, target, value, tokens)
                checkSwap(amounts, amountOutMin as BigInteger, deadline as BigInteger)
                // The value already reached the router; it is held as wrapped native from here.
                j.setNative(target, j.native(target) - value)
                j.setToken(wrapped, target, j.token(wrapped, target) + value)
                payOut(j, target, tokens.last(), (recipient as String).lowercase(), amounts.last(), false)
                encode(DynamicArray(Uint256::class.java, amounts.map { Uint256(it) })) to 150_000L
            }
            CLAIM_REWARD -> {
                val (reward, signers) = claimContracts[j.chainId to target] ?: throw Revert("execution reverted")
                val (claimId, amount, first, second) = decode(args, STRING, UINT, BYTES, BYTES)
                val claim = Hash.sha3((claimId as String).toByteArray() + Numeric.toBytesPadded(amount as BigInteger, 32) +
                    Numeric.hexStringToByteArray(sender))
                if (signer(claim, first as ByteArray) != signers[0] || signer(claim, second as ByteArray) != signers[1]) {
                    throw Revert("execution reverted: invalid signature")
                }
                j.claim(target, claimId)
                j.moveToken(reward, target, sender, amount)
                "0x" to 90_000L
            }
            else -> throw Revert("execution reverted")
        }
    }

    /** The address whose personal_sign of [message] is [signature] (r, s, v), or null. */
    private fun signer(message: ByteArray, signature: ByteArray): String? = try {
        val data = Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message, data))
    } catch (e: Exception) {
        null
    }

    private fun checkSwap(amounts: List<BigInteger>, amountOutMin: BigInteger, deadline: BigInteger) {
        if (deadline < BigInteger.valueOf(System.currentTimeMillis() / 1000L)) throw Revert("execution reverted: EXPIRED")
        if (amounts.last() < amountOutMin) throw Revert("execution reverted: INSUFFICIENT_OUTPUT_AMOUNT")
    }

    private fun payOut(j: Journal, router: String, token: String, to: String, amount: BigInteger, asNative: Boolean) {
        if (asNative) {
            if (j.token(token, router) < amount) throw Revert("execution reverted: INSUFFICIENT_LIQUIDITY")
            j.setToken(token, router, j.token(token, router) - amount)
            j.setNative(to, j.native(to) + amount)
        } else {
            j.moveToken(token, router, to, amount)
        }
    }

    private fun amountsOut(j: Journal, router: String, amountIn: BigInteger, path: List<String>): List<BigInteger> {
        if (path.size < 2) throw Revert("execution reverted: INVALID_PATH")
        val amounts = arrayListOf(amountIn)
        for (i in 0 until path.size - 1) {
            val reserveIn = j.token(path[i], router)
            val reserveOut = j.token(path[i + 1], router)
            if (reserveIn.signum() == 0 || reserveOut.signum() == 0) throw Revert("execution reverted: INSUFFICIENT_LIQUIDITY")
            val inWithFee = amounts.last() * FEE_KEPT
            amounts.add(inWithFee * reserveOut / (reserveIn * FEE_BASE + inWithFee))
        }
        return amounts
    }

    private fun amountsIn(j: Journal, router: String, amountOut: BigInteger, path: List<String>): List<BigInteger> {
        if (path.size < 2) throw Revert("execution reverted: INVALID_PATH")
        val amounts = arrayListOf(amountOut)
        for (i in path.size - 1 downTo 1) {
            val reserveIn = j.token(path[i - 1], router)
            val reserveOut = j.token(path[i], router)
            if (reserveIn.signum() == 0 || amounts.first() >= reserveOut) throw Revert("execution reverted: INSUFFICIENT_LIQUIDITY")
            amounts.add(0, reserveIn * amounts.first() * FEE_BASE / ((reserveOut - amounts.first()) * FEE_KEPT) + BigInteger.ONE)
        }
        return amounts
    }

    @Suppress("UNCHECKED_CAST")
    private fun decode(args: String, vararg types: TypeReference<*>): List<Any> =
        FunctionReturnDecoder.decode(args, types.map { it as TypeReference<Type<*>> }).map { it.value }

    @Suppress("UNCHECKED_CAST")
    private fun addresses(path: Any) = (path as List<Address>).map { it.value.lowercase() }

    private fun encode(value: Type<*>) = "0x" + FunctionEncoder.encodeConstructor(listOf(value))

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun json(value: String): JsonElement = JsonPrimitive(value)

    private fun quantity(value: BigInteger): JsonElement = json(Numeric.toHexStringWithPrefix(value))

    private companion object {
        const val ZERO_ADDRESS = "0x0000000000000000000000000000000000000000"

        /** The first four bytes of the Keccak-256 of a function's signature, as hex. */
        fun selectorOf(signature: String): String = Hash.sha3String(signature).substring(0, 10)

        val FEE_KEPT: BigInteger = BigInteger.valueOf(997)
        val FEE_BASE: BigInteger = BigInteger.valueOf(1000)

        val TRANSFER: String = selectorOf("transfer(address,uint256)")
        val APPROVE: String = selectorOf("approve(address,uint256)")
        val BALANCE_OF: String = selectorOf("balanceOf(address)")
        val ALLOWANCE: String = selectorOf("allowance(address,address)")
        val DECIMALS: String = selectorOf("decimals()")
        val GET_AMOUNTS_OUT: String = selectorOf("getAmountsOut(uint256,address[])")
        val GET_AMOUNTS_IN: String = selectorOf("getAmountsIn(uint256,address[])")
        val SWAP_TOKENS_FOR_TOKENS: String =
            selectorOf("swapExactTokensForTokens(uint256,uint256,address[],address,uint256)")
        val SWAP_TOKENS_FOR_ETH: String =
            selectorOf("swapExactTokensForETH(uint256,uint256,address[],address,uint256)")
        val SWAP_ETH_FOR_TOKENS: String =
            selectorOf("swapExactETHForTokens(uint256,address[],address,uint256)")
        val CLAIM_REWARD: String = selectorOf("claimReward(string,uint256,bytes,bytes)")

        val ADDRESS: TypeReference<*> = TypeReference.create(Address::class.java)
        val UINT: TypeReference<*> = TypeReference.create(Uint256::class.java)
        val STRING: TypeReference<*> = TypeReference.create(Utf8String::class.java)
        val BYTES: TypeReference<*> = TypeReference.create(DynamicBytes::class.java)
        val ADDRESS_ARRAY: TypeReference<*> = object : TypeReference<DynamicArray<Address>>() {}
    }
}
