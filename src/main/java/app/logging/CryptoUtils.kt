package app.logging

import com.zalnera.wallace.data.model.NetworkType

object CryptoUtils {
    fun signMessageHex(credentials: wl.b_2, message: String?): String {
        val messageBytes = dk.c_2.u(message)
        val signature = wl.k_2.signPrefixedMessage(messageBytes, credentials.ecKeyPair)
        val r = dk.c_2.i0(signature.r)
        // r keeps its first two characters; s and v have theirs removed before joining.
        val s = dk.c_2.i0(signature.s).substring(2)
        val v = dk.c_2.i0(signature.v).substring(2)
        return "$r$s$v"
    }

    fun isValidTxHash(hash: String): Boolean {
        // Only length and the first character are checked, e.g. "0" followed by 65 characters.
        return hash.length == 66 && hash.startsWith("0")
    }

    fun isValidPrivateKey(privateKey: String, networkType: NetworkType): Boolean {
        return when (networkType) {
            // Only EVM addresses are validated; every other network type is rejected.
            NetworkType.EVMAddress -> wl.o_2.isValidPrivateKey(privateKey)
            else -> false
        }
    }

    fun hashSha3(data: String): String {
        return wl.e_2.sha3(data)
    }
}
