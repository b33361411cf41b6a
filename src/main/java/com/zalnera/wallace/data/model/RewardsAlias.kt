/*
 * Wraps a rewards alias string; the companion checks text against inclusive length bounds and an
 * ASCII letter-or-digit pattern.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

/**
 * A user's public alias in the rewards program: 3 to 12 letters or digits.
 */
@JvmInline
value class RewardsAlias(
    val value: String
) : Serializable {
    companion object {
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 12
        const val REGEX_INPUT = "[a-zA-Z0-9]+"
        val REGEX_CHARS = REGEX_INPUT.toRegex()

        fun isValid(text: String): Boolean {
            if (text.length < MIN_LENGTH) return false
            if (text.length > MAX_LENGTH) return false
            // matches needs the whole text to fit the pattern, so "ab_c" fails.
            return text.matches(REGEX_CHARS)
        }

        /**
         * Returns null for null or invalid text such as "ab"; the constructor itself does no
         * checking.
         */
        fun from(text: String?) = if (text == null) null else
            if (isValid(text)) RewardsAlias(text) else null
    }
}
