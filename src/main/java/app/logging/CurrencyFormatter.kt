/*
 * Converts token amounts between human-readable decimals and integer smallest units, and renders
 * amounts, fiat values and unit-scaled sizes as strings. A currency's decimalNumber is the power
 * of ten between the two scales. The DecimalFormat instances are shared object state:
 * formatAmountWithOptions rewrites amountFormat's maximumFractionDigits on every call, and
 * formatTokenAmount formats with whatever value was last set.
 */
package app.logging

import android.nfc.FormatException
import app.logging.GUnit as Unit
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.utils.RemoteHosts
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale
import wallet.core.jni.CoinType

object CurrencyFormatter {
    private val geoCurrency = WCurrency("", "GEO", "GEO", 18, false, "", "", null)

    /**
     * Grouping is switched off despite the pattern, so 1234.5 prints as "1234.5"; fractions are
     * cut toward zero rather than rounded.
     */
    private val amountFormat =
        DecimalFormat("#,###.##").apply {
            decimalFormatSymbols =
                DecimalFormatSymbols(Locale.US).apply {
                    decimalSeparator = '.'
                    groupingSeparator = ','
                }
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = false
        }

    /**
     * Turns a scaled value into a plain digit string without separators; up to 18 fraction digits
     * are kept, truncated toward zero.
     */
    val tokenFormat =
        DecimalFormat("#.######").apply {
            maximumFractionDigits = 18
            roundingMode = RoundingMode.DOWN
        }

    private val compactFormat =
        DecimalFormat("#,###.##").apply {
            maximumFractionDigits = 2
            decimalFormatSymbols =
                DecimalFormatSymbols(Locale.US).apply {
                    decimalSeparator = '.'
                    groupingSeparator = ','
                }
            roundingMode = RoundingMode.DOWN
        }

    private val fiatFormat =
        DecimalFormat("#,###.##").apply {
            maximumFractionDigits = 2
            decimalFormatSymbols =
                DecimalFormatSymbols(Locale.US).apply {
                    decimalSeparator = '.'
                    groupingSeparator = ','
                }
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = false
        }

    /**
     * Nonzero converted values below this are shown as "<0.01" plus the symbol.
     */
    private const val FIAT_VALUE_THRESHOLD = 0.01

    /**
     * Used for the zero case of formatWithUnit and as the 18-decimal entry of units, so it must be
     * declared before units or the array would be built with a null entry.
     */
    private val baseUnit = Unit("GEO", 18)

    /**
     * Scales by 10^decimalNumber and drops any remaining fraction: 1.5 with 18 decimals gives
     * 1500000000000000000, while 0.0000001 with 6 decimals gives 0. A null currency yields zero.
     */
    fun toSmallestUnits(
        amount: BigDecimal,
        currency: WCurrency?,
    ): BigInteger {
        return currency?.let {
            val decimalMultiplier = BigDecimal.TEN.pow(it.decimalNumber)
            val amountInSmallestUnits = amount.multiply(decimalMultiplier)
            amountInSmallestUnits.toBigInteger()
        } ?: BigInteger.ZERO
    }

    @JvmStatic
    fun formatAmountWithOptions(
        amount: BigInteger,
        currency: WCurrency?,
        withSymbol: Boolean,
        decimalNumber: Int,
    ): String {
        return currency?.let {
            amountFormat.maximumFractionDigits =
                if (decimalNumber == -1) {
                    currency.decimalNumber
                } else {
                    decimalNumber
                }
            val denominator = BigDecimal.TEN.pow(it.decimalNumber)
            val amountInBigDecimal = BigDecimal(amount)
            // Dividing by a power of ten always terminates, so the exact divide without a
            // MathContext cannot throw.
            val relatedAmount = amountInBigDecimal.divide(denominator)

            var result: String = amountFormat.format(relatedAmount)

            if (withSymbol) {
                // A nonzero amount that truncates to "0" is shown as a bound instead: 1 smallest
                // unit of an 18-decimal GEO currency with 2 fraction digits is 10^-18, formatted
                // "0", so the result is "<0.01 GEO".
                result =
                    if (result == "0" && amount.signum() != 0) {
                        "<" + BigDecimal.ONE.movePointLeft(amountFormat.maximumFractionDigits).toPlainString() +
                            " " + currency.currencySymbol
                    } else {
                        "$result ${currency.currencySymbol}"
                    }
            }

            return result
        } ?: "0"
    }

    @JvmStatic
    fun formatAmount(
        amount: BigInteger,
        currency: WCurrency?,
    ): String {
        return formatAmountWithOptions(amount, currency, false, -1)
    }

    fun formatFiatValue(
        amount: Double,
        rate: Double,
        currencySymbol: String,
    ): String {
        // Example: 2 × 0.004 = 0.008 gives "<0.01 $", while 3 × 4.125 = 12.375 gives "12.37 $".
        val convertedValue = amount * rate
        return if (convertedValue != 0.0 && convertedValue < FIAT_VALUE_THRESHOLD) {
            "<$FIAT_VALUE_THRESHOLD $currencySymbol"
        } else {
            val formattedValue = fiatFormat.format(convertedValue)
            "$formattedValue $currencySymbol"
        }
    }

