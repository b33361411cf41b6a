package app.database

/**
 * The Wallet table's row under the name some callers give it.
 */
typealias WalletEntity = app.data.entity.Wallet
