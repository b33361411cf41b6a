package app.wallet.domain

import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.WCurrency
import java.math.BigInteger

/**
 * The approve fee estimate that ApproveFeeEstimator gives. Without a gas price the network's
 * standard price is fetched, and a retry fetches it again.
 */
interface ApproveFeeContract {
    suspend fun getEstimatedApproveFee(
        addressFrom: String,
        networkChainId: String,
        currency: WCurrency,
        spenderAddress: String,
        gasAddress: String,
        gasPriceWei: BigInteger? = null,
        retry: Int = 0,
        valueUnits: String
    ): EstimatedOperationValues
}
