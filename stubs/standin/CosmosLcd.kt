// Part of the stand-in servers (not the app): the Cosmos (Odin) LCD of the backend stand-in. It
// reads balances from the shared Ledger, numbers accounts on first sight, and takes standard Cosmos
// SDK transactions (TxRaw of a TxBody with bank MsgSend and an AuthInfo, signed SIGN_MODE_DIRECT:
// secp256k1 over SHA-256 of the SignDoc, 64-byte r‖s): it checks the signer's address, signature,
// sequence and funds, then moves the amount and takes the fee.
package standin

import com.google.gson.JsonObject
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64
import org.bitcoinj.core.Bech32
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.Utils

class CosmosLcd(private val ledger: Ledger, catalog: Catalog) {
    private val network = catalog.networks.first { it.isCosmos }
    private val prefix = network.prefix
    private val accountNumbers = HashMap<String, Long>()
    private val sequences = HashMap<String, Long>()

    private class Send(val from: String, val to: String, val coins: List<Pair<String, BigInteger>>)

    private class Tx(
        val raw: ByteArray, val body: ByteArray, val auth: ByteArray, val signature: ByteArray?, val sends: List<Send>,
        val pubKey: ByteArray, val sequence: Long, val fee: List<Pair<String, BigInteger>>, val gasLimit: Long,
    )

    fun balances(address: String): Any = mapOf("balances" to ledger.cosmosBalances(address).filter { it.value.signum() > 0 }
        .map { (denom, amount) -> mapOf("denom" to denom, "amount" to amount.toString()) })

    private fun accountNumber(address: String): Long? = accountNumbers[address]
        ?: if (ledger.cosmosBalances(address).isEmpty()) null else accountNumbers.size.toLong().also { accountNumbers[address] = it }

    fun account(address: String): Any {
        val number = accountNumber(address) ?: throw HttpError(404, "account $address not found")
        return mapOf("account" to mapOf(
            "@type" to "/cosmos.auth.v1beta1.BaseAccount", "address" to address,
            "account_number" to number.toString(), "sequence" to (sequences[address] ?: 0L).toString(),
        ))
    }

    // What the stand-in chain charges: a base cost, the bytes, and each message.
    private fun gasNeeded(tx: Tx) = 21000L + 10L * tx.raw.size + 13000L * tx.sends.size

    fun simulate(request: JsonObject): Any {
        val tx = decode(request.str("tx_bytes"))
        val from = tx.sends.first().from
        for ((denom, amount) in spent(tx, withFee = false)) {
            if (ledger.cosmosBalance(from, denom) < amount) throw HttpError(400, "insufficient funds: $amount$denom")
        }
        return mapOf("gas_info" to mapOf("gas_used" to gasNeeded(tx).toString(), "gas_wanted" to tx.gasLimit.toString()))
    }

    fun broadcast(request: JsonObject): Any {
        val tx = decode(request.str("tx_bytes"))
        val hash = Utils.HEX.encode(sha256(tx.raw)).uppercase()
        fun result(code: Int, log: String) = mapOf("tx_response" to mapOf(
            "txhash" to hash, "code" to code, "raw_log" to log, "gas_wanted" to tx.gasLimit.toString(), "gas_used" to gasNeeded(tx).toString(),
        ))
        val from = tx.sends.first().from
        if (tx.sends.any { it.from != from }) return result(4, "more than one signer: unauthorized")
        val number = accountNumber(from) ?: return result(4, "account $from not found: unauthorized")
        if (address(tx.pubKey) != from) return result(4, "pubKey does not match signer address $from: invalid pubkey")
        if (!verify(tx, number)) {
            return result(4, "signature verification failed; please verify account number ($number) and chain-id (${network.chainId}): unauthorized")
        }
        val expected = sequences[from] ?: 0L
        if (tx.sequence != expected) return result(32, "account sequence mismatch, expected $expected, got ${tx.sequence}: incorrect account sequence")
        if (tx.gasLimit < gasNeeded(tx)) return result(11, "out of gas: limit ${tx.gasLimit}, used ${gasNeeded(tx)}")
        synchronized(ledger) {
            for ((denom, amount) in spent(tx, withFee = true)) {
                if (ledger.cosmosBalance(from, denom) < amount) return result(5, "${ledger.cosmosBalance(from, denom)}$denom is smaller than $amount$denom: insufficient funds")
            }
            for ((denom, amount) in tx.fee) ledger.setCosmosBalance(from, denom, ledger.cosmosBalance(from, denom) - amount)
            for (send in tx.sends) for ((denom, amount) in send.coins) {
                ledger.setCosmosBalance(from, denom, ledger.cosmosBalance(from, denom) - amount)
                ledger.setCosmosBalance(send.to, denom, ledger.cosmosBalance(send.to, denom) + amount)
            }
        }
        sequences[from] = expected + 1
        return result(0, "[]")
    }

