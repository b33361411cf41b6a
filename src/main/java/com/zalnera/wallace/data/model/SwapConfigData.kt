/*
 * Holds the settings for one swap: the source account and its balances, the source and target
 * currencies, an allowance flag, the direction, a path with its reverse, the mode and the slippage
 * fraction.
 */
package com.zalnera.wallace.data.model

import swap.SwapModel.SwapMode
import swap.SwapModel.SwapType as SwapDirection

/**
 * Every field is a var with a default, so an instance can start empty and be filled in step by
 * step; the mode starts at APPROVE.
 */
data class SwapConfigData(
    var accountFrom: String = "",

    var fromWCurrency: WCurrency? = null,
    var fromWGlobalCurrency: WGlobalCurrency? = null,
    var balanceFrom: String = "",
    var formattedBalanceFrom: String = "",

    var toWCurrency: WCurrency? = null,
    var toWGlobalCurrency: WGlobalCurrency? = null,

    var nativeBalanceFrom: String = "",
    var formattedNativeBalanceFrom: String = "",

    var allowance: Boolean = false,

    var operationCurrencyType: SwapDirection? = null,

    var swapPath: List<String> = listOf(),
    var reversedSwapPath: List<String> = listOf(),

    var mode: SwapMode = SwapMode.APPROVE,

    var slippage: Double = 0.005, // 0.5% default
)
