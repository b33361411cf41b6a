/*
 * Two version strings: a recommended minimum and a mandatory minimum.
 */
package com.zalnera.wallace.data.model

data class AndroidConfig(
    val recommendedMinVersion: String,
    val mandatoryMinVersion: String,
)
