package com.zalnera.wallace.dlt

import api.WalletService
import com.zalnera.wallace.data.model.EstimateGasResponse
import com.zalnera.wallace.data.model.request.EstimatedGasBody

/**
 * Requests a gas estimate for address and body from the service and awaits the result.
 */
internal suspend fun approveEstimateFeeContinuation2(service: WalletService,
                                                     address: String,
                                                     body: EstimatedGasBody): EstimateGasResponse {
    val sendUseCase = service.estimateGas(address, body)
    return sendUseCase.await()
}
