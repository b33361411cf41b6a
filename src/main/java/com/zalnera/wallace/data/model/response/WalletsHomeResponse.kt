/*
 * Gson fills this from JSON, mapping the total_fiat_balance key to totalFiatBalance.
 */
package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName

data class WalletsHomeResponse(

    @SerializedName("total_fiat_balance") val totalFiatBalance: String,
    val wallets: List<WalletHomeBalance>
)