    /**
     * A bare number is taken as a dollar price; otherwise the text is split on spaces into value
     * and symbol, so amount 2 with "1.5 EUR" gives "3 EUR". Failures are logged and, like empty
     * text, yield "NaN".
     */
    fun formatFiatPrice(
        amount: Double,
        unformattedPrice: String,
    ): String {
        val rawPrice = unformattedPrice.toDoubleOrNull()
        if (rawPrice != null) {
            return formatFiatValue(amount, rawPrice, "$")
        } else {
            if (unformattedPrice.isNotEmpty()) {
                try {
                    return formatFiatValue(
                        amount,
                        unformattedPrice.split(" ")[0].toDouble(),
                        unformattedPrice.split(" ")[1],
                    )
                } catch (ex: Exception) {
                    RemoteLog.instance.logError("ClaimRewardsContract", "calculateFiatStringPrice", ex)
                }
            }
            return Double.NaN.toString()
        }
    }

    fun formatFiatValueDecimal(
        amount: BigDecimal,
        rate: Double,
        currencySymbol: String,
    ): String {
        // BigDecimal(rate) keeps the exact binary value of the double, so a rate of 0.1 multiplies
        // by slightly more than one tenth before formatting truncates the result.
        val convertedValue = amount.multiply(BigDecimal(rate))
        return if (convertedValue.signum() != 0 && convertedValue < BigDecimal(FIAT_VALUE_THRESHOLD)) {
            "<$FIAT_VALUE_THRESHOLD $currencySymbol"
        } else {
            val formattedValue = fiatFormat.format(amount.multiply(BigDecimal(rate)))
            "$formattedValue $currencySymbol"
        }
    }

    fun formatFiatPriceDecimal(
        amount: BigDecimal,
        formattedPrice: String,
    ): String {
        val rawPrice = formattedPrice.toDoubleOrNull()
        if (rawPrice != null) {
            return formatFiatValueDecimal(amount, rawPrice, "$")
        } else {
            if (formattedPrice.isNotEmpty()) {
                try {
                    return formatFiatValueDecimal(
                        amount,
                        formattedPrice.split(" ")[0].toDouble(),
                        formattedPrice.split(" ")[1],
                    )
                } catch (ex: Exception) {
                    RemoteLog.instance.logError("ClaimRewardsContract", "calculateFiatStringPrice", ex)
                }
            }
            return Double.NaN.toString()
        }
    }

    fun currencyLogoUrl(logoEnd: String): String {
        return RemoteHosts.url("https://assets.example/logos/$logoEnd")
    }

    /**
     * Scales the text by 10^decimalPlaces and needs a whole result: "1.5" with 6 places gives
     * 1500000, but "1.0000005" leaves "1000000.5", and that, like malformed text, ends in a
     * NumberFormatException thrown to the caller.
     */
    fun parseToSmallestUnits(
        amount: String,
        decimalPlaces: Int,
    ): BigInteger {
        return try {
            // Parse the human-readable string to a BigDecimal
            val tokenValue = tokenFormat.format(BigDecimal.TEN.pow(decimalPlaces).multiply(BigDecimal(amount)))
            BigInteger(tokenValue)
        } catch (e: FormatException) {
            // Handle invalid input
            BigInteger.ZERO
        } catch (e: NumberFormatException) {
            throw e
        } catch (e: ParseException) {
            // Handle invalid input
            BigInteger.ZERO
        }
    }

    /**
     * Matches the whole path string exactly; any other path, including one with an address index
     * such as "m/44'/118'/0'/0/0", falls back to ETHEREUM.
     */
    fun coinTypeForPath(derivationPath: String): CoinType {
        return when (derivationPath) {
            "m/44'/60'/0'/0" -> {
                CoinType.ETHEREUM
            }
            "m/44'/118'/0'/0" -> {
                CoinType.ODIN
            }
            else -> {
                CoinType.ETHEREUM
            }
        }
    }

    fun parseBigIntegerOrNull(value: String?): BigInteger? {
        return try {
            value?.let { BigInteger(it) }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun formatTokenAmount(amount: BigInteger): String {
        // Always assumes 9 decimals and goes through Double, so 1500000000 gives 1.5 but digits
        // past a double's precision are lost.
        val decimalPlaces = 9
        val decimalVal = BigDecimal(amount).divide(BigDecimal.TEN.pow(decimalPlaces))
        return amountFormat.format(decimalVal.toDouble())
    }

    @JvmStatic
    fun formatWithUnit(value: BigInteger): String {
        // Determine the appropriate unit based on the value range
        val valueStr = value.toString()
        // For a positive value this is its power of ten: 1234567 has 7 digits, so decimals is 6.
        val decimals = if (valueStr.length > 1) valueStr.length - 1 else 0
        return if (value == BigInteger.ZERO) {
            val unit = baseUnit
            "0 ${unit.symbol}"
        } else {
            // Picks the unit whose range, from its own decimals up to the next unit's, contains
            // decimals, and the last unit takes everything above; for 1234567 that is pG, giving
            // 1.234567 and "1.23 pG".
            val unit =
                units.first { unitb ->
                    unitb == units.last() ||
                        decimals in (unitb.decimals)..<
                        units[units.indexOf(unitb) + 1].decimals
                }
            val relatedValue = BigDecimal(value).divide(BigDecimal.TEN.pow(unit.decimals))
            // Format the value with the appropriate unit
            "${compactFormat.format(relatedValue.toDouble())} ${unit.symbol}"
        }
    }

    /**
     * Ordered by ascending decimals in steps of three; formatWithUnit depends on this order to
     * find each unit's range.
     */
    private val units =
        arrayOf(
            Unit("aG", decimals = 0),
            Unit("fG", decimals = 3),
            Unit("pG", decimals = 6),
            Unit("nG", decimals = 9),
            Unit("μG", decimals = 12),
            Unit("mG", decimals = 15),
            baseUnit,
            Unit("KG", decimals = 21),
            Unit("MG", decimals = 24),
            Unit("GG", decimals = 27),
        )
}
