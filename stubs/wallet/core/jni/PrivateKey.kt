// Stand-in for Trust Wallet Core's PrivateKey: the 32 bytes of a secp256k1 private key.
package wallet.core.jni

class PrivateKey(private val bytes: ByteArray) {
    init {
        require(bytes.size == 32) { "Invalid private key" }
    }

    fun data(): ByteArray = bytes.copyOf()
}
