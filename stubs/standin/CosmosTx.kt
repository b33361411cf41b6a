// Part of the stand-in servers (not the app): reads a Cosmos-SDK transaction as the app's signer
// (the Trust Wallet Core stand-in's AnySigner) broadcasts it — TxRaw in sign mode DIRECT with one
// secp256k1 signer and bank MsgSend messages — and checks its signature against the SignDoc, so
// the backend's Cosmos stand-in can apply the sends to the Ledger.
package standin

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import org.bitcoinj.core.Bech32
import org.bitcoinj.core.Utils
import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.util.Base64

class CosmosTx private constructor(
    val sends: List<Send>,
    val memo: String,
    val publicKey: ByteArray,
    val sequence: Long,
    val fee: List<Coin>,
    val gasLimit: Long,
    private val bodyBytes: ByteArray,
    private val authInfoBytes: ByteArray,
    private val signature: ByteArray,
) {
    data class Coin(val denom: String, val amount: BigInteger)
    data class Send(val from: String, val to: String, val amounts: List<Coin>)

    /** The signer's bech32 address: the RIPEMD-160 of SHA-256 of its compressed key. */
    fun signer(prefix: String = "odin"): String {
        val hash = Utils.sha256hash160(publicKey)
        val groups = ArrayList<Byte>()
        var acc = 0
        var bits = 0
        for (b in hash) {
            acc = (acc shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                groups.add(((acc shr bits) and 31).toByte())
            }
        }
        return Bech32.encode(prefix, groups.toByteArray())
    }

    /** Whether the signature is the enclosed key's over this body and auth info on [chainId]. */
    fun verify(chainId: String, accountNumber: Long): Boolean {
        if (signature.size != 64 || publicKey.size != 33) return false
        val signDoc = encode { out ->
            out.writeByteArray(1, bodyBytes)
            out.writeByteArray(2, authInfoBytes)
            if (chainId.isNotEmpty()) out.writeString(3, chainId)
            if (accountNumber != 0L) out.writeUInt64(4, accountNumber)
        }
        val hash = Hash.sha256(signDoc)
        val ecdsa = ECDSASignature(BigInteger(1, signature.copyOfRange(0, 32)), BigInteger(1, signature.copyOfRange(32, 64)))
        val expected = BigInteger(1, Sign.CURVE_PARAMS.curve.decodePoint(publicKey).getEncoded(false).copyOfRange(1, 65))
        return (0..3).any { Sign.recoverFromSignature(it, ecdsa, hash) == expected }
    }

    companion object {
        fun decodeBase64(txBytes: String): CosmosTx = decode(Base64.getDecoder().decode(txBytes))

        /** Throws IllegalArgumentException for bytes that are no such transaction. */
        fun decode(txBytes: ByteArray): CosmosTx {
            var body = ByteArray(0)
            var authInfo = ByteArray(0)
            val signatures = ArrayList<ByteArray>()
            fields(txBytes) { field, input ->
                when (field) {
                    1 -> body = input.readByteArray()
                    2 -> authInfo = input.readByteArray()
                    3 -> signatures.add(input.readByteArray())
                    else -> return@fields false
                }
                true
            }

            val sends = ArrayList<Send>()
            var memo = ""
            fields(body) { field, input ->
                when (field) {
                    1 -> {
                        val (typeUrl, value) = any(input.readByteArray())
                        require(typeUrl == "/cosmos.bank.v1beta1.MsgSend") { "Unsupported message $typeUrl" }
                        var from = ""
                        var to = ""
                        val amounts = ArrayList<Coin>()
                        fields(value) { f, msg ->
                            when (f) {
                                1 -> from = msg.readString()
                                2 -> to = msg.readString()
                                3 -> amounts.add(coin(msg.readByteArray()))
                                else -> return@fields false
                            }
                            true
                        }
                        sends.add(Send(from, to, amounts))
                    }
                    2 -> memo = input.readString()
                    else -> return@fields false
                }
                true
            }

            var publicKey = ByteArray(0)
            var sequence = 0L
            val fee = ArrayList<Coin>()
            var gasLimit = 0L
            var signers = 0
            fields(authInfo) { field, input ->
                when (field) {
                    1 -> {
                        signers++
                        fields(input.readByteArray()) { f, info ->
                            when (f) {
                                1 -> {
                                    val (typeUrl, value) = any(info.readByteArray())
                                    require(typeUrl == "/cosmos.crypto.secp256k1.PubKey") { "Unsupported key $typeUrl" }
                                    fields(value) { k, key ->
                                        if (k != 1) return@fields false
                                        publicKey = key.readByteArray()
                                        true
                                    }
                                }
                                3 -> sequence = info.readUInt64()
                                else -> return@fields false
                            }
                            true
                        }
                    }
                    2 -> fields(input.readByteArray()) { f, feeInput ->
                        when (f) {
                            1 -> fee.add(coin(feeInput.readByteArray()))
                            2 -> gasLimit = feeInput.readUInt64()
                            else -> return@fields false
                        }
                        true
                    }
                    else -> return@fields false
                }
                true
            }
            require(signers == 1 && signatures.size == 1) { "Expected one signer" }
            return CosmosTx(sends, memo, publicKey, sequence, fee, gasLimit, body, authInfo, signatures[0])
        }

        private fun coin(bytes: ByteArray): Coin {
            var denom = ""
            var amount = BigInteger.ZERO
            fields(bytes) { field, input ->
                when (field) {
                    1 -> denom = input.readString()
                    2 -> amount = BigInteger(input.readString())
                    else -> return@fields false
                }
                true
            }
            return Coin(denom, amount)
        }

        private fun any(bytes: ByteArray): Pair<String, ByteArray> {
            var typeUrl = ""
            var value = ByteArray(0)
            fields(bytes) { field, input ->
                when (field) {
                    1 -> typeUrl = input.readString()
                    2 -> value = input.readByteArray()
                    else -> return@fields false
                }
                true
            }
            return typeUrl to value
        }

        private fun fields(bytes: ByteArray, field: (Int, CodedInputStream) -> Boolean) {
            try {
                val input = CodedInputStream.newInstance(bytes)
                while (true) {
                    val tag = input.readTag()
                    if (tag == 0) return
                    if (!field(tag ushr 3, input)) input.skipField(tag)
                }
            } catch (e: java.io.IOException) {
                throw IllegalArgumentException("Malformed transaction", e)
            }
        }

        private fun encode(block: (CodedOutputStream) -> Unit): ByteArray {
            val bytes = ByteArrayOutputStream()
            val out = CodedOutputStream.newInstance(bytes)
            block(out)
            out.flush()
            return bytes.toByteArray()
        }
    }
}
