/*
 * Wraps a reward address string that is either 0x-prefixed and accepted by WalletUtils, or the
 * shared EMPTY value, because the private constructor is reached only through from and EMPTY.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

import org.web3j.crypto.WalletUtils

@JvmInline
value class RewardsAddress private constructor(val value: String) : Serializable {
    /**
     * Only EMPTY is empty, since valid addresses always have 42 characters.
     */
    val isEmpty: Boolean
        get() = value.isEmpty()

    val isNotEmpty: Boolean
        get() = !isEmpty

    companion object {
        /**
         * Includes the two-character 0x prefix; BARE_LENGTH counts the 40 characters after it.
         */
        const val PREFIX_LENGTH = 42
        const val BARE_LENGTH = PREFIX_LENGTH - 2

        /**
         * Cheap length and 0x or 0X checks run before WalletUtils.isValidAddress.
         */
        fun isValid(text: String): Boolean {
            return if (text.length != PREFIX_LENGTH) false
            else if (text[0] != '0' || !(text[1] == 'x' || text[1] == 'X')) false
            else WalletUtils.isValidAddress(text)
        }

        fun from(value: String?): RewardsAddress? {
            return if (value != null && isValid(value)) RewardsAddress(value) else null
        }

        fun fromOrEmpty(value: String?): RewardsAddress {
            return from(value) ?: EMPTY
        }

        val EMPTY = RewardsAddress("")
    }
}
