package com.zalnera.wallace.dlt

import com.zalnera.wallace.data.model.EstimateGasResponse
import kotlinx.coroutines.Deferred as e0_2

/**
 * Returns sendUseCase.await() unchanged; anything it throws propagates to the caller.
 */
internal suspend fun estimatedClaimFeeNestedContinuation(sendUseCase: e0_2<EstimateGasResponse>): EstimateGasResponse {
    return sendUseCase.await()
}
