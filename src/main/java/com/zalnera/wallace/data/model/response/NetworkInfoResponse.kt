package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.WNetwork

data class NetworkInfoResponse(
    val networks: List<WNetwork>
)
