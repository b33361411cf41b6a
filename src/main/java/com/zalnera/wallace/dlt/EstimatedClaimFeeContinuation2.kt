package com.zalnera.wallace.dlt

import com.zalnera.wallace.data.model.EstimateGasResponse
import kotlinx.coroutines.Deferred

/**
 * Returns sendUseCase.await() unchanged; anything it throws propagates to the caller.
 */
internal suspend fun estimatedClaimFeeContinuation2(sendUseCase: Deferred<EstimateGasResponse>): EstimateGasResponse {
    return sendUseCase.await()
}
