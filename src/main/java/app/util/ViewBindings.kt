package app.util

import android.content.Context
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.request.AccountRequest
import com.zalnera.wallace.data.model.request.NetworkAccountBalancesRequest
import com.zalnera.wallace.data.model.request.WalletAddressBalanceRequest

/** Builds the balance requests the currency detail screen sends for one currency. */
object ViewBindings {
    /**
     * One currency's balances over every address of the wallet's accounts, in the request's
     * default fiat currency; null without a wallet, so the caller stops loading.
     */
    fun buildBalancesRequest(idWallace: String, wallet: WWallet?, context: Context): NetworkAccountBalancesRequest? {
        wallet ?: return null
        val accounts = wallet.listAccount.mapTo(mutableListOf()) { account ->
            AccountRequest(
                // The name the app shows for the account ("Account 0" while it has none of its own).
                account.getFilterAccountName(context),
                account.addresses.mapTo(mutableListOf()) {
                    WalletAddressBalanceRequest(it.value, it.network.network, it.network.networkType.toString())
                },
                account.accountType,
            )
        }
        return NetworkAccountBalancesRequest(idWallace = idWallace, accounts = accounts)
    }
}
