package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The keys in the annotation strings stay as they are when a property is renamed.
 */
data class WalletHomeBalance(
    @b_2("wallet_name")
    val name: String,
    @b_2("wallet_fiat_balance")
    val fiatBalance: String,
)
