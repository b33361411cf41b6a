package util

import app.logging.CryptoUtils
import app.logging.CurrencyFormatter
import com.zalnera.wallace.data.model.WCurrency
import java.math.BigInteger
import org.web3j.utils.Numeric
import wallet.core.jni.CoinType

// The CurrencyFormatter and CryptoUtils helpers in the top-level and extension forms some callers
// use.

fun coinTypeForPath(derivationPath: String): CoinType = CurrencyFormatter.coinTypeForPath(derivationPath)

fun BigInteger.formatAmountWithOptions(currency: WCurrency?, withSymbol: Boolean, decimalNumber: Int): String =
    CurrencyFormatter.formatAmountWithOptions(this, currency, withSymbol, decimalNumber)

fun String.isValidTxHash(): Boolean = CryptoUtils.isValidTxHash(this)

// Key bytes as the bare hex a private key is kept and signed with.
fun ByteArray.toHex(): String = Numeric.toHexStringNoPrefix(this)
