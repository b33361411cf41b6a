/*
 * Re-registers a rewards user for an address under the main wallet. It obtains signing
 * credentials, draws a 256-bit random secret, and hashes the address joined with the secret's hex.
 * It signs part of that hash and sends secret, signature and hash to the rewards repository. Only
 * on success does it hand the rewards address to location updates and log an analytics event.
 * Failures come back as WError values rather than thrown exceptions.
 */
package app.wallet.domain

import app.logging.Analytics
import app.logging.CryptoUtils
import app.repository.AccountRepository
import app.repository.RewardsRepository
import app.repository.WalletRepository
import app.util.to32HexString
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.SignCredentials
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl

class RestoreRewardsUserUseCase(
    private val walletRepository: WalletRepository,
    private val rewardsRepository: RewardsRepository,
    private val locationUpdateControl: LocationUpdateControl,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val accountRepository: AccountRepository
) {
    suspend fun restore(address: WAddress): WResult<Unit> {
        val wallet = walletRepository.getMainWallet()
        // No main wallet yields an error result before any credential or network work.
        if (wallet == null) return WError(IllegalArgumentException("Null wallet"))
        val walletId = WalletId(wallet.id)
        // The rewards address is built from the raw address string, falling back to an empty value
        // via fromOrEmpty.
        val rewardsAddress = RewardsAddress.fromOrEmpty(address.value)

        val signCredentials = SignCredentials.getRewardsSignCredentials(
            rewardsChainId = walletId,
            rewardsChainAccount = rewardsAddress,
            walletRetriever = retrieveWallaceWalletUseCase,
            walletRepository = walletRepository,
            accountRepository = accountRepository
        )

        // Null credentials mean no key could be recovered for this address, so nothing is sent.
        if (signCredentials == null) {

            val message =
                "Could not recover address ${address.value} for wallet ${wallet.id} for "
            return WError(IllegalArgumentException(message))
        }

        val secretRewardValue = signCredentials.get256BitRandomNumber()
        // Both strings lose their first two characters before joining; for example "0xab12" and
        // "0x00ff…" give "ab1200ff…".
        val partialValue = address.value.substring(2)
        val nonceHashHex = secretRewardValue.to32HexString()
        val partialNonceHashHex = nonceHashHex.substring(2)
        val message = "$partialValue$partialNonceHashHex"
        // The full hash is sent as nonceHash, while its first two characters are dropped from the
        // string that gets signed.
        val nonceHash = CryptoUtils.hashSha3(message)
        val nonce = nonceHash.substring(2)
        val signature = CryptoUtils.signMessageHex(signCredentials.credentials, nonce)
        val result = rewardsRepository.restoreUser(
            address = address,
            secret = secretRewardValue,
            signature = signature,
            nonceHash = nonceHash
        )
        // A repository error is returned unchanged, leaving the location control and analytics
        // untouched.
        if (result is WError) return result
        locationUpdateControl.setRewardsAddress(newRewardsAddress = rewardsAddress, walletId = walletId)
        Analytics.events.logEvent("REWARDS_ONBOARDING_IMPORTED", null)
        return WSuccess(data = Unit)
    }
}
