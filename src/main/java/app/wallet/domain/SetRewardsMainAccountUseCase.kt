/*
 * Moves the rewards main account from one signing identity to another. The credentials overload
 * hashes each address with SHA3, signs each hash with that account's own credentials, and sends
 * both address, hash and signature sets to rewardsRepository. The WAddress overload reads the
 * current rewards address and wallet id from locationUpdateControl, recovers old and new
 * credentials, and calls the credentials overload. It updates locationUpdateControl only when that
 * call succeeds. Failures come back as WError values, except the !! reads, which throw.
 */
package app.wallet.domain

import app.logging.CryptoUtils
import app.logging.RemoteLog
import app.repository.AccountRepository
import app.repository.RewardsRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.SignCredentials
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl

class SetRewardsMainAccountUseCase(
    private val walletRepository: WalletRepository,
    private val rewardsRepository: RewardsRepository,
    private val locationUpdateControl: LocationUpdateControl,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val accountRepository: AccountRepository,
) {

    private val logger = RemoteLog()

    suspend fun setMainAccount(
        oldSignCredentials: SignCredentials?,
        newSignCredentials: SignCredentials
    ): WResult<Unit> {
        // With no old account, or with identical address text, there is nothing to move, so it
        // returns success without any repository call.
        if (oldSignCredentials == null || oldSignCredentials.address.value == newSignCredentials.address.value) {
            logger.logInfo(
                "SetRewardsMainAccountContract",
                "No old sign credentials or equal to new address, not s"
            )
            return WSuccess(Unit)
        }

        // substring(2) drops the first two characters, so an address shorter than two characters
        // throws.
        val oldDataHash = CryptoUtils.hashSha3(
            oldSignCredentials
                .address
                .value
                .substring(2)
        )
        val newDataHash = CryptoUtils.hashSha3(
            newSignCredentials
                .address
                .value
                .substring(2)
        )

        // The argument order is old address, hash and signature, then new address, hash and
        // signature. Each signature covers its hash minus its first two characters.
        val result = rewardsRepository.setMainAccount(
            oldSignCredentials.address.value,
            oldDataHash,
            CryptoUtils.signMessageHex(
                oldSignCredentials.credentials,
                oldDataHash.substring(2)
            ),
            newSignCredentials.address.value,
            newDataHash,
            CryptoUtils.signMessageHex(
                newSignCredentials.credentials,
                newDataHash.substring(2)
            )
        )
        // Only a WError is passed on; any success payload is replaced by Unit.
        if (result is WError) {
            return result
        }
        return WSuccess(Unit)
    }

    suspend fun setMainAccount(address: WAddress): WResult<Unit> {
        // The !! reads throw NullPointerException, not WError, when either value is null.
        val oldRewardAddress = locationUpdateControl.uploadRewardsAddress.value!!
        val oldWalletId = locationUpdateControl.uploadWalletId.value!!
        if (oldWalletId == WalletId.NONE
            || oldRewardAddress.isEmpty
        ) {
            return WError(IllegalStateException("No old rewards address"))
        }
        val oldRewardsSignCredentials = SignCredentials.getRewardsSignCredentials(
            oldWalletId,
            oldRewardAddress,
            retrieveWallaceWalletUseCase,
            walletRepository,
            accountRepository,
        ) ?: return WError(
            IllegalStateException(
                "Could not recover credentials for " +
                        "$oldRewardAddress ${oldWalletId}"
            )
        )

        // The new credentials are looked up in the main wallet, which need not be the wallet that
        // owns the old address.
        with(walletRepository.getMainWallet()) {
            if (this == null) {
                return WError(IllegalArgumentException("Null wallet"))
            }

            val walletId = WalletId(id)
            val rewardsAddress = RewardsAddress.fromOrEmpty(address.value)
            val rewardsSignCredentials = SignCredentials.getRewardsSignCredentials(
                walletId,
                rewardsAddress,
                retrieveWallaceWalletUseCase,
                walletRepository,
                accountRepository
            )
                ?: return WError(
                    IllegalArgumentException(
                        "Could not recover credentials for address " +
                                "${address.value} $id "
                    )
                )


            // Inside also, return it leaves setMainAccount with the error. setRewardsAddress
            // therefore runs only after the repository accepted the change, and the WSuccess is
            // returned afterwards.
            return setMainAccount(oldRewardsSignCredentials, rewardsSignCredentials).also {
                if (it is WError) {
                    return it
                }
                locationUpdateControl.setRewardsAddress(rewardsAddress, walletId)
            }
        }
    }
}
