/*
 * Estimates a rewards claim fee from values fixed at construction, so invoke takes no arguments.
 * It fetches the claim contract address, then passes it with the stored values to the use case's
 * smart contract operator.
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.ClaimId
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.response.WResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger

class EstimateClaimFeeCoroutine(
    private val useCase: ClaimRewardsUseCase,
    private val nodeUrl: String,
    private val address: RewardsAddress,
    private val gasPrice: BigInteger,
    private val claimId: ClaimId,
    private val amount: BigInteger,
    private val signature: String,
    private val secondSignature: String
) {
    suspend operator fun invoke(): WResult<EstimatedOperationValues> {
        return useCase.smartContractOperator.getEstimatedClaimFee(
            nodeUrl,
            address,
            withContext(Dispatchers.IO) {
                useCase.rewardsRepository.getClaimContractAddress()
            },
            gasPrice,
            claimId,
            amount,
            signature,
            secondSignature
        )
    }
}
