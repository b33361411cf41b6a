package com.zalnera.wallace.presentation.main

import java.math.BigDecimal

// The claim detail's amount and gas values: wei (10^18 to a coin) to coins, and coins as plain
// text without trailing zeros.
fun BigDecimal.fromWeiToEth(): BigDecimal = divide(BigDecimal.TEN.pow(18))

fun BigDecimal.fromCryptoValueToString(): String = stripTrailingZeros().toPlainString()
