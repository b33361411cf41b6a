package com.zalnera.wallace.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The balance stays a String; this class does no numeric parsing.
 */
data class WalletsHomeResponse(

    @b_2("total_fiat_balance") val totalFiatBalance: String,
    val wallets: List<WalletHomeBalance>
)
