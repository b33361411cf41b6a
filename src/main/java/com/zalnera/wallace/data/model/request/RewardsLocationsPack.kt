/*
 * Groups a list of geo blocks with user, device and upload identifiers.
 */
package com.zalnera.wallace.data.model.request

data class RewardsLocationsPack(
    val user_id: String,
    val device_id: String,
    val upload_uuid: String,
    val geoBlocks: List<RewardsGeoBlock>
)
