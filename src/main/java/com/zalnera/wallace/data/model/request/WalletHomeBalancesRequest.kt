/*
 * Balance request that groups wallets and networks; Gson writes idWallaceList as id_wallace_list,
 * other properties keep their own names, and currency defaults to USD.
 */
package com.zalnera.wallace.data.model.request

import com.google.gson.annotations.SerializedName

data class WalletHomeBalancesRequest(
    var currency       : String                  = "USD",
    @SerializedName("id_wallace_list")
    var idWallaceList  : List<String>            = listOf(),
    var networks       : List<String>            = listOf(),
    var wallets        : MutableList<WalletHomeRequest>  = mutableListOf(),
)
