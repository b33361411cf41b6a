/*
 * Holds one account's raw, formatted and fiat balance strings and its type.
 */
package com.zalnera.wallace.data.model

data class AccountBalance(
    val account: String,
    val address: String,
    val balance: String,
    val decimalNumber: Int,
    val formattedBalance: String,
    val fiatBalance: String,
    var accountType: AccountType,
)
