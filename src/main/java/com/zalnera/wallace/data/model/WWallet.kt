package com.zalnera.wallace.data.model

/**
 * A wallet with its display name, main flag and accounts. The merged Java callbacks read the id
 * as getId, as a plain long.
 */
class WWallet(@get:JvmName("getId") val id: WalletId, val name: String, val main: Boolean, val listAccount: List<WAccount>)
