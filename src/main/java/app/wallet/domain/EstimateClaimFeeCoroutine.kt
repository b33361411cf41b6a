package app.wallet.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger

class EstimateClaimFeeCoroutine(
    private val useCase: ClaimRewardsUseCase,
    private val claimAddress: String,
    private val referralCode: String,
    private val amount: BigInteger,
    private val token: String,
    private val gasPrice: BigInteger,
    private val contractAddress: String,
    private val memo: String
) {
    /**
     * Only the claim-contract lookup runs on Dispatchers.IO; the fee estimate runs on the caller's
     * dispatcher, after that lookup returns.
     */
    suspend operator fun invoke(): String {
        return useCase.smartContractOperator.getEstimatedClaimFee(
            claimAddress,
            referralCode,
            withContext(Dispatchers.IO) {
                useCase.rewardsRepository.getClaimContractAddress()
            },
            amount,
            token,
            gasPrice,
            contractAddress,
            memo
        )
    }
}
