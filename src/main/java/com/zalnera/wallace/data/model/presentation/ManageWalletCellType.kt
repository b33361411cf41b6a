/*
 * Marks whether a managed-wallet list row is a normal row or an ADD_WALLET row.
 */
package com.zalnera.wallace.data.model.presentation

enum class ManageWalletCellType {
    NORMAL, ADD_WALLET
}
