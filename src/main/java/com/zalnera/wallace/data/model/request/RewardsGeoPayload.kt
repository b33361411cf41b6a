/*
 * Wraps one RewardsLocationsPack in a single geoDatas property.
 */
package com.zalnera.wallace.data.model.request

data class RewardsGeoPayload(
    val geoDatas: RewardsLocationsPack
)
