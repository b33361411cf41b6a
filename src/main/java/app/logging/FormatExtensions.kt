package app.logging

import com.zalnera.wallace.data.model.WCurrency
import java.math.BigInteger

// CurrencyFormatter's amount and fiat formats in the extension form the fee estimates call.

fun BigInteger.amountFormatWithMask(currency: WCurrency?, withSymbol: Boolean, decimalNumber: Int): String =
    CurrencyFormatter.formatAmountWithOptions(this, currency, withSymbol, decimalNumber)

fun Double.fiatFormat(unformattedPrice: String): String = CurrencyFormatter.formatFiatPrice(this, unformattedPrice)
