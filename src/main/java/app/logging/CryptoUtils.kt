/*
 * Wraps web3j helpers for signing hex-encoded messages, checking transaction hash format and
 * validating private keys.
 */
package app.logging

import com.zalnera.wallace.data.model.NetworkType
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

object CryptoUtils {
    /**
     * The message is read as hex and signed with the Ethereum signed-message prefix; r, s and v
     * are joined into one string, with "0x" stripped from s and v so only the prefix of r remains.
     */
    fun signMessageHex(credentials: Credentials, message: String?): String {
        val messageBytes = Numeric.hexStringToByteArray(message)
        val signature = Sign.signPrefixedMessage(messageBytes, credentials.ecKeyPair)
        val r = Numeric.toHexString(signature.r)
        val s = Numeric.toHexString(signature.s).substring(2)
        val v = Numeric.toHexString(signature.v).substring(2)
        return "$r$s$v"
    }

    fun isValidTxHash(hash: String): Boolean {
        // Expects "0x" followed by 64 hexadecimal characters.
        return hash.length == 66 && hash.startsWith("0x") &&
            hash.substring(2).all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
    }

    /**
     * Only EVMAddress networks can pass; every other network type returns false.
     */
    fun isValidPrivateKey(privateKey: String, networkType: NetworkType): Boolean {
        return when (networkType) {
            NetworkType.EVMAddress -> WalletUtils.isValidPrivateKey(privateKey)
            else -> false
        }
    }

    fun hashSha3(data: String): String {
        return Hash.sha3(data)
    }
}
