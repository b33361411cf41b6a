/*
 * Wraps one RewardsDeviceInfo so that it sits nested under a device property.
 */
package com.zalnera.wallace.data.model.request

data class RewardsDevicePayload(
    val device: RewardsDeviceInfo
)
