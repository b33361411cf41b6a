/*
 * Holds a fee estimate for one operation; isValid checks only that the fee and gas-limit strings
 * are non-empty, not that they parse.
 */
package com.zalnera.wallace.data.model

import java.math.BigInteger

data class EstimatedOperationValues(
    val estimatedFeeGas: String,
    val estimatedGasLimit: String,
    var fiatFee: String? = null,
    val errorCode: Int? = null,
    val message: String? = null,
    var gasPrice: BigInteger? = null,
    var estimatedNetworkType: NetworkType = NetworkType.EVMAddress
) {

    fun isValid(): Boolean = estimatedFeeGas.isNotEmpty() && estimatedGasLimit.isNotEmpty()
}
