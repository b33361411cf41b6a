/*
 * Gathers computed swap figures: input amounts with and without fee, optimal and minimum amounts,
 * price impact, fee, price, and an error text.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

/**
 * Each number stays null until set.
 */
data class SwapPerformData(
    var amountInWithFee: BigInteger? = null,
    var amountInNoFee: BigInteger? = null,
    var optimalAmount: BigInteger? = null,
    var amountOutMin: BigInteger? = null,
    var priceImpactPercent: Float? = null,
    var swapFee: BigInteger? = null,
    var price: BigInteger? = null,
    var errorMessage: String = "",
)
