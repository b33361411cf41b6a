/*
 * Carries the numeric code and message from a failed gas estimate.
 */
package com.zalnera.wallace.data.model

data class ErrorEstimateGas(
    val code: Int,
    val message: String
)
