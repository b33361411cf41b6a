/*
 * Groups one user's device and client details, such as locale, screen resolution, installed app
 * names and a call-capability flag, in one immutable record.
 */
package com.zalnera.wallace.data.model.request

data class RewardsDeviceInfo(
    val user_id: String,
    val client_name: String,
    val client_version: String,
    val locale: String,
    val model: String,
    val os: String,
    val timestamp: Long,
    val uuid: String,
    val version: String,
    val apps: List<String>,
    val advertising_id: String,
    val screen_resolution: String,
    val capable_calls: Boolean
)
