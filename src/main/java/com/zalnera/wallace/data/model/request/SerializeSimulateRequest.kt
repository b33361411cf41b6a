/*
 * Pairs a mode string with transaction bytes held as a String.
 */
package com.zalnera.wallace.data.model.request

data class SerializeSimulateRequest(
    val mode: String,
    val tx_bytes: String
)
