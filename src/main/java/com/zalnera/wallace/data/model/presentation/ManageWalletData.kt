/*
 * Immutable wallet-list row; balance is preformatted text and cellType selects the row kind.
 */
package com.zalnera.wallace.data.model.presentation

data class ManageWalletData(
    val walletId: Long,
    val name: String,
    val balance: String,
    val accountsNumber: Int,
    val main: Boolean,
    val cellType: ManageWalletCellType
)
