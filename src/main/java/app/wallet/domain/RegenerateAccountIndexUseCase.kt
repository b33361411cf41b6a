/*
 * Runs a one-time migration of wallet accounts. It runs only when wallets exist and
 * AccountsRefactoredCheck does not report true. For each wallet's accounts (hidden included),
 * every non-negative index with a stored preference string and a matching stored record gets a
 * copy under the negated index, named "Ext <n>". The encrypted key moves from the old preference
 * key to the new one, and an "Rfct <n>" note is saved on the old index. At the end it sets a true
 * flag under accountsRefactoredKey.
 */
package app.wallet.domain

import app.data.entity.AccountRecord
import app.repository.AccountRepository
import app.repository.AccountsRefactoredCheck
import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.WalletId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegenerateAccountIndexUseCase(
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val configRepository: ConfigRepository
) {
    suspend fun regenerateAccountIndexIfProceed() {
        val wallets = walletRepository.getAllWallets()
        // With no wallets it returns before writing the flag, so the check repeats on the next
        // call.
        if (wallets.isEmpty()) return
        // The config check runs on the IO dispatcher; a true result leaves every account and
        // preference untouched.
        val areAccountRefactored = withContext(Dispatchers.IO) {
            AccountsRefactoredCheck(configRepository).run()
        }
        if (areAccountRefactored) return
        wallets.forEach { wallet ->
            val walletInfo = retrieveWallaceWalletUseCase.retrieveWallet(
                walletId = WalletId(wallet.id),
                includeHidden = true
            )
            // Stored account records for this wallet, searched below by index to find the record
            // to copy.
            val accounts = accountRepository.getAccounts(walletId = WalletId(wallet.id))
            run {
                walletInfo?.name
                walletInfo?.listAccount?.size
            }
            // A null walletInfo skips this wallet's accounts, but the flag at the end is still
            // written.
            walletInfo?.listAccount?.forEach { account ->
                if (account.accountIndex >= 0)
                    if (accountRepository.getPreferenceString(
                            walletInfo.id,
                            account.accountIndex
                        ).isNotEmpty()
                    ) {
                        val prev = accounts.find { it.accountIndex == account.accountIndex }
                        prev?.let {
                            // Example: index 3 gives a record at -3 named "Ext 3". Index 0 negates
                            // to 0, so prevKey and newKey are the same key.
                            val negativeAccountIndex = prev.accountIndex * -1
                            val name =
                                "Ext ${prev.accountIndex}"
                            val newExternalAccount = AccountRecord(
                                walletId = prev.walletId,
                                accountIndex = negativeAccountIndex,
                                name = name,
                                accountType = prev.accountType,
                                rewardsReceiver = prev.rewardsReceiver,
                                hidden = prev.hidden
                            )
                            val prevKey =
                                accountRepository.buildKey(walletInfo.id, account.accountIndex)
                            val newKey = accountRepository.buildKey(
                                walletInfo.id,
                                newExternalAccount.accountIndex
                            )
                            // A missing stored key reads as "", which skips the move but still
                            // inserts the copy.
                            val prevPrivateKey =
                                accountRepository.cryptoPreferences.getPreferenceString(prevKey) ?: ""

                            if(prevPrivateKey.isNotEmpty()) {
                                // Move the private key to the new account key
                                val sharePrefs = accountRepository.cryptoPreferences.preferences
                                // The old key is removed before the value is written under the new
                                // key; with equal keys (index 0) the value ends up back under the
                                // same key.
                                sharePrefs.edit().apply {
                                    remove(prevKey)
                                    apply()
                                }
                                accountRepository.cryptoPreferences.putString(newKey, prevPrivateKey)
                            }

                            accountRepository.insertAccount(newExternalAccount)
                            // The note is saved against the original index, not the negated one.
                            val rfctUid = "Rfct ${prev.accountIndex}"
                            accountRepository.saveAccountSetting(
                                note = rfctUid,
                                walletId = walletInfo.id,
                                index = prev.accountIndex,
                            )
                        }
                    }
            }
        }
        // Written after every wallet is processed, however many accounts were migrated; apply() on
        // an Android SharedPreferences editor persists asynchronously.
        configRepository.wallacePreferences.apply {
            val editor = preferences.edit()
            editor.putBoolean(accountsRefactoredKey, true)
            editor.apply()
        }
    }
}
