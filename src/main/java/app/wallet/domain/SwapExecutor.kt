/*
 * Declares how a swap's fee is estimated for an account, network and swap request, returning
 * EstimatedOperationValues.
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.SwapConfigData
import com.zalnera.wallace.data.model.SwapPerformData
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WNetwork
import java.math.BigInteger

interface SwapExecutor {
    /**
     * If omitted, gasPriceWei is null and retry starts at 0, so callers normally pass neither.
     */
    suspend fun getEstimatedSwapFee(
        account: WAccount,
        currentRealWAddress: WAddress,
        fromAddress: String,
        swapPerformRequest: SwapPerformData,
        configData: SwapConfigData,
        selectedNetwork: WNetwork,
        gasPriceWei: BigInteger? = null,
        toAddress: String,
        retry: Int = 0
    ): EstimatedOperationValues
}