    private fun spent(tx: Tx, withFee: Boolean): Map<String, BigInteger> {
        val coins = tx.sends.flatMap { it.coins } + if (withFee) tx.fee else emptyList()
        return coins.groupBy({ it.first }, { it.second }).mapValues { (_, v) -> v.fold(BigInteger.ZERO, BigInteger::add) }
    }

    private fun verify(tx: Tx, accountNumber: Long): Boolean {
        val sig = tx.signature?.takeIf { it.size == 64 } ?: return false
        val out = ByteArrayOutputStream()
        CodedOutputStream.newInstance(out).apply {
            writeByteArray(1, tx.body)
            writeByteArray(2, tx.auth)
            writeString(3, network.chainId)
            // proto3 leaves a zero number out of the encoding.
            if (accountNumber != 0L) writeUInt64(4, accountNumber)
            flush()
        }
        val signature = ECKey.ECDSASignature(BigInteger(1, sig.copyOfRange(0, 32)), BigInteger(1, sig.copyOfRange(32, 64)))
        return try {
            ECKey.verify(sha256(out.toByteArray()), signature, tx.pubKey)
        } catch (e: Exception) {
            false
        }
    }

    /** The bech32 account address of a compressed secp256k1 public key. */
    fun address(pubKey: ByteArray): String {
        val out = ByteArrayOutputStream()
        var acc = 0
        var bits = 0
        for (b in Utils.sha256hash160(pubKey)) {
            acc = ((acc shl 8) or (b.toInt() and 0xff)) and 0xffff
            bits += 8
            while (bits >= 5) {
                bits -= 5
                out.write((acc shr bits) and 31)
            }
        }
        if (bits > 0) out.write((acc shl (5 - bits)) and 31)
        return Bech32.encode(Bech32.Encoding.BECH32, prefix, out.toByteArray())
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    // Protobuf fields as (number, value): varints as Long, length-delimited fields as bytes.
    private fun fields(bytes: ByteArray): List<Pair<Int, Any>> {
        val input = CodedInputStream.newInstance(bytes)
        val out = mutableListOf<Pair<Int, Any>>()
        while (!input.isAtEnd) {
            val tag = input.readTag()
            when (tag and 7) {
                0 -> out += (tag ushr 3) to input.readUInt64()
                2 -> out += (tag ushr 3) to input.readByteArray()
                else -> input.skipField(tag)
            }
        }
        return out
    }

    private fun List<Pair<Int, Any>>.all(n: Int) = filter { it.first == n }.map { it.second as ByteArray }
    private fun List<Pair<Int, Any>>.one(n: Int) = all(n).firstOrNull() ?: throw HttpError(400, "tx field $n missing")
    private fun List<Pair<Int, Any>>.text(n: Int) = String(one(n))
    private fun List<Pair<Int, Any>>.number(n: Int) = firstOrNull { it.first == n }?.second as Long? ?: 0L
    private fun coins(list: List<ByteArray>) = list.map { fields(it) }.map { it.text(1) to amount(it.text(2)) }

    private fun decode(base64: String): Tx {
        val raw = try { Base64.getDecoder().decode(base64) } catch (e: IllegalArgumentException) { throw HttpError(400, "tx_bytes is not base64") }
        return try {
            val txRaw = fields(raw)
            val body = txRaw.one(1)
            val auth = txRaw.one(2)
            val sends = fields(body).all(1).map { fields(it) }.map { any ->
                if (any.text(1) != "/cosmos.bank.v1beta1.MsgSend") throw HttpError(400, "unsupported message ${any.text(1)}")
                val msg = fields(any.one(2))
                Send(msg.text(1), msg.text(2), coins(msg.all(3)))
            }.ifEmpty { throw HttpError(400, "no message") }
            val authInfo = fields(auth)
            val signer = fields(authInfo.one(1))
            val fee = fields(authInfo.one(2))
            Tx(raw, body, auth, txRaw.all(3).firstOrNull(), sends, fields(fields(signer.one(1)).one(2)).one(1),
                signer.number(3), coins(fee.all(1)), fee.number(2))
        } catch (e: HttpError) {
            throw e
        } catch (e: Exception) {
            throw HttpError(400, "tx_bytes is not a Cosmos transaction: $e")
        }
    }
}
