/*
 * Carries app configuration: Android settings, per-network fee routing, a partner claim string and
 * a config timestamp.
 */
package com.zalnera.wallace.data.model.response

import com.zalnera.wallace.data.model.AndroidConfig
import com.zalnera.wallace.data.model.FeeRouterByNetwork
import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
        val androidConfig        : AndroidConfig,
        val feeRouterByNetwork   : FeeRouterByNetwork,
        val partnerClaim         : String,
        @SerializedName("lastCurrencyConfigTimestamp") val lastConfigUpdated: Long
)
