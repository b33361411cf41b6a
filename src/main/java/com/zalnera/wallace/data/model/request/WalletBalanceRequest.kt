/*
 * Mutable balance query that bundles address entries and Wallace ids, with a fiat currency
 * defaulting to USD.
 */
package com.zalnera.wallace.data.model.request

data class WalletBalanceRequest(
    var activeNetworkFilter: String                        = "",
    var fiatCurrency       : String                        = "USD",
    var addresses          : List<WalletAddressBalanceRequest> = listOf(),
    var idWallaceList      : List<String>                  = listOf(),
)
