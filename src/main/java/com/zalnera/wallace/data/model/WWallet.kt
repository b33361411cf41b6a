package com.zalnera.wallace.data.model

/**
 * A wallet with its display name, main flag and accounts.
 */
class WWallet(val id: WalletId, val name: String, val main: Boolean, val listAccount: List<WAccount>)
