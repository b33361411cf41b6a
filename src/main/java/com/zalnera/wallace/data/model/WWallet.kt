package com.zalnera.wallace.data.model

/**
 * A wallet with its display name, main flag and accounts. The merged Java callbacks read the id
 * under its mangled JVM name, as a plain long.
 */
class WWallet(@get:JvmName("getId_gcjsJhw") val id: WalletId, val name: String, val main: Boolean, val listAccount: List<WAccount>)
