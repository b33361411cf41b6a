/*
 * Wallet name and fiat balance, which Gson reads from snake_case JSON keys.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class WalletHomeBalance(
    @SerializedName("wallet_name")
    val name: String,
    @SerializedName("wallet_fiat_balance")
    val fiatBalance: String,
)
