package app.derivation

import app.logging.CurrencyFormatter
import wallet.core.jni.CoinType

// A network's derivation path to its coin, as CurrencyFormatter maps it.
fun String.coinTypeForPath(): CoinType = CurrencyFormatter.coinTypeForPath(this)
