/*
 * Buy-crypto providers, each with its display text.
 */
package com.zalnera.wallace.data.model

enum class BuyCryptoPlatform(val platform: String) {
    TRANSAK("Transak"),
    RAMP("Ramp"),
    SIMPLEX("Simplex"),
    OTHER("");

    companion object {
        /**
         * Exact, case-sensitive match on platform; returns null when no constant matches.
         */
        fun getByValue(value: String) = values().find { it.platform == value }
    }
}
