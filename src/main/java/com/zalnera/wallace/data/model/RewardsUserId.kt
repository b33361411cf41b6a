/*
 * Wraps a rewards user ID that outside code can only build through from, which returns null for
 * null text, text under five characters, or text not shaped as letters or digits, one underscore,
 * then letters or digits. fromOrEmpty falls back to the shared EMPTY instance.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class RewardsUserId private constructor(val value: String) : Serializable {

    fun isEmpty(): Boolean = value.isEmpty()

    fun isNotEmpty(): Boolean = value.isNotEmpty()

    companion object {
        const val MIN_LENGTH = 5
        val REGEX_CHARS = Regex("[a-zA-Z0-9]+_[0-9a-zA-Z]+")
        const val REGEX_INPUT = "[a-zA-Z0-9]+_[0-9a-zA-Z]+"

        val EMPTY = RewardsUserId("")

        fun from(value: String?): RewardsUserId? {
            return if (value == null || !isValid(value)) null
            else RewardsUserId(value)
        }

        fun isValid(text: String): Boolean {
            if (text.length < MIN_LENGTH) return false

            // matches needs the whole text to fit, so "ab_12" passes while "ab_12_3" fails at its
            // second underscore.
            val result = REGEX_CHARS.matches(text)
            return result
        }

        fun fromOrEmpty(value: String?): RewardsUserId = from(value) ?: EMPTY
    }

}
