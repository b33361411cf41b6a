package app.util

import java.math.BigInteger
import org.web3j.utils.Numeric

// A number as the 32 bytes of a uint256, the form the rewards backend hashes random numbers in.
fun BigInteger.to256BitArray(): ByteArray = Numeric.toBytesPadded(this, 32)

// The same 32 bytes as 0x-prefixed hex, 64 digits.
fun BigInteger.to32HexString(): String = Numeric.toHexStringWithPrefixZeroPadded(this, 64)
