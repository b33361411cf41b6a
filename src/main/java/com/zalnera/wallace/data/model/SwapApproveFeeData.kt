/*
 * Mutable holder for swap and approve fees and gas limits, which stay null until assigned, with
 * formatted fee strings that start empty.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

data class SwapApproveFeeData(
        var swapFee: BigInteger? = null,
        var approveFee: BigInteger? = null,
        var approveGasLimit: BigInteger? = null,
        var swapGasLimit: BigInteger? = null,
        var formattedSwapFee: String = "",
        var formattedApproveFee: String = ""
)
