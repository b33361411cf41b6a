/*
 * Registers the main wallet as a rewards user. It signs a hash of the address, alias and referral
 * with the wallet's rewards credentials and sends it through createUser. Only on success does it
 * record the rewards address for location updates, clear the survey bar and log an analytics
 * event. Earlier failures and error responses come back as WError and skip those steps.
 */
package app.wallet.domain

import android.os.Bundle
import app.repository.AccountRepository
import app.repository.RewardsRepository
import app.repository.SurveyRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.SignCredentials
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import app.logging.Analytics
import app.logging.CryptoUtils
import org.web3j.utils.Numeric

class CreateRewardsUserUseCase(
    private val walletRepository: WalletRepository,
    private val rewardsRepository: RewardsRepository,
    private val surveyRepository: SurveyRepository,
    private val locationUpdateControl: LocationUpdateControl,
    private val retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    private val accountRepository: AccountRepository
) {
    suspend fun create(
        walletAddress: WAddress,
        rewardsAlias: RewardsAlias,
        referral: String,
        surveyRequest: SubmitSurveyRequest
    ): WResult<Unit> {
        // Without a main wallet nothing is signed or sent.
        val wallet =
            walletRepository.getMainWallet() ?: return WError(IllegalArgumentException("Null wallet"))
        val walletId = WalletId(wallet.id)

        // Retrieve the signing credentials for the wallet's rewards address
        val rewardsAddress = RewardsAddress.fromOrEmpty(walletAddress.value)
        // A null credential lookup ends the call before any hashing.
        val credentials =
            SignCredentials.getRewardsSignCredentials(
                walletId,
                rewardsAddress,
                retrieveWallaceWalletUseCase,
                walletRepository,
                accountRepository
            ) ?: return WError(IllegalArgumentException("Could not recover address ${walletAddress.value} for wallet ${wallet.id} for "))
        // Drops the first two characters, expecting a two-character prefix such as 0x; a value
        // shorter than two characters throws.
        val hexAddress = walletAddress.value.substring(2)

        // web3j prefixes hex with 0x, which substring(2) removes: alias "ab" gives bytes 61 62, so
        // "6162", and an empty referral gives an empty string.
        val edictAlias = Numeric.toHexString(rewardsAlias.value.toByteArray()).substring(2)
        val edictReferral = Numeric.toHexString(referral.toByteArray()).substring(2)

        // The parts are joined with no separators, so the server must split them by the fixed
        // address length.
        val encodedValue = hexAddress + edictAlias + edictReferral

        val digest = CryptoUtils.hashSha3(encodedValue)
        // The digest loses its first two characters before signing.
        val signature = CryptoUtils.signMessageHex(credentials.credentials, digest.substring(2))

        // message is the same hash as digest, computed again and passed without the substring.
        val response = rewardsRepository.createUser(
            walletAddress = walletAddress.value,
            signature = signature,
            message = CryptoUtils.hashSha3(encodedValue),
            alias = rewardsAlias,
            referrer = referral,
            surveyRequest = surveyRequest
        )

        // Local state below changes only when createUser did not return WError.
        if (response is WError) {
            return response
        }
        locationUpdateControl.setRewardsAddress(rewardsAddress, walletId)

        surveyRepository.setSurveyBar(null)

        val bundle = Bundle()
        bundle.putBoolean("WITH_REFERRAL", referral.isNotEmpty())
        Analytics.sendEvent("REWARDS_ONBOARDING_CREATED", bundle)

        return WSuccess(Unit)
    }
}
