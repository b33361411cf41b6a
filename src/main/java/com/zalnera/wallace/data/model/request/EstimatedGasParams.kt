/*
 * Transaction fields held as strings; value may be null and gas starts unset.
 */
package com.zalnera.wallace.data.model.request

data class EstimatedGasParams(
    val from: String,
    val to: String,
    val data: String,
    val gasPrice: String,
    val value: String?,
    var gas: String? = null
)
