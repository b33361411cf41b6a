/*
 * Declares one suspending rewards-claim operation; gasPrice defaults to null, nonce to 0, and the
 * result is untyped.
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.WCurrency
import java.math.BigInteger

interface ClaimRewardsContract {
    suspend fun claimRewards(
        walletAddress: String,
        recipientAddress: String,
        currency: WCurrency,
        amount: String,
        token: String,
        gasPrice: BigInteger? = null,
        nonce: Int = 0,
        memo: String
    ): Any?
}
