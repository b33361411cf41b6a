/*
 * Requests a gas estimate for the address and body through estimateGasV2 and suspends until the
 * deferred result completes.
 */
package com.zalnera.wallace.dlt

import api.WalletService
import com.zalnera.wallace.data.model.EstimateGasResponse
import com.zalnera.wallace.data.model.request.EstimatedGasBody

internal suspend fun swapEstimateFeeContinuation2(service: WalletService,
                                                  address: String,
                                                  body: EstimatedGasBody): EstimateGasResponse {
    val sendUseCase = service.estimateGasV2(address, body)
    // Any exception from the request propagates out of await.
    return sendUseCase.await()
}
