/*
 * Wraps base64 image text as a data-URI string; the private constructor forces creation through
 * from, so the prefix is always present.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class Base64Image private constructor(val data: String) : Serializable {
    fun toBase64(): String {
        // Strips the prefix again; for example, from("ab\ncd") stores the prefix followed by
        // "abcd", and this returns "abcd".
        return data.substring(DATA_PREFIX.length)
    }

    companion object {
        fun from(base64Text: String): Base64Image {
            // Only text that is exactly empty is rejected; whitespace-only input passes.
            if (base64Text.isEmpty())
                throw IllegalArgumentException("Empty image input!")
            return Base64Image(DATA_PREFIX + base64Text.replace("\n", ""))
        }

        // Returns null for a null or empty input instead of throwing
        fun from(base64Text: String?): Base64Image? {
            return base64Text?.takeIf { it.isNotEmpty() }?.let { from(it) }
        }

        const val DATA_PREFIX = "data:image/*;base64,"
    }
}
