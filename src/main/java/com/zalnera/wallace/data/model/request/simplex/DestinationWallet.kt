/*
 * Holds the wallet that receives funds. With no @SerializedName, Gson uses the property names as
 * keys.
 */
package com.zalnera.wallace.data.model.request.simplex

data class DestinationWallet(
    val currency: String,
    val address: String,
    val tag: String = ""
)
