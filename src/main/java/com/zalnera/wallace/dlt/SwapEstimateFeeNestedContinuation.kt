/*
 * Requests a gas estimate for the address and body through estimateGas, not estimateGasV2, and
 * suspends until the result completes.
 */
package com.zalnera.wallace.dlt

import api.WalletService
import com.zalnera.wallace.data.model.EstimateGasResponse
import com.zalnera.wallace.data.model.request.EstimatedGasBody

internal suspend fun swapEstimateFeeNestedContinuation(service: WalletService,
                                                       address: String,
                                                       body: EstimatedGasBody): EstimateGasResponse {
    val sendUseCase = service.estimateGas(address, body)
    // Any exception from the request propagates out of await to the caller.
    return sendUseCase.await()
}
