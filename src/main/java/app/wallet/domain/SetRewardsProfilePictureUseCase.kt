/*
 * Uploads a JPEG profile picture for the current rewards address with a signature over a fresh
 * hash. It resolves the main wallet, reads the rewards address from locationUpdateControl, and
 * recovers that address's credentials. It then builds a SHA3 hash from the address and a 256-bit
 * random number, signs it, and uploads the picture with the number, signature and hash. On success
 * it refreshes rewards, skipping the cache. Each failure before or during the upload returns
 * WError.
 */
package app.wallet.domain

import app.repository.AccountRepository
import app.repository.RewardsRepository
import app.repository.WalletRepository
import app.logging.CryptoUtils
import app.util.to256BitArray
import com.zalnera.wallace.data.model.SignCredentials
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import org.web3j.utils.Numeric.toHexString

class SetRewardsProfilePictureUseCase(
    private val walletRepository: WalletRepository,
    private val rewardsRepository: RewardsRepository,
    private val locationUpdateControl: LocationUpdateControl,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val accountRepository: AccountRepository,
) {

    // The profile screen's upload (OnUriSuspendLambda) calls it under this name.
    suspend fun setProfilePicture(jpegData: ByteArray) = set(jpegData)

    suspend fun set(jpegData: ByteArray): WResult<Unit> {
        with(walletRepository.getMainWallet()) {
            if (this == null) {
                return WError(IllegalArgumentException("Null wallet"))
            }
            // A null address returns WError instead of throwing.
            val address = locationUpdateControl.uploadRewardsAddress.value
                ?: return WError(IllegalStateException("No address"))
            val rewardsSignCredentials = SignCredentials.getRewardsSignCredentials(
                WalletId(id),
                address,
                retrieveWallaceWalletUseCase,
                walletRepository,
                accountRepository
            )
                ?: return WError(
                    IllegalStateException(
                        "No sign credentials for " +
                                "$address"
                    )
                )
            // A new random number per call makes each hash and signature differ, even for the same
            // address.
            val randomNumber = rewardsSignCredentials.get256BitRandomNumber()
            // The hash input is the address without its first two characters, followed by the hex
            // of randomNumber.to256BitArray() without its first two characters.
            val picHash = CryptoUtils.hashSha3(
                rewardsSignCredentials.address.value.substring(2)
                        + toHexString(randomNumber.to256BitArray())
                    .substring(2)
            )
            val signedPicHash = CryptoUtils.signMessageHex(
                rewardsSignCredentials.credentials,
                picHash.substring(2)
            )

            rewardsRepository.setProfilePicture(
                jpegData,
                rewardsSignCredentials.address,
                randomNumber,
                signedPicHash,
                picHash
            ).also {
                // Returning here skips the refresh, so a failed upload leaves the cached rewards
                // as they were.
                if (it is WError) {
                    return it
                }
            }

            // Its return value is ignored, so WSuccess follows even if the refresh fails.
            rewardsRepository.refreshRewards(skipCache = true)

            return WSuccess(Unit)
        }
    }
}
