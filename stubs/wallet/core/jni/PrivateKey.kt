// Stand-in for Trust Wallet Core's PrivateKey: the 32 bytes of a secp256k1 private key.
package wallet.core.jni

import java.math.BigInteger
import java.security.InvalidParameterException
import org.web3j.crypto.Sign

class PrivateKey(private val bytes: ByteArray) {
    init {
        // Callers catch InvalidParameterException for key data that is no secp256k1 key.
        val value = BigInteger(1, bytes)
        if (bytes.size != 32 || value.signum() == 0 || value >= Sign.CURVE_PARAMS.n) {
            throw InvalidParameterException("Invalid private key")
        }
    }

    fun data(): ByteArray = bytes.copyOf()
}
