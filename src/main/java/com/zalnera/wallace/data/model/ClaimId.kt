/*
 * Serializable inline wrapper that types a claim's string identifier.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class ClaimId(val value: String) : Serializable
