/*
 * Names a wallet and lists its addresses; Gson writes walletName as wallet_name.
 */
package com.zalnera.wallace.data.model.request

import com.google.gson.annotations.SerializedName

data class WalletHomeRequest(
    @SerializedName("wallet_name")
    val walletName : String                  = "",
    var addresses  : List<String>            = listOf(),
)
