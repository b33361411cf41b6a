package app.encoding

import org.web3j.utils.Numeric

// Stored private keys are hex, with or without the 0x prefix.
fun String.hexToBytes(): ByteArray = Numeric.hexStringToByteArray(this)

// Key bytes as the bare hex a stored private key is kept in.
fun ByteArray.toHexString(): String = Numeric.toHexStringNoPrefix(this)
